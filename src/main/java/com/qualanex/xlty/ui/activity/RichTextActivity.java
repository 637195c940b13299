/*
 * Shows a text page titled by the "title" extra, with a body fetched by the "query_key" extra and
 * rendered as HTML in a WebView. The request runs on ApiClient's schedulers and is disposed at the
 * DESTROY event.
 */
package com.qualanex.xlty.ui.activity;

import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.bean.AgreementNoticeBean;
import com.qualanex.xlty.util.LoginUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * An agreement page: the "title" extra as title, the text named by "query_key"
 * (article/getArtisanDetailByName) as HTML.
 */
public class RichTextActivity extends BaseActivity {

    @BindView(R.id.rich_text_webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rich_text;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTopTitle(getIntent().getStringExtra("title"));
        ApiClient.getService().getArtisanDetail(getIntent().getStringExtra("query_key"))
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<AgreementNoticeBean>>() {
                    @Override
                    public void onResult(BaseResultBean<AgreementNoticeBean> bean) {
                        // A code other than 1, or a missing data object, counts as failure, and
                        // the server's msg is toasted.
                        if (bean.getCode() != 1 || bean.getData() == null) {
                            showToast(bean.getMsg());
                        } else if (!TextUtils.isEmpty(bean.getData().getContent())) {
                            // formatHtml wraps the body in a page with a device-width viewport and
                            // caps image width at 100%, so pictures scale to the view.
                            webView.loadDataWithBaseURL(null, LoginUtil.formatHtml(bean.getData().getContent()), "text/html", "UTF-8", null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ExceptionHandle turns network and parse errors into a readable message
                        // for the toast.
                        showToast(ExceptionHandle.handleException(e).message);
                    }
                });
    }
}
