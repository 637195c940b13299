/*
 * Lets the user pay a recharge amount passed in the intent, using Alipay or WeChat, chosen with
 * two check boxes that onViewClicked keeps exclusive. On submit, requestPayInfo asks the server
 * for payment data for the chosen channel. An Alipay reply goes to payWithAlipay, which runs the
 * blocking SDK call on an IO thread and handles the result on the main thread. A WeChat reply goes
 * to payWithWechat, which only sends the request; the outcome comes back later as a WEIXIN_PAY
 * MessageEvent on EventBus. For that reason initView registers the activity and onDestroy
 * unregisters it.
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

public class PayDepositActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in initView; the two check boxes work as a radio pair kept in
     * sync by onViewClicked.
     */
    @BindView(R.id.zhi_cb)
    CheckBox zhiCb;
    @BindView(R.id.wx_cb)
    CheckBox wxCb;
    @BindView(R.id.price_tv)
    TextView priceTv;

    /**
     * Set to this activity in initView and used as the Context for the WeChat API.
     */
    private Context context;
    /**
     * Taken from the recharge_value extra and sent to the server unchanged; when the extra is
     * absent it is null and the label shows 0.00.
     */
    private String rechargeValue;


    /**
     * 获取支付信息
     */
    private void requestPayInfo(String value,String payType) {

        // payType is "1" or "2", as passed by onViewClicked. bindUntilEvent disposes the request
        // if the activity reaches DESTROY first, so no result callback runs on a destroyed screen.
        ApiClient.getService().recharge(value, payType).compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<PayResultBean>>() {
                    @Override
                    public void onResult(BaseResultBean<PayResultBean> bean) {
                        // A reply with no data, an empty Alipay string or no WeChat block ends
                        // here with no message to the user.
                        if (bean.getData() != null) {
                            if ("1".equals(payType)) {
                                String alipay = bean.getData().getAlipay();
                                if (!TextUtils.isEmpty(alipay)){
                                    payWithAlipay(alipay);
                                }

                            } else if ("2".equals(payType)) {
                                PayResultBean.WechatBean wechatBean = bean.getData().getWechat();
                                if (wechatBean != null) {
                                    payWithWechat(wechatBean);
                                }
                            }
                        }

                    }


                });
    }

    /**
     * 支付宝支付
     */
    private void payWithAlipay(String payInfo){
        // payV2 blocks until the Alipay flow returns, so it runs on an IO thread; the single
        // result map is delivered on the main thread because the handler shows toasts and may
        // finish the activity.
        Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Exception {
                PayTask alipay = new PayTask(PayDepositActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                // Exactly one item is emitted and onComplete is never signalled; an exception
                // thrown by payV2 goes to onError, which does nothing.
                emitter.onNext(result);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String, String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Map<String, String>  result) {
                // On any status other than success, the screen stays open so the user can submit
                // again; the SDK's result text is shown if present.
                PayResult payResult = new PayResult(result);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.show("支付成功!");
                    // Result code 400 is what the calling screen receives after an Alipay success
                    // here.
                    setResult(400);
                    finish();
                } else {
                    if (!TextUtils.isEmpty(resultInfo)) {
                        ToastUtil.show(resultInfo);
                    }else {
                        ToastUtil.show("取消支付");
                    }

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

    /**
     * 微信支付
     */
    private void payWithWechat(PayResultBean.WechatBean wechatBean){
        // The app id from the server reply is registered before the request is built, so the
        // request uses the same id.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp(wechatBean.getAppid());
        // sendReq runs on a new plain thread and its return value is not read; the payment outcome
        // reaches this screen only through the WEIXIN_PAY event handled in onEvent.
        Runnable payRunnable = () -> {
            // Every field is copied straight from the server reply; none is computed on the
            // device.
            PayReq payReq = new PayReq();
            payReq.appId = wechatBean.getAppid();
            payReq.partnerId = wechatBean.getPartnerid();
            payReq.prepayId = wechatBean.getPrepayid();
            payReq.packageValue = wechatBean.getPackageX();
            payReq.nonceStr = wechatBean.getNoncestr();
            payReq.timeStamp = wechatBean.getTimestamp();
            payReq.sign = wechatBean.getSign();
            wxApi.sendReq(payReq);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so WEIXIN_PAY events are delivered only
        // while this screen exists.
        EventBus.getDefault().register(this);
        context = this;
        setTopTitle("付款");
        rechargeValue = getIntent().getStringExtra("recharge_value");

        priceTv.setText(TextUtils.isEmpty(rechargeValue) ? "0.00" : rechargeValue);

        //默认选中支付宝支付
        zhiCb.setChecked(true);
        //默认不选微信支付
        wxCb.setChecked(false);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from keeping a reference to the
        // finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Codes other than these three leave the screen open.
        if("WEIXIN_PAY".equals(messageEvent.type)){
            // data is converted through toString, so either an Integer or a numeric String works;
            // anything else throws NumberFormatException on the main thread.
            int errCode =Integer.parseInt(messageEvent.data.toString());
            // Unlike the Alipay path, WeChat success finishes without setResult, so the caller
            // gets the default canceled result.
            if (errCode == BaseResp.ErrCode.ERR_OK ) {
                //成功
                showToast("支付成功");
                finish();

            }else if(errCode==BaseResp.ErrCode.ERR_COMM){
                LogUtil.log("", "微信支付失败");

                // A general error closes the screen without any toast; only the log records it.
                finish();
            }else if(errCode==BaseResp.ErrCode.ERR_USER_CANCEL){
                LogUtil.log("", "微信支付 用户取消");
                showToast("取消支付");
                finish();
            }
        }

    }

    @OnClick({R.id.zhi_pay_fl, R.id.wx_pay_fl, R.id.submit_tv})
    public void onViewClicked(View view) {
        // Tapping a pay row checks its own box and clears the other one; submit tests Alipay
        // first, then WeChat.
        switch (view.getId()) {
            case R.id.zhi_pay_fl:
                zhiCb.setChecked(true);
                wxCb.setChecked(false);
                break;
            case R.id.wx_pay_fl:
                zhiCb.setChecked(false);
                wxCb.setChecked(true);
                break;
            case R.id.submit_tv:
                // If neither box is checked, submit does nothing; each tap otherwise starts a new
                // server request.
                if (zhiCb.isChecked()) {
                    //支付宝支付
                    requestPayInfo(rechargeValue,"1");
                } else if (wxCb.isChecked()) {
                    //微信支付
                    requestPayInfo(rechargeValue,"2");
                }
                break;
        }
    }
}
