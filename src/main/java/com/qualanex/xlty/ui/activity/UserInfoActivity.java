/*
 * Shows the logged-in user's profile and lets them change the avatar. initView binds views,
 * registers with EventBus and fetches the profile, which bindUserInfo writes to the screen and
 * keeps for the save action. Tapping the avatar switches pageMode to the avatar panel; choosing
 * camera or album there passes through the permission check to openGallery, then onActivityResult
 * previews the picture and uploads it, and the returned URL is kept in uploadedUrl. The save
 * button sends that URL with the shown name and the stored nickname and bio to the profile update
 * call. In avatar mode, back returns to the profile panel instead of closing the screen.
 */
package com.qualanex.xlty.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.event.EventBusUtil;
import com.qualanex.toolslibrary.event.MessageEvent;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.library.picture.PictureHelper;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.FileUtils;
import com.qualanex.toolslibrary.utils.ImageLoader;
import com.qualanex.toolslibrary.utils.ListUtils;
import com.qualanex.toolslibrary.widget.loading.LoadingDialog;
import com.qualanex.xlty.App;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.bean.UploadPicBean;
import com.qualanex.xlty.bean.UserInfoBean;
import com.qualanex.xlty.util.LogUtil;
import com.qualanex.xlty.util.LoginUtil;
import com.qualanex.xlty.ui.activity.callback.PermissionCallback;
import com.qualanex.xlty.ui.fragment.PhotoDialogFragment;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.origin_ll)
    LinearLayout originLl;
    @BindView(R.id.update_avatar_ll)
    LinearLayout updateAvatarLl;
    @BindView(R.id.update_avatar_iv)
    ImageView updateAvatarIv;
    @BindView(R.id.update_avatar_tv)
    TextView updateAvatarTv;
    @BindView(R.id.modify_name_tv)
    TextView nameTv;
    @BindView(R.id.save_update_avatar_tv)
    TextView saveUpdateAvatarTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.business_auth_state_tv)
    TextView businessAuthTv;
    @BindView(R.id.person_auth_state_tv)
    TextView personAuthTv;
    /**
     * Same object as this, set in initView; used as the Context for dialogs, Glide and intents.
     */
    private Context activityContext;
    /**
     * URL from the last upload; it stays empty until an upload returns code 1, any later upload
     * that does not return code 1 resets it to empty, and the save click refuses to proceed while
     * it is empty.
     */
    private String uploadedUrl = "";
    /**
     * Upload progress dialog; replaced only when none is showing, and dismissed by the upload's
     * result or error callback.
     */
    private LoadingDialog loadingDialog;
    /**
     * Created on the first camera launch in openGallery and read again in onActivityResult for the
     * camera file, so the camera result depends on it having been set there.
     */
    private PictureHelper pictureHelper = null;
    /**
     * Created on the first tap of update_avatar_tv and reused for later taps.
     */
    private PhotoDialogFragment photoDialog = null;
    private File cameraPhotoFile;
    /**
     * Set by permissionCallback before the permission request; openGallery does nothing for any
     * other value, including the initial 0.
     */
    private int pickType = 0;//1=相机，2=图库
    private PermissionCallback permissionCallback;
    private int pageMode = 1;//1=原始，2=更新头像
    /**
     * Profile from the last successful load; the save click reads its nickname and bio.
     */
    private UserInfoBean userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {

        // Views are bound first so every later step and callback can use the @BindView fields.
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; it lets onEvent receive auth_success.
        EventBus.getDefault().register(this);


        activityContext = UserInfoActivity.this;

        setTopTitle("个人信息");
        // The inherited backIv is wired only when present; in avatar mode it restores the profile
        // panel, the same steps as onBackPressed, instead of finishing.
        if (backIv != null) {
            backIv.setOnClickListener(v -> {
                if (pageMode == 1) {
                    finish();
                } else if (pageMode == 2) {
                    pageMode = 1;
                    originLl.setVisibility(View.VISIBLE);
                    updateAvatarLl.setVisibility(View.GONE);
                    saveUpdateAvatarTv.setVisibility(View.GONE);
                }
            });
        }

        // The photo dialog reports the chosen source here; the type is stored before the
        // permission request so openGallery, tied to request code 1001 by its annotation, knows
        // whether to open the camera or the album.
        permissionCallback = new PermissionCallback() {
            @Override
            public void onTypeSelected(int type) {
                pickType = type;
                checkPermissions(1001, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            }
        };
        loadUserInfo();
    }

    private void loadUserInfo() {

        // Without a login no request is made, so the screen keeps its layout defaults.
        if (!LoginUtil.isLogin()) {
            return;
        }

        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so a late
        // response cannot write to released views.
        ApiClient.getService().getUserInfo()
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<UserInfoBean>>() {
                    @Override
                    public void onResult(BaseResultBean<UserInfoBean> bean) {
                        // A reply without data leaves the current views and userInfo unchanged.
                        if (bean.getData() == null) {
                            return;
                        }

                        bindUserInfo(bean.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ExceptionHandle turns the error into a readable message, which is shown
                        // as a toast.
                        String msg = ExceptionHandle.handleException(e).message;
                        showToast(msg);
                    }
                });
    }

    /**
     * Stores the profile for the save action, then fills avatar, name and phone, using empty text
     * when a value is empty or null.
     */
    private void bindUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;

        String avatar = userInfo.getAvatar();
        String nickName = userInfo.getUsername();
        String phone = userInfo.getMobile();

        ImageLoader.load(avatarIv, avatar, R.drawable.default_image_circle);
        nameTv.setText(TextUtils.isEmpty(nickName) ? "" : nickName);
        phoneTv.setText(TextUtils.isEmpty(phone) ? "" : phone);

        // Only personal values 0 and 1 and company values -1, 0 and 1 change the labels; any other
        // value leaves the text and color as they were, from the layout or a previous load.
        if (userInfo.getAuthentication() == 0) {
            personAuthTv.setText("未认证");
            personAuthTv.setTextColor(Color.parseColor("#FF999999"));
        } else if (userInfo.getAuthentication() == 1) {
            personAuthTv.setText("已认证");
            personAuthTv.setTextColor(Color.parseColor("#FFFEBD00"));
        }
        if (userInfo.getCompany_auth() == -1) {
            businessAuthTv.setText("未认证");
            businessAuthTv.setTextColor(Color.parseColor("#FF999999"));
        } else if (userInfo.getCompany_auth() == 0) {
            businessAuthTv.setText("审核中");
            businessAuthTv.setTextColor(Color.parseColor("#FF999999"));
        } else if (userInfo.getCompany_auth() == 1) {
            businessAuthTv.setText("已认证");
            businessAuthTv.setTextColor(Color.parseColor("#FF999999"));
        }
    }

    /**
     * Sends all four profile fields together; on success it shows the server message, or a default
     * when that is empty, and posts update_user_info through EventBusUtil. Errors are left to
     * BaseObserver's own onError.
     */
    private void updateUserInfo(String avatar, String username, String nickname, String bio) {

        ApiClient.getService().updateProfile(avatar, username, nickname, bio)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {

                        String msg = bean.getMsg();
                        showToast(TextUtils.isEmpty(msg) ? "修改成功" : msg);

                        EventBusUtil.post("update_user_info");
                    }
                });
    }

    private void uploadAvatar(String filePath) {

        // A new dialog is made only when none is showing, so quick repeat uploads share one
        // dialog; it cannot be cancelled, so it stays until a callback dismisses it.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(activityContext, "正在上传文件...");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        File avatarFile = new File(filePath);
        // The whole file goes as the body of a multipart form part named file, with the file's own
        // name as the filename.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), avatarFile);
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", avatarFile.getName(), requestFile);

        ApiClient.getService().uploadPic(fileBody)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<UploadPicBean>>() {
                    @Override
                    public void onResult(BaseResultBean<UploadPicBean> bean) {

                        // applySchedulers shows no loading dialog, so this code
                        // dismisses the dialog itself, on both result and error.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        // Only code 1 stores the URL and shows the toast; a refused upload leaves
                        // nothing to save (a refusal comes with no data).
                        uploadedUrl = bean.getCode() == 1 ? bean.getData().getFullurl() : "";
                        // Example: a first upload returns code 1 and stores its URL, a second
                        // returns another code; uploadedUrl is now empty, so save asks for an
                        // image again.
                        if (bean.getCode() == 1) {
                            showToast("上传成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver's own error handling runs before the dialog is dismissed.
                        super.onError(e);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK and the custom result code 400 are handled; a cancelled camera or album
        // leaves everything as it was.
        if (resultCode == Activity.RESULT_OK) {
            // Request code 20000 is treated as the camera return: the photo is read from the file
            // PictureHelper reports, not from the Intent, and every other OK result goes to the
            // album handler.
            if (requestCode == 20000) {

                //获取相机照片
                cameraPhotoFile = pictureHelper.getCameraFile();
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(cameraPhotoFile);
                    // The decoded Bitmap is shown in both the profile image and the avatar-panel
                    // image with a circle crop, then the file path, not the bitmap, is uploaded.
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    RequestOptions options = RequestOptions.placeholderOf(R.drawable.default_image_circle);
                    options.error(R.drawable.default_image_circle).circleCrop();
                    Glide.with(activityContext)
                            .load(bitmap)
                            .apply(options)
                            .into(avatarIv);
                    Glide.with(activityContext)
                            .load(bitmap)
                            .apply(options)
                            .into(updateAvatarIv);

                    LogUtil.log("", "拍摄的图片路径：" + cameraPhotoFile.toString());
                    uploadAvatar(cameraPhotoFile.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            } else {
                // The helper turns the album result into a list of paths; with setMaxNum(1) set in
                // openGallery, only the first entry is used.
                getPictureHelper().handleResult(requestCode, resultCode, data, new PictureHelper.OnResultListener() {
                    @Override
                    public void onResult(List<String> list) {

                        // Only a non-empty list is previewed and uploaded.
                        if (ListUtils.isNotEmpty(list)) {

                            String path = list.get(0);
                            ImageLoader.load(avatarIv, path, R.drawable.default_image_circle);
                            ImageLoader.load(updateAvatarIv, path, R.drawable.default_image_circle);

                            LogUtil.log("", "选择的图片路径：" + path);
                            uploadAvatar(path);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        } else if (resultCode == 400) {

            // Request 101 is the nickname screen started from onViewClicked; a non-empty nick_name
            // extra replaces the shown name only, without reloading the profile.
            if (requestCode == 101) {

                if (data != null) {
                    String nickName = data.getStringExtra("nick_name");
                    if (!TextUtils.isEmpty(nickName)) {
                        nameTv.setText(nickName);
                    }
                }
            }
        }
    }

    /**
     * EasyPermissions calls this once every permission requested with code 1001 is granted;
     * pickType 1 opens the camera through the kept pictureHelper, 2 opens a single-image album
     * with cropping and without camera or GIF entries.
     */
    @AfterPermissionGranted(1001)
    private void openGallery() {

        if (pickType == 1) {
            //打开相机
            FileUtils.createDir(App.getInstance().getCameraDir());

            if (pictureHelper == null) {
                pictureHelper = new PictureHelper(this);
            }
            pictureHelper.openCamera();
        } else if (pickType == 2) {
            //打开相册
            PictureHelper albumHelper = getPictureHelper();

            albumHelper.setMaxNum(1);
            //是否裁剪
            albumHelper.setCrop(true);
            //是否显示拍照按钮
            albumHelper.setShowCamera(false);
            //是否显示gif
            albumHelper.setShowGif(false);
            albumHelper.openAlbum();
        }
    }

    @Override
    public void onBackPressed() {

        // Mirrors the back icon: in avatar mode back returns to the profile panel and clears
        // neither uploadedUrl nor the preview, so a later save still uses the last uploaded URL.
        if (pageMode == 1) {
            super.onBackPressed();
        } else if (pageMode == 2) {
            pageMode = 1;
            originLl.setVisibility(View.VISIBLE);
            updateAvatarLl.setVisibility(View.GONE);
            saveUpdateAvatarTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so it can start loadUserInfo; only auth_success triggers a
     * reload, and other types such as update_user_info are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {

        String tag = messageEvent.type;
        if ("auth_success".equals(tag)) {
            loadUserInfo();
        }
    }

    /**
     * Six views share this handler: avatar_iv opens the avatar panel, update_avatar_tv the photo
     * source dialog, save sends the profile, and the other three only pick a target screen
     * launched after the switch.
     */
    @OnClick({R.id.avatar_iv, R.id.update_avatar_tv, R.id.modify_name_ll, R.id.save_update_avatar_tv, R.id.private_auth_ll, R.id.business_auth_state_ll})
    public void onViewClicked(View view) {

        Intent jump = new Intent();
        Class<?> targetClass = null;
        // A nonzero requestCode makes the result come back through onActivityResult; only the
        // nickname screen uses one (101).
        int requestCode = 0;
        switch (view.getId()) {
            case R.id.avatar_iv:
                pageMode = 2;
                originLl.setVisibility(View.GONE);
                updateAvatarLl.setVisibility(View.VISIBLE);
                saveUpdateAvatarTv.setVisibility(View.VISIBLE);
                break;
            case R.id.update_avatar_tv:

                if (photoDialog == null) {
                    photoDialog = new PhotoDialogFragment();
                }
                // Style and callback are set on every show, since the same fragment instance is
                // reused.
                photoDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTranslucentTheme);
                photoDialog.setPermissionCallback(permissionCallback);
                photoDialog.show(getSupportFragmentManager(), "");
                overridePendingTransition(R.anim.anim_silent, R.anim.push_bottom_in);
                break;
            case R.id.modify_name_ll:
                targetClass = ModifyNickNameActivity.class;
                requestCode = 101;
                break;
            case R.id.save_update_avatar_tv:

                // Saving is refused until an upload has returned code 1.
                if (TextUtils.isEmpty(uploadedUrl)) {
                    showToast("请上传图片");
                    return;
                }
                // The new avatar goes with the shown name and the loaded nickname and bio, so they stay.
                updateUserInfo(uploadedUrl, nameTv.getText().toString(), userInfo.getNickname(), userInfo.getBio());
                break;
            case R.id.private_auth_ll:
                targetClass = PersonalAuthActivity.class;
                break;
            case R.id.business_auth_state_ll:
                targetClass = EnterpriseAuthActivity.class;
                break;
            default:
                break;
        }

        if (targetClass != null) {
            jump.setClass(activityContext, targetClass);
            if (requestCode != 0) {
                startActivityForResult(jump, requestCode);
            } else {
                startActivity(jump);
            }
        }
    }
}
