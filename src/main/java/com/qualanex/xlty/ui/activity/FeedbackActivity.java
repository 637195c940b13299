/*
 * Checks that the typed feedback is not blank, sends it to the server, and closes only when the
 * server replies with code 1. Any other reply or error shows a toast and keeps the text so the
 * user can retry.
 */
package com.qualanex.xlty.ui.activity;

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
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 意见反馈: sends the text (user/Opinion) and closes on success.
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.submit_tv)
    TextView submitTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTopTitle("意见反馈");
        submitTv.setOnClickListener(v -> submit());
    }

    private void submit() {
        // The text is trimmed, so input made only of spaces counts as empty and is never sent.
        String content = contentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        ApiClient.getService().submitOpinion(content)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        if (bean.getCode() == 1) {
                            // An empty server message falls back to 提交成功.
                            showToast(TextUtils.isEmpty(bean.getMsg()) ? "提交成功" : bean.getMsg());
                            finish();
                        } else {
                            // The screen stays open, so the user can edit the text and tap again.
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
