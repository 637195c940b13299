/*
 * Runs the payment screen for one order. It reads the order number, the full and deposit prices
 * and the payment plan from the launching intent. The user can switch between full, deposit and
 * pay-on-delivery plans, and between the Alipay, WeChat and balance channels. The chosen channel
 * is sent to the server's payOrder call as payType "1", "2" or "3", together with the paymentType
 * field as the plan code. Alipay returns its result synchronously from the SDK on an I/O thread,
 * WeChat reports later through an EventBus event, and balance payments finish on the server reply.
 * Each success path sets result code 400 and finishes.
 */
package com.qualanex.xlty.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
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
import com.qualanex.toolslibrary.utils.ToastUtil;
import com.qualanex.toolslibrary.widget.ConfirmDialog;
import com.qualanex.toolslibrary.widget.loading.LoadingDialog;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.bean.PayResult;
import com.qualanex.xlty.bean.PayResultBean;
import com.qualanex.xlty.ui.activity.listener.PermissionCallback;
import com.qualanex.xlty.ui.fragment.SelectPayTypeDialog;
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

public class PayNewActivity extends BaseActivity {
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.pay_type_tv)
    TextView payTypeTv;
    @BindView(R.id.pay_ll)
    LinearLayout payLl;
    @BindView(R.id.zhi_cb)
    CheckBox zhiCb;
    @BindView(R.id.wx_cb)
    CheckBox wxCb;
    @BindView(R.id.balance_cb)
    CheckBox balanceCb;
    @BindView(R.id.balance_tv)
    TextView balanceTv;


    /**
     * Read once from the intent and passed unchanged to every payOrder call.
     */
    private String orderNo;

    /**
     * The activity itself, kept for building dialogs and the WeChat API.
     */
    private Context context;
    /**
     * Created on first use by showPayTypeDialog and reused afterwards.
     */
    private SelectPayTypeDialog payTypeDialog;
    private PermissionCallback payTypeListener;


    /**
     * Plan code sent with every payment. The initial 1 is replaced in initView by the intent
     * extra, which falls back to -1 when the extra is absent.
     */
    private int paymentType = 1;//支付方式 1全款 2付定金 3到付

    /**
     * Kept as strings and shown as they are; a null or empty value is displayed as 0.00.
     */
    private String allPrice;
    private String partPrice;


    /**
     * At most one loading dialog is shown at a time; see showLoading.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_new;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // Must be registered before a WeChat payment starts, because its outcome only arrives
        // through onEvent. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        context = this;

        setTopTitle("付款");

        allPrice = getIntent().getStringExtra("all_price");
        priceTv.setText(TextUtils.isEmpty(allPrice) ? "0.00" : allPrice);
        orderNo = getIntent().getStringExtra("order_no");

        partPrice = getIntent().getStringExtra("part_price");


        // A missing or unknown plan, such as the -1 fallback, matches none of the branches below,
        // so the labels and checkboxes keep their layout values.
        paymentType = getIntent().getIntExtra("payment_type", -1);
        if (paymentType == 1) {
            payTypeTv.setText("全款");
            priceTv.setText(TextUtils.isEmpty(allPrice) ? "0.00" : allPrice);

            payLl.setVisibility(View.VISIBLE);

            zhiCb.setChecked(true);
            wxCb.setChecked(false);
            balanceCb.setChecked(false);
        } else if (paymentType == 2) {
            payTypeTv.setText("付定金");
            priceTv.setText(TextUtils.isEmpty(partPrice) ? "0.00" : partPrice);

            payLl.setVisibility(View.VISIBLE);

            zhiCb.setChecked(true);
            wxCb.setChecked(false);
            balanceCb.setChecked(false);

        } else if (paymentType == 3) {
            // Pay-on-delivery shows 0.00 and forces the balance box. INVISIBLE hides payLl but
            // keeps its space in the layout.
            payTypeTv.setText("到付（需实名）");
            priceTv.setText("0.00");

            payLl.setVisibility(View.INVISIBLE);

            zhiCb.setChecked(false);
            wxCb.setChecked(false);
            balanceCb.setChecked(true);

        }

        // Invoked by SelectPayTypeDialog when the user picks a plan. Plans 1 and 2 leave the
        // currently checked channel box as it is; only plan 3 forces the balance box.
        payTypeListener = new PermissionCallback() {
            @Override
            public void onSelected(int payType) {

                // Stored so that the next submit sends the newly chosen plan.
                paymentType = payType;

                if (payType == 1) {
                    payLl.setVisibility(View.VISIBLE);

                    payTypeTv.setText("全款");
                    priceTv.setText(TextUtils.isEmpty(allPrice) ? "0.00" : allPrice);
                } else if (payType == 2) {
                    payLl.setVisibility(View.VISIBLE);

                    payTypeTv.setText("付定金");
                    priceTv.setText(TextUtils.isEmpty(partPrice) ? "0.00" : partPrice);
                } else if (payType == 3) {
                    payLl.setVisibility(View.INVISIBLE);

                    payTypeTv.setText("到付（需实名）");
                    priceTv.setText("0.00");

                    zhiCb.setChecked(false);
                    wxCb.setChecked(false);
                    balanceCb.setChecked(true);
                }
            }
        };

        loadBalance();
    }

    private void loadBalance() {
        // Fetches the account balance for display. The subscription is dropped at DESTROY, so a
        // late reply never touches released views.
        ApiClient.getService().getFinanceIndex()
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        // Gson deserializes untyped data as a LinkedTreeMap, and JSON numbers
                        // become Doubles. A money value of 12 therefore shows as 12.0 after the
                        // prefix.
                        LinkedTreeMap data = (LinkedTreeMap) bean.getData();
                        String money = data.get("money").toString();
                        balanceTv.setText(TextUtils.isEmpty(money) ? "剩余¥0.0" : "剩余¥" + money);
                    }
                });
    }
    @Override
    protected void onDestroy() {
        // Unregistered here so EventBus no longer holds the finished activity.
        EventBus.getDefault().unregister(this);

        // Closes a loading dialog that is still open, for example when the activity finishes while
        // a request is pending, so no window outlives the activity.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        super.onDestroy();
    }


    @OnClick({R.id.pay_type_ll, R.id.zhi_pay_fl, R.id.wx_pay_fl, R.id.balance_pay_fl, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_type_ll:

                showPayTypeDialog();

                break;
            case R.id.zhi_pay_fl:
                // The three channel boxes are kept mutually exclusive by hand in these cases and
                // in initView.
                zhiCb.setChecked(true);
                wxCb.setChecked(false);
                balanceCb.setChecked(false);
                break;
            case R.id.wx_pay_fl:
                zhiCb.setChecked(false);
                wxCb.setChecked(true);
                balanceCb.setChecked(false);
                break;
            case R.id.balance_pay_fl:

                zhiCb.setChecked(false);
                wxCb.setChecked(false);
                balanceCb.setChecked(true);

                break;
            case R.id.submit_tv:
                // The boxes are tested in a fixed order: Alipay first, then WeChat, then balance.
                // If no box is checked, submit does nothing.
                if (zhiCb.isChecked()) {
                    showLoading();
                    // The plan int is turned into a string for the request, so plan 2 is sent as
                    // "2".
                    requestPayment(orderNo, "1", paymentType + "");
                } else if (wxCb.isChecked()) {
                    showLoading();
                    requestPayment(orderNo, "2", paymentType + "");
                } else if (balanceCb.isChecked()) {
                    // A balance payment asks for confirmation first and shows no loading dialog.
                    new ConfirmDialog(context, "支付该订单?") {
                        @Override
                        public void onConfirm() {
                            confirmBalancePay(orderNo, "3", paymentType + "");
                            super.onConfirm();
                        }
                    }.show();

                }
                break;
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    private void showPayTypeDialog() {
        // Created lazily, so repeated taps reuse one dialog instance.
        if (payTypeDialog == null) {
            payTypeDialog = new SelectPayTypeDialog();
        }
        // Set on every show, so the reused dialog always reports to payTypeListener.
        payTypeDialog.setCallback(payTypeListener);
        payTypeDialog.show(getSupportFragmentManager(), "");
        overridePendingTransition(R.anim.anim_silent, R.anim.push_bottom_in);
    }


    /**
     * 请求接口支付
     */
    private void requestPayment(String orderNo, String payType, String paymentType) {
        // The paymentType parameter shadows the field of the same name. A code other than 1
        // dismisses the loading dialog and shows the server's message.
        ApiClient.getService().payOrder(orderNo, payType, paymentType)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<PayResultBean>>() {
                    @Override
                    public void onResult(BaseResultBean<PayResultBean> t) {
                        // Called for every reply, so the loading dialog from submit never stays
                        // up.
                        dismissLoading();
                        if (t.getCode() == 1) {
                            // payType is the channel code captured from the method argument, not
                            // the plan. It decides which SDK receives the server's payment data.
                            if ("1".equals(payType)) {
                                String alipay = t.getData().getAlipay();
                                if (!TextUtils.isEmpty(alipay)) {
                                    payAlipay(alipay);
                                } else {
                                    showToast("获取支付信息失败");
                                }

                            } else if ("2".equals(payType)) {

                                PayResultBean.WechatBean wechat = t.getData().getWechat();
                                if (wechat != null) {
                                    payWechat(wechat);
                                } else {
                                    showToast("获取支付信息失败");
                                }

                            } else if ("3".equals(payType)) {
                                String msg = t.getMsg();
                                showToast(TextUtils.isEmpty(msg) ? "支付成功" : msg);

                                setResult(400);
                                finish();
                            }
                        } else {
                            showToast(t.getMsg());
                        }
                    }


                    @Override
                    public void onError(Throwable e1) {
                        // Network or parse failures also close the loading dialog and show the
                        // message that ExceptionHandle maps from the error.
                        dismissLoading();
                        String msg = ExceptionHandle.handleException(e1).message;
                        showToast(msg);
                    }
                });
    }


    /**
     * Sends the same payOrder request as requestPayment. It acts only when the code is 1 and
     * payType is "3", and then reports success and finishes.
     */
    private void confirmBalancePay(String orderNo, String payType, String paymentType) {
        ApiClient.getService().payOrder(orderNo, payType, paymentType)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<PayResultBean>>() {
                    @Override
                    public void onResult(BaseResultBean<PayResultBean> t) {
                        // There is nothing to close unless a loading dialog from an earlier Alipay
                        // or WeChat attempt is still showing.
                        dismissLoading();
                        if (t.getCode() == 1) {

                            if ("3".equals(payType)) {
                                String msg = t.getMsg();
                                showToast(TextUtils.isEmpty(msg) ? "支付成功" : msg);

                                setResult(400);
                                finish();
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e1) {
                        dismissLoading();
                        String msg = ExceptionHandle.handleException(e1).message;
                        showToast(msg);
                    }
                });
    }


    private void payAlipay(String orderInfo) {

        // payV2 blocks until the Alipay flow ends, so it runs on the I/O scheduler, and its result
        // map is handled on the main thread.
        Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> e) throws Exception {
                PayTask alipay = new PayTask(PayNewActivity.this);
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
                    public void onNext(Map<String, String> result) {


                        // PayResult reads the map returned by payV2. Status "9000" counts as
                        // success. Any other status keeps the screen open and shows the SDK
                        // message, or 取消支付 if the message is empty.
                        PayResult payResult = new PayResult(result);
                        String msg = payResult.getResult();
                        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                            ToastUtil.show("支付成功!");
                            setResult(400);
                            finish();
                        } else {
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtil.show(msg);
                            } else {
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


    private void payWechat(PayResultBean.WechatBean wechatBean) {
        // The API is created without an app id; the id from the server reply is registered on the
        // next line, before any request is sent.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(wechatBean.getAppid());

        // Each field is copied from the server's WeChat bean. sendReq hands the request to WeChat,
        // and the outcome comes back through onEvent.
        Runnable payRunnable = () -> {
            PayReq request = new PayReq();
            request.appId = wechatBean.getAppid();
            request.partnerId = wechatBean.getPartnerid();
            request.prepayId = wechatBean.getPrepayid();
            request.packageValue = wechatBean.getPackageX();
            request.nonceStr = wechatBean.getNoncestr();
            request.timeStamp = wechatBean.getTimestamp();
            request.sign = wechatBean.getSign();
            api.sendReq(request);
        };
        //在子线程中发起支付请求
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Runs on the main thread. Only events of type WEIXIN_PAY are handled, and event.data must be
     * an Integer error code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if ("WEIXIN_PAY".equals(event.type)) {
            // Only ERR_OK sets result 400. Failure and cancel close the screen without setting a
            // result, and any other code leaves it open.
            int errCode = (int) event.data;
            //支付成功回调
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                LogUtil.log("", "微信支付成功");
                setResult(400);
                finish();
            }
            //支付失败回调
            else if (errCode == BaseResp.ErrCode.ERR_COMM) {
                LogUtil.log("", "微信支付失败");
                finish();
            }

            // 用户取消
            else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                LogUtil.log("", "微信支付 用户取消");
                finish();
            }
        }
    }


    private void showLoading() {
        // A new dialog is created only when none is showing, so repeated submits do not stack
        // dialogs.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(context, "正在调起支付...");
            // Not cancelable, so the back key cannot hide it while the payOrder call is pending.
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

}
