/*
 * Shows the invite-reward page. On start it makes the status bar transparent where it can, then
 * starts getPoster for the invite code, link and counters, and getUserInfo for the partner state
 * when the user is logged in. The answers fill the text views and set inviteCode, inviteUrl and
 * hasDeposit, which the click handler reads later. Taps open the friend list, the reward list, the
 * QR share page, the partner page or the system share sheet. Both share actions wait until
 * inviteUrl has arrived.
 */
package com.qualanex.xlty.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.bean.InviteBean;
import com.qualanex.xlty.bean.UserInfoBean;
import com.qualanex.xlty.util.LoginUtil;
import com.qualanex.xlty.ui.fragment.InviteRewardFragment;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.lang.reflect.Field;

/**
 * 邀请有奖
 */
public class InviteActivity extends BaseActivity {
    @BindView(R.id.invite_code_tv)
    TextView inviteCodeTv;
    @BindView(R.id.invite_tv)
    TextView inviteTv;
    @BindView(R.id.success_tv)
    TextView successTv;
    @BindView(R.id.profit_tv)
    TextView profitTv;
    @BindView(R.id.be_partner_tv)
    TextView bePartnerTv;

    /**
     * Both are empty until loadInviteInfo answers, and the two share buttons check inviteUrl for
     * that.
     */
    private String inviteCode, inviteUrl;
    private Context context;
    /**
     * Set from getUserInfo; here it only chooses the button text.
     */
    private boolean hasDeposit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        context = this;
        setTopTitle("邀请有奖");
        if (this.titleLayout != null) {
            // A fully transparent colour lets the page background show behind the title bar.
            this.titleLayout.setBackgroundColor(Color.parseColor("#00000000"));
        }
        // On Android N and later the window's DecorView is looked up by class name, and its
        // private mSemiTransparentStatusBarColor field is set to transparent through reflection.
        // Any exception, such as the class or field not existing on a build, is caught and
        // ignored, and the status bar keeps its default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Class decorViewClazz = Class
                        .forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz
                        .getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
            } catch (Exception e) {
            }
        }
        loadInviteInfo();
        loadPartnerStatus();
    }

    private void loadInviteInfo() {
        ApiClient.getService().getPoster()
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<InviteBean>>() {
                    @Override
                    public void onResult(BaseResultBean<InviteBean> bean) {
                        inviteCode = bean.getData().getInvite_code();
                        inviteCodeTv.setText("邀请有奖：" + inviteCode);
                        inviteUrl = bean.getData().getUrl();
                        String inviteCount = bean.getData().getInvite_count();//邀请人数
                        String successCount = bean.getData().getSuccess_count();
                        String profit = bean.getData().getTotal_profit();//累计收益
                        // Empty counters fall back to defaults: 0 for the two counts and 0.0 for
                        // the profit.
                        inviteTv.setText(TextUtils.isEmpty(inviteCount) ? "0" : inviteCount);
                        successTv.setText(TextUtils.isEmpty(successCount) ? "0" : successCount);
                        profitTv.setText(TextUtils.isEmpty(profit) ? "0.0" : profit);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = ExceptionHandle.handleException(e).message;
                        showToast(msg);
                    }
                });
    }

    private void loadPartnerStatus() {
        // A logged-out user gets no request, so bePartnerTv keeps its layout text and hasDeposit
        // stays false.
        if (!LoginUtil.isLogin()) {
            return;
        }
        ApiClient.getService().getUserInfo()
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<UserInfoBean>>() {
                    @Override
                    public void onResult(BaseResultBean<UserInfoBean> bean) {
                        // An answer without data leaves the button text and hasDeposit unchanged.
                        if (bean.getData() == null) {
                            return;
                        }
                        hasDeposit = bean.getData().isHas_deposit();
                        bePartnerTv.setText(hasDeposit ? "已成为合伙人" : "成为合伙人");
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = ExceptionHandle.handleException(e).message;
                        showToast(msg);
                    }
                });
    }

    @OnClick({R.id.invite_ll, R.id.total_ll, R.id.share_url_tv, R.id.be_partner_tv, R.id.share_link_tv})
    public void onViewClicked(View view) {
        // One intent serves all cases: share_url_tv puts extras on it, share_link_tv turns it into
        // a send intent, and the last block gives it a target class when cls is set.
        Intent intent = new Intent();
        Class<?> cls = null;
        switch (view.getId()) {
            case R.id.invite_ll:
                cls = FriendListActivity.class;
                break;

            case R.id.total_ll:
                // startFragment comes from BaseActivity and opens the page itself, so cls stays
                // null.
                startFragment(InviteRewardFragment.class);
                break;

            case R.id.share_url_tv:
                // Until loadInviteInfo has answered, the tap only shows a waiting toast.
                if (TextUtils.isEmpty(inviteUrl)) {
                    showToast("正在获取链接");
                    return;
                }
                cls = ShareQrCodeActivity.class;
                intent.putExtra("invite_url", inviteUrl);
                intent.putExtra("invite_code", inviteCode);
                break;

            case R.id.be_partner_tv:
                cls = PartnerActivity.class;
                break;

            case R.id.share_link_tv:
                // Offers the link to the apps that share text, once loadInviteInfo has brought it.
                if (TextUtils.isEmpty(inviteUrl)) {
                    showToast("正在获取链接");
                    return;
                }
                // createChooser wraps the send intent so the system shows its app picker even when
                // a default app is set.
                intent.setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, inviteUrl);
                startActivity(Intent.createChooser(intent, "分享链接"));
                break;
        }
        // Only invite_ll, share_url_tv and be_partner_tv set cls; total_ll and share_link_tv start
        // their pages above.
        if (cls != null) {
            intent.setClass(context, cls);
            startActivity(intent);
        }
    }
}
