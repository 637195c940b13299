/*
 * Drives a screen for joining as a partner by paying a deposit or asking for it back. initView
 * starts three independent server loads that fill the shared fields hasDeposit, deposit and
 * account. The submit handler reads all three to pick its branch: pay the deposit, add a bank card
 * first, or confirm a withdrawal. Results from the bank card and payment screens come back through
 * onActivityResult and trigger reloads. A WeChat payment outcome arrives as an EventBus message
 * handled on the main thread, with registration in initView paired with unregistration in
 * onDestroy.
 */
package com.qualanex.xlty.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.event.MessageEvent;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.bean.BankCardBean;
import com.qualanex.xlty.bean.DepositInfoBean;
import com.qualanex.xlty.bean.UserInfoBean;
import com.qualanex.xlty.util.LogUtil;
import com.qualanex.xlty.util.LoginUtil;
import com.scrat.app.richtext.RichEditText;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PartnerActivity extends BaseActivity {
    @BindView(R.id.has_deposit_tv)
    TextView hasDepositTv;
    @BindView(R.id.richEditText)
    RichEditText richEditText;

    private Context context;
    /**
     * deposit is the amount text from the deposit info load and is sent as the money both for
     * paying and for withdrawing. account is the bank account from the bank card load; while it is
     * empty, a withdrawal tap goes to the bank card screen first.
     */
    private String deposit, account;
    /** Null until the user info has come. */
    private Boolean hasDeposit;

    @Override
    protected int getLayoutId() {
        return R.layout.partner_activity;
    }

    @BindView(R.id.richEditText2)
    RichEditText richEditText2;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        context = this;
        // Registered here so onEvent can receive payment messages; onDestroy unregisters before
        // the activity goes away.
        EventBus.getDefault().register(this);
        setTitleWithRightText("成为合伙人", "我的银行卡", view -> {
            startActivity(new Intent(context, BankCardActivity.class));
        });
        // Only tints the right-hand title text when that view exists.
        if (titleRightTv != null) {
            titleRightTv.setTextColor(Color.parseColor("#ffFF8916"));
        }
        // These three requests run independently. Until they answer, hasDeposit and deposit are
        // null and account is null, so an early tap (or one while logged out) does nothing.
        loadUserInfo();
        loadDepositInfo();
        loadBankCard();
        // Branch choice, traced: hasDeposit false with deposit "300" opens the payment screen with
        // "300"; hasDeposit true with no account opens the bank card screen; hasDeposit true with
        // an account shows the withdrawal confirmation.
        submitTv.setOnClickListener(view -> {
            if (hasDeposit == null || TextUtils.isEmpty(deposit)) return;
            if (hasDeposit) {
                if (TextUtils.isEmpty(account)) {
                    // The button stays unclickable until a loadBankCard callback re-enables it.
                    // onActivityResult starts that reload on every return from request 1001.
                    submitTv.setClickable(false);
                    startActivityForResult(new Intent(context, BankCardActivity.class), 1001);
                } else {
                    new PartnerProgressDialog(PartnerActivity.this, context, "提取保证金?").show();
                }
            } else {
                Intent intent = new Intent(context, PayDepositActivity.class);
                // The amount travels under the key recharge_value, the same key PayActivity reads
                // for its price.
                intent.putExtra("recharge_value", deposit);
                startActivityForResult(intent, 1002);
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the bank card screen (request 1001) reloads the bank card, which
        // re-enables submit; result code 400 from the payment (1002) reloads the deposit state.
        if (1001 == requestCode) {
            loadBankCard();
        } else if (400 == resultCode && 1002 == requestCode) {
            loadUserInfo();
        }
    }

    /**
     * Asks the server to return the deposit, sending the loaded deposit as money along with fixed
     * type and pay_type codes. It is package-visible rather than private, so classes in this
     * package can call it. Code 1 shows a toast and closes the screen; any other code leaves it
     * open with no action here.
     */
    final void submitApplication() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("pay_type", "3");
        params.put("money", deposit);// 金额
        ApiClient.getService().withdraw(params)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean result) {
                        if (result.getCode() == 1) {
                            showToast("申请已提交");
                            finish();
                        }
                    }
                });
    }

    private void loadBankCard() {
        ApiClient.getService().getMyBank()
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<BankCardBean>>() {

                    @Override
                    public void onResult(BaseResultBean<BankCardBean> result) {
                        // Re-enabled before the code is checked, and again in onError, so the lock
                        // set on the way to the bank card screen is lifted after any answer.
                        submitTv.setClickable(true);
                        if (1 == result.getCode()) {
                            BankCardBean.AccountBean accountBean = result.getData().getAccount();
                            // With no account in the answer, account keeps its earlier value,
                            // which is null on the first load.
                            if (null != accountBean) {
                                account = accountBean.getAccount();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        submitTv.setClickable(true);
                        String error = ExceptionHandle.handleException(e).message;
                        showToast(error);
                    }
                });
    }

    private void loadDepositInfo() {
        // When logged out, no request is made and deposit stays null, which keeps the submit
        // handler from acting.
        if (!LoginUtil.isLogin()) return;
        ApiClient.getService().getDepositInfo(new HashMap<>())
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<DepositInfoBean>>() {

                    @Override
                    public void onResult(BaseResultBean<DepositInfoBean> result) {
                        // A missing data object leaves deposit and both rich text views untouched.
                        if (null == result.getData()) return;
                        deposit = result.getData().getDeposit();
                        // An empty or null deposit shows 0.00元; a deposit of 500 shows 500元.
                        moneyTv.setText((TextUtils.isEmpty(deposit) ? "0.00" : deposit) + "元");
                        String msg = result.getData().getMsg();
                        // msg and partner arrive as HTML and are rendered into the two rich text
                        // views.
                        richEditText.fromHtml(msg);
                        String partner = result.getData().getPartner();
                        richEditText2.fromHtml(partner);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String error = ExceptionHandle.handleException(e).message;
                        showToast(error);
                    }
                });

    }

    private void loadUserInfo() {
        if (!LoginUtil.isLogin()) return;
        ApiClient.getService().getUserInfo()
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<UserInfoBean>>() {

                    @Override
                    public void onResult(BaseResultBean<UserInfoBean> result) {
                        if (null == result.getData()) return;
                        // Setting hasDeposit is what lets the submit handler act. This method runs
                        // again when request 1002 returns 400, so the labels below switch from the
                        // pay wording to the refund wording.
                        hasDeposit = result.getData().isHas_deposit();
                        hasDepositTv.setText(hasDeposit ? "已缴纳押金" : "需缴纳押金");
                        submitTv.setText(hasDeposit ? "申请退回押金" : "立即缴纳");
                    }

                    @Override
                    public void onError(Throwable e) {
                        String error = ExceptionHandle.handleException(e).message;
                        showToast(error);
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent em) {
        // Only WeChat payment messages are handled; data must print as an integer, otherwise
        // parseInt throws NumberFormatException.
        if ("WEIXIN_PAY".equals(em.type)) {
            int errCode = Integer.parseInt(em.data.toString());
            // Success closes the screen. A general error is only logged, a user cancel shows a
            // toast, and any other code is ignored; in each of these cases the screen stays open.
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                showToast("支付成功");
                finish();
            } else if (errCode == BaseResp.ErrCode.ERR_COMM) {
                // 错误
                LogUtil.log("", "微信支付失败");
            } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                // 用户取消
                LogUtil.log("", "微信支付 用户取消");
                showToast("取消支付");
            }
        }
    }
}
