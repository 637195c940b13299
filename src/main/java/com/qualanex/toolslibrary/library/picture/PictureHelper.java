package com.qualanex.toolslibrary.library.picture;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes a photo or picks one picture from the album, and hands back its file path. Files go to the
 * cache dir's "pictures" folder and are shared through the FileProvider
 * "{package}.fileprovider" (res/xml/tl_file_paths.xml). Cropping uses the system crop screen
 * where one exists; otherwise the picked picture is returned as it is.
 */
public class PictureHelper {
    private static final int REQUEST_CAMERA = 20000, REQUEST_ALBUM = 20001, REQUEST_CROP = 20002;
    private final Activity activity;
    private File cameraFile;
    private File cropFile;
    private boolean crop;

    public PictureHelper(Activity activity) {
        this.activity = activity;
    }

    /** Starts the camera (request 20000); the photo is written to getCameraFile(). */
    public void openCamera() {
        cameraFile = newFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, share(cameraFile));
        activity.startActivityForResult(grant(intent), REQUEST_CAMERA);
    }

    public File getCameraFile() {
        return cameraFile;
    }

    /** The album picks one picture, so this changes nothing. */
    public void setMaxNum(int maxNum) {
    }

    /** Crops the picked picture before it is handed back. */
    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    /** The system picker has no camera entry, so this changes nothing. */
    public void setShowCamera(boolean showCamera) {
    }

    /** The album offers every image type, so this changes nothing. */
    public void setShowGif(boolean showGif) {
    }

    /** Opens the album (request 20001). */
    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /** Handles the album and crop results; other request codes are ignored. */
    public void handleResult(int requestCode, int resultCode, Intent data, OnResultListener listener) {
        if (requestCode != REQUEST_ALBUM && requestCode != REQUEST_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || (requestCode == REQUEST_ALBUM && data == null)) {
            listener.onCancel();
            return;
        }
        List<String> paths = new ArrayList<>();
        if (requestCode == REQUEST_CROP) {
            paths.add(cropFile.getPath());
            listener.onResult(paths);
            return;
        }
        try {
            if (data.getData() != null) {
                paths.add(copy(data.getData()).getPath());
            }
        } catch (IOException e) {
            listener.onCancel();
            return;
        }
        if (crop && paths.size() == 1 && startCrop(new File(paths.get(0)))) {
            return;
        }
        listener.onResult(paths);
    }

    private boolean startCrop(File source) {
        cropFile = newFile();
        Uri out = share(cropFile);
        Intent intent = new Intent("com.android.camera.action.CROP").setDataAndType(share(source), "image/*")
                .putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
                .putExtra(MediaStore.EXTRA_OUTPUT, out);
        intent.setClipData(ClipData.newRawUri("", out));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivityForResult(grant(intent), REQUEST_CROP);
        return true;
    }

    private File newFile() {
        File dir = new File(activity.getCacheDir(), "pictures");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    private Uri share(File file) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }

    private static Intent grant(Intent intent) {
        return intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    private File copy(Uri uri) throws IOException {
        File file = newFile();
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return file;
    }

    public interface OnResultListener {
        void onResult(List<String> paths);

        void onCancel();
    }
}
