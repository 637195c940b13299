/*
 * Submits a business license in two steps. Picking a picture uploads it at once and stores the
 * returned URL, and the submit button later sends that stored URL. onActivityResult passes the
 * album result through PictureHelper, which hands the chosen paths to upload. upload fills
 * uploadedUrl, and submit will not send anything while it is empty. Picking again replaces the
 * preview and, once that upload succeeds, the stored URL.
 */
package com.qualanex.xlty.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.event.EventBusUtil;
import com.qualanex.toolslibrary.library.picture.PictureHelper;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ImageLoader;
import com.qualanex.toolslibrary.utils.ListUtils;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.bean.UploadPicBean;
import com.qualanex.xlty.bean.VerifyTokenBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 企业认证: a picture from the album is uploaded (common/upload) and its URL sent to
 * user/applyCompanyAuth; on success "auth_success" is posted and the screen closes.
 */
public class EnterpriseAuthActivity extends BaseActivity {

    @BindView(R.id.license_iv)
    ImageView licenseIv;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    /** The uploaded picture's URL; empty until an upload succeeded. */
    private String uploadedUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_auth;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTopTitle("企业认证");
        // The album's choice comes back through onActivityResult below.
        licenseIv.setOnClickListener(v -> getPictureHelper().openAlbum());
        submitTv.setOnClickListener(v -> submit());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, before the picture helper sees it.
        super.onActivityResult(requestCode, resultCode, data);
        getPictureHelper().handleResult(requestCode, resultCode, data, new PictureHelper.OnResultListener() {
            @Override
            public void onResult(List<String> paths) {
                // A path list with no entries does nothing; only the first path is previewed and
                // uploaded.
                if (ListUtils.isNotEmpty(paths)) {
                    // The preview is set before the upload finishes, so it can show a picture
                    // whose upload later fails while uploadedUrl keeps its earlier value.
                    ImageLoader.load(licenseIv, paths.get(0), 0);
                    upload(new File(paths.get(0)));
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void upload(File file) {
        // The whole file is the body of a single part named file, and it keeps the local file
        // name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        ApiClient.getService().uploadPic(MultipartBody.Part.createFormData("file", file.getName(), requestFile))
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<UploadPicBean>>() {
                    @Override
                    public void onResult(BaseResultBean<UploadPicBean> bean) {
                        if (bean.getCode() == 1 && bean.getData() != null) {
                            // The full URL is what submit sends to applyCompanyAuth.
                            uploadedUrl = bean.getData().getFullurl();
                            showToast("上传成功");
                        } else {
                            showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(ExceptionHandle.handleException(e).message);
                    }
                });
    }

    private void submit() {
        // Blocks submitting before any upload has succeeded, including while the first one is
        // still running.
        if (TextUtils.isEmpty(uploadedUrl)) {
            showToast("请上传营业执照");
            return;
        }
        ApiClient.getService().applyCompanyAuth(uploadedUrl)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<VerifyTokenBean>>() {
                    @Override
                    public void onResult(BaseResultBean<VerifyTokenBean> bean) {
                        // Only the code is checked here; the returned data is not used.
                        if (bean.getCode() == 1) {
                            // An empty server message falls back to 提交成功.
                            showToast(TextUtils.isEmpty(bean.getMsg()) ? "提交成功" : bean.getMsg());
                            // Posted before finish, so any subscriber to auth_success is told
                            // before this screen goes away.
                            EventBusUtil.post("auth_success");
                            finish();
                        } else {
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
