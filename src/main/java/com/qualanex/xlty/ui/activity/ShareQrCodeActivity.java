/*
 * Displays an invite link as a QR code, together with the invite code passed in the launching
 * intent, and handles three buttons. Copy puts the link on the clipboard and share sends it
 * through a chooser. Save asks for storage permission; once it is granted, onStorageGranted
 * renders the share panel to a bitmap, writes it to external storage and looks up or inserts its
 * media-store entry. savedImageUri records the result, so a later save click only repeats the
 * success toast.
 */
package com.qualanex.xlty.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.utils.StatusBarUtil;
import com.qualanex.xlty.util.LogUtil;
import com.qualanex.xlty.utils.scan.QrCodeUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Shows an invite QR code and invite code. It renders the share panel to an image file in external
 * storage and offers copy-link, share-link and save-image actions.
 */
public class ShareQrCodeActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in initView; shareLl is the panel that gets rendered into the
     * saved image.
     */
    @BindView(R.id.share_ll)
    LinearLayout shareLl;
    @BindView(R.id.invite_code_tv)
    TextView inviteCodeTv;
    @BindView(R.id.qr_code_iv)
    ImageView qrCodeIv;

    /**
     * Set to this activity in initView and used for media-store access while saving.
     */
    private Context context;
    /**
     * Read from the invite_url and invite_code extras; either may be null when the extra is
     * missing.
     */
    private String inviteUrl;
    private String inviteCode;
    /**
     * Null until the first save finishes, then the media-store URI as a string, or empty when
     * saving failed so the next save click tries again.
     */
    private String savedImageUri;

    /**
     * Storage permissions asked for when saving. The grant comes back to onStorageGranted() through request
     * code 10001.
     */
    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected int getLayoutId() {
        return R.layout.share_qr_code_activity;
    }

    /**
     * Measures with unspecified width and height so the panel takes its natural size, lays it out
     * at the origin, and copies the drawing cache into a new bitmap. The copy must happen before
     * the cache is disabled, because disabling it destroys the cached bitmap.
     */
    private Bitmap captureShareBitmap() {
        // 开启截图功能
        shareLl.setDrawingCacheEnabled(true);
        // 获取控件high等信息
        shareLl.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 取得布局真实大小
        shareLl.layout(0, 0, shareLl.getMeasuredWidth(),
                shareLl.getMeasuredHeight());
        // 生成有这些信息的bitmap
        Bitmap bitmap = Bitmap.createBitmap(shareLl.getDrawingCache());
        // 清理并关闭
        shareLl.setDrawingCacheEnabled(false);

        return bitmap;
    }

    /**
     * Finds the media-store row whose data column equals the file's absolute path and builds a
     * content URI by appending that row id to the external images base. With no such row it
     * decodes the file and inserts it as a new gallery image, returning null if the file is
     * missing or the insert fails.
     */
    private Uri queryImageUri(Context context, File imageFile) {
        // 如果图片已存在相册中，则返回存在的uri
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) cursor.close();
            if (imageFile.exists()) {
                String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), BitmapFactory.decodeFile(filePath), imageFile.getName(), null);
                return uri == null ? null : Uri.parse(uri);
            } else {
                return null;
            }
        }
    }

    /**
     * 将生成的图片保存到本地
     */
    private Uri saveShareImage(Bitmap capturedBitmap,String imageName) {
        // The file sits in the sampleapp folder of external storage and is named after imageName,
        // so the name 邀请好友 gives sampleapp/邀请好友.jpg. Any earlier file there is deleted, so each
        // save replaces the last capture. An I/O error is printed and the method returns null.
        File imageFile = null;
        try {
            String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/sampleapp/"+imageName+".jpg";
            imageFile = new File(sdcardPath);
            if (imageFile != null) {
                if (imageFile.exists())
                    imageFile.delete();
            }
            // After a successful delete this branch runs; mkdirs creates the folder on first use,
            // and both branches end in queryImageUri, so the caller gets its URI or null.
            if (!imageFile.exists()) {
                imageFile.getParentFile().mkdirs();
                imageFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(imageFile);
                capturedBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
                // 查询存入相册的图片路径
                return queryImageUri(context, imageFile);
            } else {
                // 查询存入相册的图片路径
                return queryImageUri(context, imageFile);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encodes the link as a 400 by 400 QR bitmap through QrCodeUtil and shows it in qrCodeIv.
     */
    private void showQrCode(String url) {
        Bitmap qrBitmap = QrCodeUtil.createQrCode(url, 400, 400, null);
        qrCodeIv.setImageBitmap(qrBitmap);
    }

    @Override
    protected void initView() {
        // Binding comes first because every later step touches a bound view.
        ButterKnife.bind(this);
        context = this;


        setTopTitle("");

        // titleLayout comes from BaseActivity and may be null; when it is present its background
        // is made fully transparent.
        if (titleLayout != null) {
            titleLayout.setBackgroundColor(Color.parseColor("#00000000"));
        }
        // On API 24 and above, reflection sets the DecorView's semi-transparent status bar color
        // to transparent; any failure is swallowed and the default color stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Class clazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = clazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
            } catch (Exception e) {
            }
        }
        StatusBarUtil.adapt(titleLayout);

        inviteUrl = getIntent().getStringExtra("invite_url");
        inviteCode = getIntent().getStringExtra("invite_code");

        LogUtil.log("", "ShareQrCodeActivity = " + inviteUrl + ", " + inviteCode);

        // Empty or missing extras leave the QR image and the code text as the layout defines them.
        if (!TextUtils.isEmpty(inviteUrl))
            showQrCode(inviteUrl);
        if (!TextUtils.isEmpty(inviteCode))
            inviteCodeTv.setText(inviteCode);
    }

    @OnClick({R.id.share_link_tv, R.id.save_code_tv, R.id.copy_link_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.save_code_tv:
                // Until an image is saved, storage permissions are requested and onStorageGranted() saves it.
                if(!TextUtils.isEmpty(savedImageUri)){
                    showToast("保存成功");
                }else{
                    checkPermissions(10001,permissions);
                }
                break;
            case R.id.copy_link_tv:
                // Without a link nothing is copied, and the method returns before the success
                // toast.
                if (TextUtils.isEmpty(inviteUrl)) {
                    showToast("未获取链接");
                    return;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("", inviteUrl);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                showToast("复制成功");
                break;
            case R.id.share_link_tv:
                // Offers the link to the apps that share text.
                intent.setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, inviteUrl);
                startActivity(Intent.createChooser(intent, "分享链接"));
                break;
        }
    }

    /**
     * EasyPermissions calls this after request 10001 is granted. A null URI is stored as an empty
     * string, so no toast appears and the next save click asks again.
     */
    @AfterPermissionGranted(10001)
    private void onStorageGranted() {
        Uri imageUri = saveShareImage(captureShareBitmap(),"邀请好友");
        savedImageUri = imageUri == null ? "" : imageUri.toString();
        if(!TextUtils.isEmpty(savedImageUri))
        showToast("保存成功");
    }

}
