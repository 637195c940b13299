package com.qualanex.xlty;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.xlty.ui.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Starts the app from its launcher against the server stand-in and prints what the home screen
 * shows (README: the start command).
 */
public class StartAppTest extends AppTestBase {

    @Test
    public void launcherShowsBannerAndOrderForm() throws Exception {
        Activity home = launch();
        assertTrue(home instanceof MainActivity);
        ViewGroup banner = home.findViewById(R.id.main_banner);
        waitUntil(() -> banner.getChildCount() > 0);
        System.out.println("== home screen (" + banner.getChildCount() + " banner images) ==\n"
                + shownTexts(home.findViewById(R.id.drawerLayout)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.select_start_point_tv).getVisibility());
    }
}
