/*
 * Takes a recharge amount from the starting intent, lets the user pick Alipay or WeChat, asks the
 * server for a payment order, and hands that order to the chosen payment SDK. Alipay runs on an io
 * thread and reports back on the main thread in payWithAlipay's observer. WeChat sends its request
 * on a new thread, and its outcome arrives later through an EventBus message in onEvent. Both
 * paths report success by setting result code 400 and closing the screen, and EventBus
 * registration in initView is paired with unregistration in onDestroy.
 */
package com.qualanex.xlty.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.event.MessageEvent;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ToastUtil;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.bean.PayResult;
import com.qualanex.xlty.bean.PayResultBean;
import com.qualanex.xlty.util.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity {


    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.zhi_cb)
    CheckBox zhiCb;
    @BindView(R.id.wx_cb)
    CheckBox wxCb;

    private Context context;
    /**
     * Read from the recharge_value extra and may be null; in that case the price shows 0.00, while
     * requestPayOrder receives the null as it is.
     */
    private String rechargeValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        context = this;
        setTopTitle("付款");
        rechargeValue = getIntent().getStringExtra("recharge_value");
        priceTv.setText(TextUtils.isEmpty(rechargeValue) ? "0.00" : rechargeValue);
        // Alipay starts selected; each frame tap below checks its own box and unchecks the other.
        zhiCb.setChecked(true);
        wxCb.setChecked(false);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.zhi_pay_fl, R.id.wx_pay_fl, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_tv:
                // If neither box is checked, submit sends nothing.
                if (zhiCb.isChecked()) requestPayOrder(rechargeValue, "1");
                else if (wxCb.isChecked()) requestPayOrder(rechargeValue, "2");
                break;
            case R.id.wx_pay_fl:
                zhiCb.setChecked(false);
                wxCb.setChecked(true);
                break;
            case R.id.zhi_pay_fl:
                zhiCb.setChecked(true);
                wxCb.setChecked(false);
                break;
        }
    }

    /**
     * payType "1" means Alipay and "2" means WeChat, and the same value picks which part of the
     * answer is used. A missing data object, an empty alipay order string or a null wechat object
     * ends the flow with no message from this method.
     */
    private void requestPayOrder(String money, final String payType) {
        ApiClient.getService().recharge(money, payType)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<PayResultBean>>() {

                    @Override
                    public void onResult(BaseResultBean<PayResultBean> result) {
                        if (result.getData() != null) {
                            if ("1".equals(payType)) {
                                String alipay = result.getData().getAlipay();
                                if (!TextUtils.isEmpty(alipay)) {
                                    payWithAlipay(alipay);
                                }
                            } else if ("2".equals(payType)) {
                                PayResultBean.WechatBean wechat = result.getData().getWechat();
                                if (wechat != null)
                                    payWithWechat(wechat);
                            }
                        }
                    }
                });
    }

    private void payWithAlipay(String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on an io thread, and its result map
        // is handed to the main thread before the screen is touched.
        Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Exception {
                PayTask payTask = new PayTask(PayActivity.this);
                Map<String, String> result = payTask.payV2(orderInfo, true);
                emitter.onNext(result);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Map<String, String> result) {
                        PayResult payResult = new PayResult(result);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 支付成功
                            ToastUtil.show("支付成功!");
                            // Result code 400 marks a finished payment; it is the same code
                            // PartnerActivity checks before reloading user info.
                            setResult(400);
                            finish();
                        } else if (!TextUtils.isEmpty(resultInfo)) {
                            // 支付失败
                            ToastUtil.show(resultInfo);
                        } else {
                            // With no status 9000 and no result text, the outcome is shown as a
                            // cancel.
                            ToastUtil.show("取消支付");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void payWithWechat(PayResultBean.WechatBean wechat) {
        // The API object is created without an app id and then registered with the app id from the
        // server answer before any request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // 将该app注册到微信
        api.registerApp(wechat.getAppid());
        // Every PayReq field is copied from the server's wechat object, including the sign, and
        // sendReq is called on a new thread rather than the main thread.
        Runnable payRunnable = () -> {// 构造PayReq对象
            PayReq req = new PayReq();
            req.appId = wechat.getAppid();
            req.partnerId = wechat.getPartnerid();
            req.prepayId = wechat.getPrepayid();
            req.packageValue = wechat.getPackageX();
            req.nonceStr = wechat.getNoncestr();
            req.timeStamp = wechat.getTimestamp();
            req.sign = wechat.getSign();

            api.sendReq(req);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent em) {
        // Only WeChat payment messages are handled; data must print as an integer, or parseInt
        // throws NumberFormatException.
        if ("WEIXIN_PAY".equals(em.type)) {
            int errCode = Integer.parseInt(em.data.toString());
            // Success sets 400 like the Alipay path. A general error or a cancel also closes the
            // screen but sets no result, and other codes leave it open.
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                showToast("支付成功");
                setResult(400);
                finish();
            } else if (errCode == BaseResp.ErrCode.ERR_COMM) {
                // 错误
                LogUtil.log("", "微信支付失败");
                finish();
            } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                // 用户取消
                LogUtil.log("", "微信支付 用户取消");
                showToast("取消支付");
                finish();
            }
        }
    }
}
