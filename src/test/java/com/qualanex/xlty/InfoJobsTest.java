/*
 * Robolectric tests that drive the app's informational screens, mostly starting from the launcher:
 * the system-message list and its article detail, the seven drawer rows, customer service,
 * settings with its agreements, about page and version check, feedback, the city list reached from
 * the point picker, the conversation link and the recharge record screen. Tests that need an
 * account log in as USER. They tap views by id and follow the intent each tap started to the next
 * screen. They change server state, such as articles or the offered version, through the server
 * object before the tap that reads it, then compare screen texts with what the server returns.
 */
package com.qualanex.xlty;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.FragmentHostActivity;
import com.qualanex.xlty.ui.activity.AboutUsActivity;
import com.qualanex.xlty.ui.activity.ArticleDetailActivity;
import com.qualanex.xlty.ui.activity.ContactServiceActivity;
import com.qualanex.xlty.ui.activity.CouponActivity;
import com.qualanex.xlty.ui.activity.FeedbackActivity;
import com.qualanex.xlty.ui.activity.InviteActivity;
import com.qualanex.xlty.ui.activity.LoginActivity;
import com.qualanex.xlty.ui.activity.OrderActivity;
import com.qualanex.xlty.ui.activity.RechargeRecordActivity;
import com.qualanex.xlty.ui.activity.RichTextActivity;
import com.qualanex.xlty.ui.activity.SelectPointActivity;
import com.qualanex.xlty.ui.activity.SystemSetActivity;
import com.qualanex.xlty.ui.activity.WalletActivity;
import com.qualanex.xlty.ui.common.UpdateActivity;
import com.qualanex.xlty.ui.user.ChoseCityListActivity;
import com.qualanex.xlty.ui.user.ConversationActivity;
import com.qualanex.xlty.util.LoginUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages, articles, drawer rows, service, settings, feedback, city list, conversation link and the
 * recharge record screen, run from the launcher against the server stand-in.
 */
public class InfoJobsTest extends AppTestBase {
    /**
     * Phone number used as the login account; feedback is stored on the server prefixed with it,
     * as feedbackSentOnlyWithText checks.
     */
    private static final String USER = "13800000000";

    /**
     * Reads the HTML the rich-text screen last loaded into its WebView through Robolectric's
     * shadow; with nothing loaded yet the shadow returns null and reading data throws, which is
     * why the settings test waits for a non-null load before calling this.
     */
    private static String webData(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.rich_text_webView)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Taps the view with this id on the given screen and returns the activity of the expected
     * class that the tap started; used for drawer rows and settings rows.
     */
    private <A extends Activity> A row(Activity home, int id, Class<A> screen) {
        click(home, id);
        return follow(home, screen);
    }

    @Test
    public void systemMessagesListOpenAndMarkRead() throws Exception {
        // The list needs a logged-in account; systemMessagesArePagedAndNeedLogin shows the same
        // icon leads to login otherwise.
        login(USER);
        Activity home = launch();
        click(home, R.id.top_view_right_iv);
        Activity host = follow(home, FragmentHostActivity.class);
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // Waits for at least two rows and the older message's title, so both messages are on
        // screen before their order and dots are checked.
        waitUntil(() -> list.getChildCount() >= 2 && shownTexts(list).contains("平台上线公告"));
        assertEquals("系统消息", text(host, R.id.top_title));
        View first = list.getChildAt(0);
        // Newest first: the top row starts with its title and date, and its unread dot is shown.
        assertTrue(shownTexts(first).startsWith("春节期间服务安排\n2024-02-01"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.read_state_iv).getVisibility());

        // Opening the message is what the later refresh shows as read.
        first.performClick();
        ArticleDetailActivity detail = follow(host, ArticleDetailActivity.class);
        // The title is set once the detail has loaded, so waiting for it also means the WebView
        // has content.
        waitUntil(() -> text(detail, R.id.top_title).equals("春节期间服务安排"));
        assertTrue(webData(detail).contains("春节期间客服时间为 10:00-16:00。"));

        // The server keeps the read mark: pulled again, the row has no dot; the other one still has.
        ((com.qualanex.toolslibrary.library.refresh.PtrFrameLayout) host.findViewById(R.id.refresh_layout)).autoRefresh();
        waitUntil(() -> list.getChildAt(0).findViewById(R.id.read_state_iv).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.read_state_iv).getVisibility());
    }

    @Test
    public void systemMessagesArePagedAndNeedLogin() throws Exception {
        // Not logged in: the message icon leads to the login screen instead of the list.
        Activity home = launch();
        click(home, R.id.top_view_right_iv);
        follow(home, LoginActivity.class);

        // Ten new articles join the two already on the server, as
        // systemMessagesListOpenAndMarkRead sees them: twelve in all, one page of ten plus two.
        for (int i = 1; i <= 10; i++) server.addArticle("通知" + i, "<p>内容" + i + "</p>");
        // The same home screen is reused, so after login the second tap on the icon opens the
        // list.
        login(USER);
        click(home, R.id.top_view_right_iv);
        Activity host = follow(home, FragmentHostActivity.class);
        RecyclerView list = host.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 10);
        // The last article added is the newest, so it heads the list.
        assertTrue(shownTexts(list.getChildAt(0)).startsWith("通知10\n"));
        assertEquals(11, list.getAdapter().getItemCount()); // 10 rows and the load-more footer
        // Jumping to the footer and scrolling past it asks for the second page.
        list.scrollToPosition(10);
        list.scrollBy(0, 10000);
        // The second page brings the last two articles: twelve rows and the footer make 13.
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        waitUntil(() -> shownTexts(list).contains("平台上线公告"));
        // With all twelve shown, the footer says there is no more.
        assertTrue(shownTexts(list).contains("没有更多了"));
    }

    @Test
    public void drawerRowsOpenTheirScreens() throws Exception {
        // Each row is checked only by the class of the intent it starts; getNextStartedActivity
        // removes that intent, so the next row's check sees only its own.
        Activity home = homeWithDrawer(USER);
        // Pairs of drawer row id and the activity that row must start, in drawer order.
        Object[][] rows = {{R.id.drawer_ll1, OrderActivity.class}, {R.id.drawer_ll2, WalletActivity.class},
                {R.id.drawer_ll3, CouponActivity.class}, {R.id.drawer_ll4, InviteActivity.class},
                {R.id.drawer_ll5, FeedbackActivity.class}, {R.id.drawer_ll6, ContactServiceActivity.class},
                {R.id.drawer_ll7, SystemSetActivity.class}};
        for (Object[] r : rows) {
            click(home, (Integer) r[0]);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) r[1]).getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void contactServiceShowsAndDialsTheNumber() throws Exception {
        Activity home = homeWithDrawer(USER);
        ContactServiceActivity service = row(home, R.id.drawer_ll6, ContactServiceActivity.class);
        // Number and hours come from the server, so wait for the number before checking the rest.
        waitUntil(() -> text(service, R.id.service_phone_tv).equals("400-000-0000"));
        assertEquals("联系客服", text(service, R.id.top_title));
        assertEquals("（服务时间：09:00-18:00）", text(service, R.id.service_time_tv));
        // The confirm button opens the dialer with the number filled in rather than calling it.
        click(service, R.id.confirm_tv);
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:400-000-0000"), dial.getData());
    }

    @Test
    public void settingsAgreementsAboutUs() throws Exception {
        Activity home = homeWithDrawer(USER);
        SystemSetActivity set = row(home, R.id.drawer_ll7, SystemSetActivity.class);
        assertEquals("设置", text(set, R.id.top_title));
        // Same version text as the about screen shows at the end of the test.
        assertEquals("V1.0.0", text(set, R.id.version_tv));

        // Waits out the 0.5 s tap guard so the tap on set_ll2 is accepted.
        Thread.sleep(510);
        click(set, R.id.set_ll2);
        Intent next = shadowOf(set).getNextStartedActivity();
        // A second tap within 0.5 s opens nothing.
        click(set, R.id.set_ll3);
        assertNull(shadowOf(set).getNextStartedActivity());
        // The agreement screen is built from the intent captured before the ignored tap; its title
        // is set at once, while its text arrives from the server later.
        RichTextActivity user = Robolectric.buildActivity(RichTextActivity.class, next).setup().get();
        assertEquals("用户协议", text(user, R.id.top_title));
        waitUntil(() -> shadowOf((WebView) user.findViewById(R.id.rich_text_webView)).getLastLoadDataWithBaseURL() != null);
        assertTrue(webData(user).contains("用户协议：使用本平台即表示您同意本协议。"));

        Thread.sleep(510);
        // Each later row again waits out the guard first, so every tap here is accepted.
        RichTextActivity privacy = row(set, R.id.set_ll3, RichTextActivity.class);
        assertEquals("隐私政策", text(privacy, R.id.top_title));
        waitUntil(() -> shadowOf((WebView) privacy.findViewById(R.id.rich_text_webView)).getLastLoadDataWithBaseURL() != null);
        assertTrue(webData(privacy).contains("隐私政策：我们仅收集提供服务所需的信息。"));

        Thread.sleep(510);
        AboutUsActivity about = row(set, R.id.set_ll5, AboutUsActivity.class);
        assertEquals("关于我们", text(about, R.id.top_title));
        assertEquals("V1.0.0", text(about, R.id.version_tv));
    }

    @Test
    public void versionCheckSaysNewestOrOpensUpdate() throws Exception {
        Activity home = homeWithDrawer(USER);
        SystemSetActivity set = row(home, R.id.drawer_ll7, SystemSetActivity.class);
        // While the server offers the app's own version, the check only toasts and starts nothing.
        click(set, R.id.set_ll4);
        waitUntil(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(set).getNextStartedActivity());

        // The server now offers 1.1.0, so the same tap opens the update screen.
        server.setVersion("1.1.0", 2, true);
        click(set, R.id.set_ll4);
        // peek leaves the intent queued so the builder below can take it.
        waitUntil(() -> shadowOf(set).peekNextStartedActivity() != null);
        ActivityController<UpdateActivity> c = Robolectric.buildActivity(UpdateActivity.class,
                shadowOf(set).getNextStartedActivity()).setup();
        UpdateActivity update = c.get();
        assertEquals("发现新版本 V1.1.0", text(update, R.id.version_tv));
        assertEquals("修复已知问题", text(update, R.id.update_text_tv));
        click(update, R.id.download_tv);
        Intent download = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download link is the server's base URL with /api/ replaced by the APK path, opened
        // as a view intent.
        assertEquals(server.baseUrl().replace("/api/", "/uploads/app-release.apk"), download.getDataString());
        // A forced update can't be left.
        update.onBackPressed();
        assertFalse(update.isFinishing());
    }

    @Test
    public void feedbackSentOnlyWithText() throws Exception {
        Activity home = homeWithDrawer(USER);
        FeedbackActivity feedback = row(home, R.id.drawer_ll5, FeedbackActivity.class);
        // Empty text: only a toast, and no feedback reaches the server.
        click(feedback, R.id.submit_tv);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.opinions().isEmpty());

        type(feedback, R.id.content_et, "司机很准时");
        click(feedback, R.id.submit_tv);
        // The screen closes once the server has taken the feedback.
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.opinions().size());
        // Stored as the account number, a colon and the text.
        assertEquals(USER + ": 司机很准时", server.opinions().get(0));
    }

    @Test
    public void cityListFillsJumpsAndReturnsToPicker() throws Exception {
        // Location permissions are granted before the picker starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        login(USER);
        Activity home = launch();
        click(home, R.id.select_start_point_tv);
        // The picker is built through a controller kept in pc, so it can later be paused and
        // resumed.
        ActivityController<SelectPointActivity> pc = Robolectric.buildActivity(SelectPointActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        SelectPointActivity picker = pc.get();
        click(picker, R.id.top_city_ll);
        ChoseCityListActivity cities = follow(picker, ChoseCityListActivity.class);
        assertEquals("城市列表", text(cities, R.id.top_title));
        ListView list = cities.findViewById(R.id.listview);
        // Five cities from the server, one text line per row, in the order shown below.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 5);
        assertEquals("杭州市\n宁波市\n上海市\n南京市\n苏州市\n", shownTexts(list));

        // No location: the current-city row only says so.
        click(cities, R.id.city_tv_now);
        assertEquals("暂无定位信息!", ShadowToast.getTextOfLatestToast());
        assertFalse(cities.isFinishing());

        View bar = cities.findViewById(R.id.bar);
        // Positions follow the list order: S gives 2, N gives 1, and A, with no city under it,
        // leaves the selection at 1.
        touch(bar, 'S');
        // The select view shows the letter touched.
        assertEquals("S", text(cities, R.id.select));
        assertEquals(2, list.getSelectedItemPosition());
        touch(bar, 'N');
        assertEquals(1, list.getSelectedItemPosition());
        touch(bar, 'A');
        assertEquals(1, list.getSelectedItemPosition());

        list.performItemClick(list.getChildAt(3), 3, 3); // what a tap on the row does
        assertTrue(cities.isFinishing());
        // Tapping a city stores it as the region and closes the list.
        assertEquals("南京市", LoginUtil.getRegion().getName());
        // Pausing and resuming the picker makes it show the stored region in its city label.
        pc.pause().resume();
        assertEquals("南京市", text(picker, R.id.top_city_tv));
    }

    /** A touch on the letter bar at the letter's row. */
    private static void touch(View bar, char letter) {
        // The bar is treated as 27 equal slots, A to Z and then #; index is the slot number.
        int index = letter == '#' ? 26 : letter - 'A';
        // The middle of the slot: for S, index 18, on a 540 px bar y = 18.5 × 540 / 27 = 370.
        float y = (index + 0.5f) * bar.getHeight() / 27;
        // Down and up share one time and point; x 5 keeps the touch near the bar's left edge.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
    }

    @Test
    public void conversationLinkShowsTitle() {
        // The link carries targetId and title in its query; the screen shows the title as its
        // heading.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xlty://conversation?targetId=42&title=%E5%AE%A2%E6%9C%8D"));
        // Resolving through the package manager checks that the manifest's intent filter maps this
        // link to the conversation screen.
        android.content.pm.ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(ConversationActivity.class.getName(), ri.activityInfo.name);
        // An explicit class is set so Robolectric builds the resolved activity with the link as
        // its intent.
        link.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, link).setup().get();
        assertEquals("客服", text(chat, R.id.top_title));
    }

    @Test
    public void rechargeRecordOpensEmpty() {
        // Built with no extras; it stays open and has no title_layout view.
        RechargeRecordActivity a = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        assertFalse(a.isFinishing());
        assertNull(a.findViewById(R.id.title_layout));
    }
}
