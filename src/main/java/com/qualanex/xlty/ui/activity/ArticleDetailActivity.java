/*
 * Shows one article, fetched from the server by the id passed in the intent. initView starts
 * loadArticle only when that id is non-empty. The response sets the top title and sends the
 * formatted HTML content to loadHtmlContent. That method configures the bound WebView and then
 * renders the HTML as inline data. The request is bound to the activity's DESTROY event.
 */
package com.qualanex.xlty.ui.activity;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.bean.ArticleDetailBean;
import com.qualanex.xlty.util.LoginUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * description：文章详情
 */
public class ArticleDetailActivity extends BaseActivity {

    /**
     * Filled by the generated binding during ButterKnife.bind in initView, so it is null before
     * that call.
     */
    @BindView(R.id.rich_text_webView)
    WebView webView;

    /**
     * Runs on the schedulers ApiClient supplies and stops delivering once the activity is
     * destroyed. The title and the content are each applied only when they are non-empty.
     */
    private void loadArticle(String id) {
        ApiClient.getService()
                .getArticleInfo(id)
                .compose(ApiClient.applySchedulers())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<ArticleDetailBean>>() {

                    @Override
                    public void onResult(BaseResultBean<ArticleDetailBean> data) {
                        // A response with no data changes neither the title nor the page.
                        if (data.getData() != null) {
                            String title = data.getData().getTitle();
                            if (!TextUtils.isEmpty(title) && titleTv != null) {
                                titleTv.setText(title);
                            }

                            String content = data.getData().getContent();
                            if (!TextUtils.isEmpty(content)) {
                                // The raw content goes through LoginUtil.formatHtml before it is
                                // rendered.
                                loadHtmlContent(LoginUtil.formatHtml(content));
                            }
                        }
                    }
                });
    }

    private void loadHtmlContent(String htmlData) {
        // Guards against the view having already been cleared before the network reply arrives.
        if (webView == null) {
            return;
        }

        // 用webview显示富文本
        webView.getSettings().setLoadWithOverviewMode(true); //比例充满全屏
        // Each setLayoutAlgorithm call replaces the one before it, so the value that stays is the
        // SINGLE_COLUMN set at the end of this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }

        WebSettings webSettings = webView.getSettings();
        //设置自适应屏幕，两者合用
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //缩放操作
        webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(false); //设置内置的缩放控件。若为false，则该WebView不可缩放
        //其他细节操作
        webSettings.setBlockNetworkImage(true);// 设置网络图片不显示
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setSaveFormData(true); //保存表单数据
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置排版方式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load tapped links itself, rather than passing
                // them to another app.
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient());


        // This branch covers API 22 and up, because LOLLIPOP is API 21 and the test is strictly
        // greater.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // 允许http与https混合内容
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //允许加载网络图片
        webView.getSettings().setBlockNetworkImage(false);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // setAcceptThirdPartyCookies exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        // The HTML is passed as a string with a null base URL, and UTF-8 is declared as its
        // encoding.
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        String id = getIntent().getStringExtra("id");

        // A missing or empty id leaves the page blank, and no request is made.
        if (!TextUtils.isEmpty(id)) {
            loadArticle(id);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }
}
