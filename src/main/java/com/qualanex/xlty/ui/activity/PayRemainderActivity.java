/*
 * Shows the remaining amount due on an order and lets the user pay it by Alipay, WeChat or account
 * balance. initView reads the order number and two amounts from the intent, shows their
 * difference, preselects Alipay and fetches the balance. Submitting calls payRemaining with a type
 * code ("1" Alipay, "2" WeChat, "3" balance). The reply then starts the Alipay SDK or the WeChat
 * SDK, or for balance closes the screen at once. WeChat results come back later as a "WEIXIN_PAY"
 * MessageEvent, so the activity registers with EventBus in initView and must unregister in
 * onDestroy.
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
import com.google.gson.internal.LinkedTreeMap;
import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.event.MessageEvent;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ArithUtil;
import com.qualanex.toolslibrary.utils.ToastUtil;
import com.qualanex.toolslibrary.widget.ConfirmDialog;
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

public class PayRemainderActivity extends BaseActivity {

    @BindView(R.id.price_tv) //实际支付价格
    TextView priceTv;
    @BindView(R.id.zhi_cb) //选择支付宝
    CheckBox zhiCb;
    @BindView(R.id.wx_cb) //选择微信
    CheckBox wxCb;
    @BindView(R.id.balance_cb) //余额
    CheckBox balanceCb;
    @BindView(R.id.balance_tv)
    TextView balanceTv;

    /**
     * Filled from the intent extras "order_no", "pay_money" and "real_money"; the amounts stay
     * strings and go to ArithUtil unparsed.
     */
    private String orderNo, payMoney, realMoney;

    /**
     * Kept so anonymous inner classes, such as the ConfirmDialog subclass, can pass the activity
     * where their own this would mean the inner object.
     */
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_remainder;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Without this registration onEvent never receives WeChat payment results; it is paired
        // with unregister in onDestroy.
        EventBus.getDefault().register(this);
        context = this;
        setTopTitle("支付尾款");

        orderNo = getIntent().getStringExtra("order_no");
        payMoney = getIntent().getStringExtra("pay_money");
        realMoney = getIntent().getStringExtra("real_money");
        LogUtil.log("", "支付尾款：" + payMoney + ", " + realMoney);

        if (!TextUtils.isEmpty(payMoney) && !TextUtils.isEmpty(realMoney)) {
            // The shown price is ArithUtil.sub of the two amounts with scale 2, and an empty
            // result falls back to "0.00". If either extra is missing or empty, priceTv keeps its
            // layout text.
            String money = ArithUtil.sub(payMoney, realMoney, 2);
            priceTv.setText(TextUtils.isEmpty(money) ? "0.00" : money);
        }

        // Alipay starts checked so submit has a method selected from the start; onViewClicked
        // keeps the three boxes exclusive.
        zhiCb.setChecked(true);
        wxCb.setChecked(false);
        balanceCb.setChecked(false);

        loadBalance();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();

    }

    /**
     * Balance comes back as untyped Gson data, read as a LinkedTreeMap, and its "money" entry is
     * shown as "剩余¥" plus the value. An empty value shows "剩余¥0.0". bindUntilEvent(DESTROY) drops
     * the reply if the activity is destroyed first.
     */
    private void loadBalance() {
        ApiClient.getService().getFinanceIndex()
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean resultBean) {
                        LinkedTreeMap map = (LinkedTreeMap) resultBean.getData();
                        String value = map.get("money").toString();
                        balanceTv.setText(TextUtils.isEmpty(value) ? "剩余¥0.0" : "剩余¥" + value);
                    }
                });
    }

    @OnClick({R.id.zhi_pay_fl, R.id.wx_pay_fl, R.id.balance_pay_fl, R.id.submit_tv})
    public void onViewClicked(View view) {
        // The first three cases act like a radio group: each checks its own box and clears the
        // other two. Submit tests Alipay, then WeChat, then balance, so only the first checked box
        // counts.
        switch (view.getId()) {
            case R.id.zhi_pay_fl: //支付宝
                zhiCb.setChecked(true);
                wxCb.setChecked(false);
                balanceCb.setChecked(false);
                break;
            case R.id.wx_pay_fl: //微信
                zhiCb.setChecked(false);
                wxCb.setChecked(true);
                balanceCb.setChecked(false);
                break;
            case R.id.balance_pay_fl: //余额
                zhiCb.setChecked(false);
                wxCb.setChecked(false);
                balanceCb.setChecked(true);
                break;
            case R.id.submit_tv: //提交支付
                if (zhiCb.isChecked()) {
                    showToast("支付宝支付");
                    payOrder(orderNo, "1");
                } else if (wxCb.isChecked()) {
                    showToast("微信支付");
                    payOrder(orderNo, "2");
                } else if (balanceCb.isChecked()) {
                    //确认后用余额支付
                    new ConfirmDialog(context, "支付该订单?") {
                        @Override
                        public void onConfirm() {
                            payOrder(orderNo, "3");
                            super.onConfirm();
                        }
                    }.show();
                }
                break;
        }
    }

    /**
     * 支付订单
     *
     * @param payType 1-支付宝，2-微信，3-余额
     */
    private void payOrder(String orderNo, final String payType) {
        // Only replies with code 1 are acted on; any other code does nothing here. Alipay uses the
        // order string from getAlipay and skips payment if it is empty. WeChat uses the WechatBean
        // and skips if it is null. Balance needs no SDK step, so it shows the server message (or
        // "支付成功") and finishes.
        ApiClient.getService().payRemaining(orderNo, payType)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<PayResultBean>>() {
                    @Override
                    public void onResult(BaseResultBean<PayResultBean> resultBean) {
                        if (resultBean.getCode() == 1) {
                            if ("1".equals(payType)) {
                                String alipay = resultBean.getData().getAlipay();
                                if (!TextUtils.isEmpty(alipay)) {
                                    payAlipay(alipay);
                                }
                            } else if ("2".equals(payType)) {
                                PayResultBean.WechatBean wechat = resultBean.getData().getWechat();
                                if (wechat != null) {
                                    payWechat(wechat);
                                }
                            } else if ("3".equals(payType)) {
                                String msg = resultBean.getMsg();
                                showToast(TextUtils.isEmpty(msg) ? "支付成功" : msg);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures are turned into a readable message by
                        // ExceptionHandle and shown as a toast.
                        String msg = ExceptionHandle.handleException(e).message;
                        showToast(msg);
                    }
                });
    }

    /**
     * 支付宝支付
     */
    private void payAlipay(final String orderInfo) {
        // payV2 blocks until the Alipay flow returns, so it runs on the io scheduler and the
        // result is observed on the main thread, where toasts and finish are allowed.
        Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> e) throws Exception {
                //调起支付
                PayTask alipay = new PayTask(PayRemainderActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                e.onNext(result);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Map<String, String> value) {
                        PayResult payResult = new PayResult(value);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtil.show("支付成功!");
                            setResult(400);
                            finish();
                        } else if (!TextUtils.isEmpty(resultInfo)) {
                            showResult(resultInfo);
                        } else {
                            ToastUtil.show("取消支付");
                        }
                    }

                    private void showResult(String resultInfo) {
                        ToastUtil.show(resultInfo);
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
    private void payWechat(final PayResultBean.WechatBean wechatBean) {
        // The app id from the server reply is registered before sending, and the PayReq is built
        // from the same WechatBean fields. The outcome does not return to this method; it arrives
        // through onEvent.
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null); //初始化微信api
        iwxapi.registerApp(wechatBean.getAppid()); //注册appid
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = wechatBean.getAppid();
                request.partnerId = wechatBean.getPartnerid();
                request.prepayId = wechatBean.getPrepayid();
                request.packageValue = wechatBean.getPackageX();
                request.nonceStr = wechatBean.getNoncestr();
                request.timeStamp = wechatBean.getTimestamp();
                request.sign = wechatBean.getSign();
                iwxapi.sendReq(request);//发送调起支付
            }
        };
        // sendReq runs on a plain new thread, not the main thread; nothing waits for it or keeps a
        // reference to it.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread so finish is called there. Events of any
     * other type are ignored. event.data must be an Integer, because the cast unboxes it. Success,
     * failure and user cancel all close the screen; any other error code leaves it open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if ("WEIXIN_PAY".equals(event.type)) {
            int errCode = (int) event.data;
            if (errCode == BaseResp.ErrCode.ERR_OK) { //支付成功
                LogUtil.log("", "微信支付成功");
                finish();
            } else if (errCode == BaseResp.ErrCode.ERR_COMM) { //支付失败
                LogUtil.log("", "微信支付失败");
                finish();
            } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) { //取消支付
                LogUtil.log("", "微信支付 用户取消");
                finish();
            }
        }
    }
}
