/*
 * Real-name verification screen. On open it loads the user's info and shows either the entry form
 * or the stored name and ID number, depending on the authentication flag. Submitting checks both
 * fields and reads device meta info from ZIMFacade. It asks the server for a certifyId, runs face
 * verification with it, and on code 1000 reports the certifyId back. After that report succeeds it
 * reloads user info and posts "auth_success". Each network call is bound to the activity's DESTROY
 * event.
 */
package com.qualanex.xlty.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.aliyunface.api.ZIMCallback;
import com.aliyun.aliyunface.api.ZIMFacade;
import com.aliyun.aliyunface.api.ZIMFacadeBuilder;
import com.aliyun.aliyunface.api.ZIMResponse;
import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.event.EventBusUtil;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.bean.UserInfoBean;
import com.qualanex.xlty.bean.VerifyTokenBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class PersonalAuthActivity extends BaseActivity {

    @BindView(R.id.not_auth_ll)//未认证页面
    LinearLayout notAuthLl;
    @BindView(R.id.auth_name_et) //姓名
            EditText authNameEt;
    @BindView(R.id.auth_id_et) //身份证号
            EditText authIdEt;
    @BindView(R.id.auth_finish_ll) //认证结果页面
            LinearLayout authFinishLl;
    @BindView(R.id.auth_name_tv)
    TextView authNameTv;
    @BindView(R.id.auth_id_tv)
    TextView authIDTv;

    /**
     * Passed to ZIMFacade.getMetaInfos from the click handler.
     */
    private Context context;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        context = this;
        setTopTitle("实名认证");
        loadAuthInfo();
    }

    /**
     * 查询认证信息
     */
    private void loadAuthInfo() {
        // An authentication value of 0 shows the form; any other value hides it and fills the
        // result panel with real_name and id_card. The same call runs after a successful submit,
        // so the panel switch reflects the new state.
        ApiClient.getService().getUserInfo()
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<UserInfoBean>>() {
                    @Override
                    public void onResult(BaseResultBean<UserInfoBean> resultBean) {
                        if (resultBean.getData().getAuthentication() == 0) { //未认证
                            notAuthLl.setVisibility(View.VISIBLE);
                            authFinishLl.setVisibility(View.GONE);
                        } else { //通过认证
                            notAuthLl.setVisibility(View.GONE);
                            authFinishLl.setVisibility(View.VISIBLE);
                            //显示认证信息
                            String realName = resultBean.getData().getReal_name();
                            authNameTv.setText(realName);
                            String idCard = resultBean.getData().getId_card();
                            authIDTv.setText(idCard);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = ExceptionHandle.handleException(e).message;
                        showToast(msg);
                    }
                });
    }

    @OnClick(R.id.auth_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.auth_tv: //提交
                // Both inputs are trimmed, so whitespace-only input counts as empty. The name is
                // checked first, so at most one prompt appears per tap.
                String name = authNameEt.getText().toString().trim(); //姓名
                String id = authIdEt.getText().toString().trim(); //身份证号
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(id)) {
                    showToast("请输入身份证号");
                    return;
                }
                // Device meta info from the face SDK is sent with the name and ID so the server
                // can issue a certifyId for this device.
                String metaInfo = ZIMFacade.getMetaInfos(context);
                requestVerifyToken(name, id, metaInfo);

                break;
        }
    }

    /**
     * 获取此次认证Token
     */
    private void requestVerifyToken(final String name, final String id, final String metaInfo) {
        // Only onResult is overridden, so errors take BaseObserver's default handling. An empty
        // certifyId ends the flow with no message.
        ApiClient.getService().getAliAuthToken(name, id, metaInfo)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<VerifyTokenBean>>() {
                    @Override
                    public void onResult(BaseResultBean<VerifyTokenBean> resultBean) {
                        String certifyId = resultBean.getData().getCertifyId();
                        if (!TextUtils.isEmpty(certifyId)) {
                            verifyFace(certifyId);
                        }
                    }
                });
    }

    /**
     * 开始人脸认证
     */
    private void verifyFace(final String certifyId) {
        // Face verification runs against the server-issued certifyId. A null response is reported
        // as failure; code 1000 counts as passed and triggers submitAuth; any other code shows the
        // code and reason. The callback returns true in every branch.
        ZIMFacadeBuilder.create(this).verify(certifyId, true, new ZIMCallback() {
            @Override
            public boolean response(ZIMResponse zimResponse) {
                if (zimResponse == null) {
                    showToast("认证失败");
                    return true;
                }
                showToast("认证结果 = " + (zimResponse != null) + ", code" + zimResponse.code);
                if (zimResponse != null && zimResponse.code == 1000) {
                    showToast("认证通过");
                    submitAuth(certifyId);
                } else {
                    showToast("认证失败 = " + zimResponse.code + ", " + zimResponse.reason);
                }
                return true;
            }
        });
    }

    /**
     * 提交认证结果
     */
    private void submitAuth(final String certifyId) {
        // Reloads first so this screen switches to the result page, then posts "auth_success" for
        // other listeners.
        ApiClient.getService().getAuthResult(certifyId)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean resultBean) {
                        loadAuthInfo();
                        EventBusUtil.post("auth_success");
                    }
                });

    }
}
