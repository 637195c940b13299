/*
 * Loads the current profile when the screen opens, puts its username into the text box, and saves
 * the edited name back through updateProfile. save depends on that load: it sends the loaded
 * avatar, nickname and bio unchanged alongside the new name. On success it returns the name to the
 * caller as nick_name with result code 400.
 */
package com.qualanex.xlty.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.bean.UserInfoBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 修改昵称: the name UserInfoActivity shows is the profile's username, so it is saved as username
 * (user/profile, sent with the loaded avatar, nickname and bio, which stay) and returned as
 * nick_name with result 400.
 */
public class ModifyNickNameActivity extends BaseActivity {

    @BindView(R.id.nick_name_et)
    EditText nickNameEt;
    @BindView(R.id.save_tv)
    TextView saveTv;
    /** The profile from user/index; saving waits for it. */
    private UserInfoBean userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_nick_name;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTopTitle("修改昵称");
        saveTv.setOnClickListener(v -> save());
        // Starts loading at once, so save normally finds userInfo set.
        ApiClient.getService().getUserInfo()
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<UserInfoBean>>() {
                    @Override
                    public void onResult(BaseResultBean<UserInfoBean> bean) {
                        // The data is stored whatever the code; a null body leaves userInfo null
                        // and the text box empty.
                        userInfo = bean.getData();
                        if (userInfo != null) nickNameEt.setText(userInfo.getUsername());
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(ExceptionHandle.handleException(e).message);
                    }
                });
    }

    private void save() {
        String nickName = nickNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            showToast("请输入昵称");
            return;
        }
        // If the profile has not loaded yet or came back null, tapping save does nothing and shows
        // no message.
        if (userInfo == null) return;
        // Argument order: the old avatar, the typed name in the username position, then the old
        // nickname and bio.
        ApiClient.getService().updateProfile(userInfo.getAvatar(), nickName, userInfo.getNickname(), userInfo.getBio())
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        if (bean.getCode() == 1) {
                            showToast(TextUtils.isEmpty(bean.getMsg()) ? "修改成功" : bean.getMsg());
                            // The caller has to check for code 400 before it reads nick_name.
                            setResult(400, new Intent().putExtra("nick_name", nickName));
                            finish();
                        } else {
                            // The screen stays open with the typed name, so the user can tap save
                            // again.
                            showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(ExceptionHandle.handleException(e).message);
                    }
                });
    }
}
