/*
 * Robolectric tests for the invite feature. They create invited friends and their orders through
 * the server's HTTP API with api, then open the invite page from the drawer and check what it, the
 * friend list, the reward list and the QR share screen show. Friends register with an invite code
 * and a captcha read from the server object. In invitePageShowsCodeCountsAndProfit, one paid order
 * adds a 10.00 reward to ME's profit and balance. openInvite stores the home screen in a field
 * that a test uses to reopen the page.
 */
package com.qualanex.xlty;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.FragmentHostActivity;
import com.qualanex.xlty.ui.activity.FriendListActivity;
import com.qualanex.xlty.ui.activity.InviteActivity;
import com.qualanex.xlty.ui.activity.PartnerActivity;
import com.qualanex.xlty.ui.activity.ShareQrCodeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invite jobs: invite page, friend list, invite rewards and sharing the invite QR code. */
public class InviteJobsTest extends AppTestBase {
    /**
     * Account whose code is A10001; one 10.00 reward takes its balance to 1010.00, so it starts at
     * 1000.00 on the server.
     */
    private static final String ME = "13800000000";
    /**
     * Home screen from the last openInvite, kept so a test can tap the drawer row again.
     */
    private Activity home;

    /** A friend registers with the invite code; returns the friend's token. */
    private String registerFriend(String mobile, String inviteCode) throws Exception {
        // The code is requested first so smsCode can return it for the register call; an empty
        // inviteCode registers a friend invited by no one.
        api(null, "sms/send", "mobile", mobile, "event", "register");
        return api(null, "user/register", "mobile", mobile, "password", "123456", "invite_code", inviteCode,
                "captcha", server.smsCode(mobile, "register"))
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** The user submits an order and, when pay, pays it in full from the balance. */
    private void order(String token, String mobile, boolean pay) throws Exception {
        // A fixed order between two cities, contacted at the given number; only its number is
        // kept.
        String no = api(token, "user_order/submit", "first_lat", "39.9", "first_lng", "116.4", "first_province", "北京",
                "first_city", "北京", "last_lat", "31.2", "last_lng", "121.5", "last_province", "上海", "last_city", "上海",
                "start_tim", "2030-01-01", "start_time", "8", "end_time", "9", "car_name", "大众",
                "first_username", "张三", "first_mobile", mobile, "last_username", "李四", "last_mobile", mobile,
                "category_id", "1", "freight_id", "1", "plate_id", "1", "payment_type", "1")
                .getAsJsonObject("data").get("no").getAsString();
        if (pay) {
            // The balance is raised first so paying from it with pay_type 3 cannot fall short.
            server.setBalance(mobile, "99999");
            api(token, "user_order/pay", "no", no, "pay_type", "3", "payment_type", "1");
        }
    }

    /** From the launcher, logged in: the drawer, then 邀请好友. */
    private InviteActivity openInvite() throws Exception {
        // Stored in the field for tests that reopen the invite page from the same home screen.
        home = homeWithDrawer(ME);
        click(home, R.id.drawer_ll4);
        return follow(home, InviteActivity.class);
    }

    /** Opens 累计收益 on the invite page: the reward records, once the first page came. */
    private FragmentHostActivity openRewards() throws Exception {
        InviteActivity invite = openInvite();
        click(invite, R.id.total_ll);
        FragmentHostActivity page = follow(invite, FragmentHostActivity.class);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // A +10.00 record in the rows means the first page has arrived.
        waitUntil(() -> rows(list).contains("+10.00"));
        return page;
    }

    private static int galleryImages(Activity a) {
        // Counts the images in the shared media store; try-with-resources closes the cursor.
        try (Cursor c = a.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return c.getCount();
        }
    }

    /** The text the screen offered last to the share sheet. */
    private static String shared(Activity a) {
        // Takes the chooser and returns the text of the share intent wrapped in it; fails if the
        // next started activity is not a chooser.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void invitePageShowsCodeCountsAndProfit() throws Exception {
        // One friend orders and pays, one only registers: two invited, one successful and one
        // 10.00 reward.
        order(registerFriend("13900000001", "A10001"), "13900000001", true);
        registerFriend("13900000002", "A10001");
        InviteActivity invite = openInvite();
        // Counts come from the server, so wait for the invited count first.
        waitUntil(() -> text(invite, R.id.invite_tv).equals("2"));
        assertEquals("邀请有奖：A10001", text(invite, R.id.invite_code_tv));
        assertEquals("1", text(invite, R.id.success_tv));
        assertEquals("10.00", text(invite, R.id.profit_tv));
        assertEquals("1010.00", server.balance(ME));
        assertEquals("成为合伙人", text(invite, R.id.be_partner_tv));
    }

    @Test
    public void friendListShowsInvitedUsersAndWhetherTheyOrdered() throws Exception {
        // The first friend's order stays unpaid, yet its row below still shows it as placed.
        order(registerFriend("13900000001", "A10001"), "13900000001", false);
        registerFriend("13900000002", "A10001");
        registerFriend("13900000003", "A10002");   // invited by the first friend, not by me
        InviteActivity invite = openInvite();
        click(invite, R.id.invite_ll);
        FriendListActivity friends = follow(invite, FriendListActivity.class);
        RecyclerView list = friends.findViewById(R.id.recyclerView);
        // Two rows: the friend invited with A10002 is not this account's.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        String shown = rows(list);
        // Numbers are masked to the first three and last four digits.
        assertTrue(shown, shown.startsWith("139****0001\n邀请时间："));
        assertTrue(shown, shown.contains("已发单\n139****0002\n邀请时间："));
        assertTrue(shown, shown.endsWith("未发单\n"));
        assertFalse(shown, shown.contains("0003"));
    }

    @Test
    public void rewardsListShowsRewardRecordsPagedAndOnlyRewards() throws Exception {
        // Eleven friends register and pay: eleven rewards, one more than a page, and 1000.00 + 11
        // × 10.00 = 1110.00.
        for (int i = 10; i < 21; i++) order(registerFriend("139000000" + i, "A10001"), "139000000" + i, true);
        assertEquals("1110.00", server.balance(ME));
        order(server.tokenFor(ME), ME, true);   // my own payment is no reward
        FragmentHostActivity page = openRewards();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertEquals("邀请奖励", text(page, R.id.top_title));
        assertEquals(10 + 1, list.getAdapter().getItemCount());   // 10 rows and the footer
        list.scrollBy(0, 10000);
        // The second page brings the eleventh record: eleven rows and the footer.
        waitUntil(() -> list.getAdapter().getItemCount() == 11 + 1);
        // Scrolls again so the footer's final text is shown.
        list.scrollBy(0, 10000);
        String shown = rows(list);
        // Every row must be a +10.00 invite reward with its date, ending with the no-more footer.
        assertTrue(shown, shown.matches("(邀请好友奖励\n20\\d\\d-.*\n\\+10.00\n)+没有更多了\n"));
        assertFalse(shown, shown.contains("订单支付"));
    }

    @Test
    public void invitePageFollowsPartnerStateAndWaitsForTheLink() throws Exception {
        api(server.tokenFor(ME), "finance/recharge", "money", "2000", "pay_type", "1");   // the partner deposit
        // Marking the recharge's trade paid completes it without any payment app.
        server.markPaid(server.lastTradeNo());
        InviteActivity invite = openInvite();
        waitUntil(() -> text(invite, R.id.be_partner_tv).equals("已成为合伙人"));
        click(invite, R.id.be_partner_tv);
        assertEquals(PartnerActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());

        server.stop();   // the invite info cannot come: no link to share yet
        click(home, R.id.drawer_ll4);
        InviteActivity offline = follow(home, InviteActivity.class);
        // Waits for the failure toast, so the share tap below comes after the request has failed.
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        click(offline, R.id.share_url_tv);
        // Without the link the tap only toasts and starts nothing.
        assertEquals("正在获取链接", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void friendListWithoutFriendsShowsNoData() throws Exception {
        // One friend with no code and one with another code, so this account has no friends.
        registerFriend("13900000001", "");
        registerFriend("13900000003", "A10002");   // invited by someone else
        InviteActivity invite = openInvite();
        click(invite, R.id.invite_ll);
        RecyclerView list = follow(invite, FriendListActivity.class).findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list).equals("暂无数据\n"));
    }

    @Test
    public void shareQrCodeShowsLinkAndCopiesIt() throws Exception {
        InviteActivity invite = openInvite();
        // Waits until the invite info has loaded, so the link exists.
        waitUntil(() -> text(invite, R.id.invite_code_tv).endsWith("A10001"));
        // The invite link is the server's base URL with /api/ replaced by the register path and
        // this code.
        String url = server.baseUrl().replace("/api/", "/register?invite_code=A10001");
        click(invite, R.id.share_link_tv);
        assertEquals(url, shared(invite));
        click(invite, R.id.share_url_tv);
        ShareQrCodeActivity share = follow(invite, ShareQrCodeActivity.class);
        assertEquals("A10001", text(share, R.id.invite_code_tv));
        // The QR image is decoded with ZXing from its pixels to prove it encodes the same link.
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.qr_code_iv)).getDrawable()).getBitmap();
        // ARGB pixels row by row, as RGBLuminanceSource takes them.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(url, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText());

        click(share, R.id.copy_link_tv);
        ClipboardManager cm = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the first item of the primary clip.
        assertEquals(url, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        click(share, R.id.share_link_tv);
        assertEquals(url, shared(share));
    }

    @Test
    public void shareQrCodeSavesToGalleryOnceStorageMayBeWritten() throws Exception {
        InviteActivity invite = openInvite();
        waitUntil(() -> text(invite, R.id.invite_code_tv).endsWith("A10001"));
        click(invite, R.id.share_url_tv);
        ShareQrCodeActivity share = follow(invite, ShareQrCodeActivity.class);
        // Where the screen writes the image on external storage.
        File image = new File(Environment.getExternalStorageDirectory(), "sampleapp/邀请好友.jpg");
        assertFalse("saved before storage may be written", image.exists());

        // Without storage permission the tap only asks for it, with request code 10001, and writes
        // nothing.
        click(share, R.id.save_code_tv);
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        assertEquals(10001, shadowOf(share).getLastRequestedPermission().requestCode);
        assertFalse(image.exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        // Robolectric does not answer the request by itself, so the grant is passed to the screen
        // by hand with the same code.
        share.onRequestPermissionsResult(10001, perms,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Runs the save work queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(image.exists());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, galleryImages(share));

        // Cleared so the toast checked below must come from the second tap.
        ShadowToast.reset();
        click(share, R.id.save_code_tv);   // already saved: said so, not saved again
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, galleryImages(share));
    }
}
