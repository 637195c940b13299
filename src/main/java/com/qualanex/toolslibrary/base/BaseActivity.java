package com.qualanex.toolslibrary.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.library.picture.PictureHelper;
import com.qualanex.toolslibrary.utils.ToastUtil;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of every screen: sets the layout, finds the optional title bar (layout/title_bar), attaches
 * the presenter and then calls initView.
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxLifecycleActivity {
    protected P mPresenter;
    /** Title-bar views; each is null when the layout has no title bar. */
    protected FrameLayout titleLayout;
    protected ImageView backIv;
    protected TextView titleTv;
    protected TextView titleRightTv;
    protected ImageView topRightIv;
    private View topLine;
    private PictureHelper pictureHelper;

    /** The content layout, or 0 for none. */
    protected abstract int getLayoutId();

    /** Runs once, after the layout and the title bar are set up. */
    protected abstract void initView();

    protected P createPresenter() {
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        titleLayout = findViewById(R.id.title_layout);
        backIv = findViewById(R.id.top_left);
        titleTv = findViewById(R.id.top_title);
        titleRightTv = findViewById(R.id.top_right_tv);
        topRightIv = findViewById(R.id.top_right_iv);
        topLine = findViewById(R.id.top_line);
        if (backIv != null) {
            backIv.setOnClickListener(v -> finish());
        }
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /** A short toast; an empty message shows nothing. */
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    public void setTopTitle(String title) {
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    /** The title plus a right-hand text that runs the listener. */
    public void setTitleWithRightText(String title, String rightText, View.OnClickListener listener) {
        setTopTitle(title);
        if (titleRightTv != null) {
            titleRightTv.setText(rightText);
            titleRightTv.setVisibility(View.VISIBLE);
            titleRightTv.setOnClickListener(listener);
        }
    }

    /** The title plus a right-hand icon that runs the listener. */
    public void initTitleBar(String title, @DrawableRes int rightIcon, View.OnClickListener listener) {
        setTopTitle(title);
        if (topRightIv != null) {
            topRightIv.setImageResource(rightIcon);
            topRightIv.setVisibility(View.VISIBLE);
            topRightIv.setOnClickListener(listener);
        }
    }

    /** Shows or hides the line under the title bar. */
    public void setShowTopLine(boolean show) {
        if (topLine != null) {
            topLine.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Lets the content run under a see-through status bar, or not. */
    public void setImmersiveStatusBar(boolean immersive) {
        if (immersive) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Opens the fragment on a page of its own (FragmentHostActivity). */
    public void startFragment(Class<? extends Fragment> cls) {
        startActivity(new Intent(this, FragmentHostActivity.class).putExtra(FragmentHostActivity.EXTRA_FRAGMENT, cls.getName()));
    }

    /**
     * Asks for the permissions. Once all are held (at once if they already are) the method marked
     * {@code @AfterPermissionGranted(requestCode)} runs.
     */
    public void checkPermissions(int requestCode, String... perms) {
        EasyPermissions.requestPermissions(this, "需要以下权限才能继续使用该功能", requestCode, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public PictureHelper getPictureHelper() {
        if (pictureHelper == null) {
            pictureHelper = new PictureHelper(this);
        }
        return pictureHelper;
    }
}
