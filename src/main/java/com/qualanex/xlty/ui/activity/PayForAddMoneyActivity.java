/*
 * Pays an extra amount on an existing order, with the order and amount passed in as order_no and
 * add_price. The user picks Alipay, WeChat or the account balance using three check boxes that
 * onViewClicked keeps exclusive. initView shows the amount and loads the current balance. Submit
 * calls submitPayment, which sends the order, amount and channel to the server; the reply goes to
 * payWithAlipay or payWithWechat, or for balance ends the flow at once. Alipay and WeChat submits
 * show a loading dialog that submitPayment closes, while a balance submit first asks for
 * confirmation. The WeChat outcome arrives later as a WEIXIN_PAY EventBus event.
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
import com.qualanex.toolslibrary.event.MessageEvent;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ToastUtil;
import com.qualanex.toolslibrary.widget.ConfirmDialog;
import com.qualanex.toolslibrary.widget.loading.LoadingDialog;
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

public class PayForAddMoneyActivity extends BaseActivity {

    @BindView(R.id.zhi_cb)
    CheckBox zhiCb;
    @BindView(R.id.wx_cb)
    CheckBox wxCb;
    @BindView(R.id.balance_cb)
    CheckBox balanceCb;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.balance_tv)
    TextView balanceTv;

    private Context context;
    private String addPrice;
    private String orderNo;
    /**
     * Only one dialog is tracked at a time; showLoading builds a new one only when none is
     * visible, so repeated calls do not stack dialogs.
     */
    private LoadingDialog loadingDialog;

    /**
     * 显示载入框
     */
    private void showLoading() {
        // The dialog is set non-cancelable, so the code closes it through dismissLoading.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(context, "正在调起支付...");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }
    /**
     * 关闭载入框
     */
    private void dismissLoading() {
        // Does nothing when no dialog exists or it is already hidden, so both the reply handlers
        // and onDestroy can call it.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * 加载余额
     */
    private void loadBalance() {
        // The reply data is read as a Gson LinkedTreeMap, and its money entry is printed after the
        // yen sign; for example, money 12.5 shows 剩余¥12.5 and an empty string shows 剩余¥0.0. Both
        // the data and its money entry must be present, or the toString call throws.
        ApiClient.getService().getFinanceIndex()
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        LinkedTreeMap map = (LinkedTreeMap) bean.getData();
                        String balance=map.get("money").toString();
                        balanceTv.setText(TextUtils.isEmpty(balance) ? "剩余\u00a50.0" : "剩余\u00a5" + balance);
                    }
                });
    }


    /**
     * 确认支付
     */
    private void submitPayment(String orderNo, String price, String payType) {
        // payType "1", "2" or "3" decides how the reply is used. The request is disposed at
        // DESTROY, and the loading dialog opened by onViewClicked is closed first on both success
        // and error.
        ApiClient.getService().anotherPay(orderNo, price, payType)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<PayResultBean>>() {
                    @Override
                    public void onResult(BaseResultBean<PayResultBean> bean) {
                        dismissLoading();
                        if ("1".equals(payType)) {
                            String alipay = bean.getData().getAlipay();
                            // An empty payment payload for Alipay or WeChat shows a failure toast
                            // and leaves the screen open for another try.
                            if (!TextUtils.isEmpty(alipay)) {
                                payWithAlipay(alipay);
                            } else {
                                showToast("获取支付信息失败");
                            }

                        } else if ("2".equals(payType)) {
                            PayResultBean.WechatBean wechatBean = bean.getData().getWechat();
                            if (wechatBean != null) {
                                payWithWechat(wechatBean);
                            } else {
                                showToast("获取支付信息失败");
                            }

                        } else if ("3".equals(payType)) {
                            //余额支付
                            String msg = bean.getMsg();
                            showToast(TextUtils.isEmpty(msg) ? "支付成功" : msg);
                            setResult(400);
                            finish();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // ExceptionHandle turns the throwable into display text; the screen stays
                        // open, so the user can submit again.
                        String err_msg = ExceptionHandle.handleException(e).message;
                        showToast(err_msg);
                    }
                });
    }

    /**
     * 支付宝支付
     */
    private void payWithAlipay(String payInfo){
        // payV2 blocks, so it runs on an IO thread; its single result map is handled on the main
        // thread, where toasts and finish are allowed.
        Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Exception {
                PayTask alipay = new PayTask(PayForAddMoneyActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                emitter.onNext(result);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String, String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Map<String, String>  result) {
                // Any status other than success keeps the screen open and shows the SDK's text, or
                // a cancel message when there is none.
                PayResult payResult = new PayResult(result);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.show("支付成功!");
                    // Alipay success returns result code 400, the same code set by the balance
                    // path and by WeChat success.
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
        // The app id from the server reply is registered with the API before the request that
        // carries it is sent.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp(wechatBean.getAppid());
        Runnable payRunnable = () -> {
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
        // The request goes out on a new thread and the return value of sendReq is not read; the
        // outcome arrives only through onEvent.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, which bounds the time WEIXIN_PAY events
        // can reach this screen.
        EventBus.getDefault().register(this);
        context = this;
        setTopTitle("加价");
        addPrice = getIntent().getStringExtra("add_price");
        priceTv.setText(TextUtils.isEmpty(addPrice) ? "0.00" : addPrice);
        // orderNo and addPrice are null if their extras are missing, and they are passed to the
        // server as they are.
        orderNo = getIntent().getStringExtra("order_no");
        //默认选中支付宝支付
        zhiCb.setChecked(true);
        //默认不选微信支付
        wxCb.setChecked(false);
        //默认不选余额支付
        balanceCb.setChecked(false);
        // The balance is fetched once per launch and is not refreshed after a payment.
        loadBalance();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_for_add_money;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Closing the dialog before super.onDestroy keeps a dialog window from outliving the
        // activity when the screen closes mid-request.
        dismissLoading();
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if("WEIXIN_PAY".equals(messageEvent.type)){
            // data must be an Integer, or this cast throws. WeChat success finishes with
            // setResult(400), and other codes leave the screen open.
            int errCode = (int) messageEvent.data;
            // Failure and cancel both close the screen with no result set and no toast, so the
            // caller sees the default canceled result.
            if (errCode == BaseResp.ErrCode.ERR_OK ) {
                //成功
                LogUtil.log("", "微信支付成功");
                setResult(400);
                finish();
            }else if(errCode==BaseResp.ErrCode.ERR_COMM){
                LogUtil.log("", "微信支付失败");

                finish();
            }else if(errCode==BaseResp.ErrCode.ERR_USER_CANCEL){
                LogUtil.log("", "微信支付 用户取消");
                finish();
            }
        }

    }

    @OnClick({R.id.zhi_pay_fl, R.id.wx_pay_fl, R.id.submit_tv,R.id.balance_pay_fl})
    public void onViewClicked(View view) {
        // Each pay row checks its own box and clears the other two. Submit tests Alipay, then
        // WeChat, then balance, so the first checked box wins.
        switch (view.getId()) {
            case R.id.zhi_pay_fl:
                zhiCb.setChecked(true);
                wxCb.setChecked(false);
                balanceCb.setChecked(false);
                break;
            case R.id.wx_pay_fl:
                zhiCb.setChecked(false);
                wxCb.setChecked(true);
                balanceCb.setChecked(false);
                break;
            case R.id.submit_tv:
                if (zhiCb.isChecked()) {
                    //支付宝支付
                    showLoading();
                    submitPayment(orderNo, addPrice, "1");
                } else if (wxCb.isChecked()) {
                    //微信支付
                    showLoading();
                    submitPayment(orderNo, addPrice, "2");
                } else if (balanceCb.isChecked()) {
                    //余额支付
                    new ConfirmDialog(context, "确认加价?") {
                        @Override
                        public void onConfirm() {
                            submitPayment(orderNo, addPrice, "3");
                            super.onConfirm();
                        }
                    }.show();
                }
                break;
            case R.id.balance_pay_fl:
                zhiCb.setChecked(false);
                wxCb.setChecked(false);
                balanceCb.setChecked(true);

                break;
        }
    }
}
