package com.qualanex.xlty;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.aliyun.aliyunface.api.ZIMFacade;
import com.qsystem.xianglongtuoyun.R;
import com.qualanex.xlty.ui.MainActivity;
import com.qualanex.xlty.ui.activity.EnterpriseAuthActivity;
import com.qualanex.xlty.ui.activity.ForgetPsdActivity;
import com.qualanex.xlty.ui.activity.LoginActivity;
import com.qualanex.xlty.ui.activity.ModifyNickNameActivity;
import com.qualanex.xlty.ui.activity.PasswordSetActivity;
import com.qualanex.xlty.ui.activity.PersonalAuthActivity;
import com.qualanex.xlty.ui.activity.RegisterActivity;
import com.qualanex.xlty.ui.activity.SystemSetActivity;
import com.qualanex.xlty.ui.activity.UserInfoActivity;
import com.qualanex.xlty.util.LoginUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs run from the launcher: register, log in, forgotten and changed password, log
 * out, profile (avatar, nickname) and personal and company verification.
 */
public class AccountJobsTest extends AppTestBase {
    private static final String DEMO = "13800000000";

    private static boolean toastIs(String s) {
        return s.equals(ShadowToast.getTextOfLatestToast());
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The home screen, logged out: a gated action (the message icon) opens the login screen. */
    private LoginActivity loginScreen(MainActivity home) {
        click(home, R.id.top_view_right_iv);
        return follow(home, LoginActivity.class);
    }

    private static void logIn(LoginActivity login, String account, String password) {
        type(login, R.id.account_et, account);
        type(login, R.id.password_et, password);
        click(login, R.id.login_tv);
    }

    /** Logged in as DEMO: drawer → avatar → 个人信息, once the user is shown. */
    private UserInfoActivity userInfo() throws Exception {
        MainActivity home = homeWithDrawer(DEMO);
        click(home, R.id.avatar_iv);
        UserInfoActivity info = follow(home, UserInfoActivity.class);
        waitUntil(() -> text(info, R.id.phone_tv).equals(DEMO));
        return info;
    }

    /** The clock of the SMS countdown, once a test sets it (RxJava's computation scheduler). */
    private final TestScheduler clock = new TestScheduler();

    /** The code screen's 60-second countdown runs out: the send button offers a new code. */
    private void countdownEnds(Activity a) {
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("重新获取", text(a, R.id.send_code_tv));
        assertTrue(a.findViewById(R.id.send_code_tv).isClickable());
    }

    /** Answers the album the screen opened with a picture, and waits for its upload when the server takes it. */
    private static void pickPicture(Activity a, boolean taken) {
        ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2}));
        ShadowToast.reset();
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
        if (taken) waitUntil(() -> toastIs("上传成功"));
    }

    /** 个人信息: avatar → 更换头像 → 相册 → picture uploaded → 保存. */
    private void changeAvatar(UserInfoActivity info, boolean taken) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        click(info, R.id.avatar_iv);
        click(info, R.id.update_avatar_tv);
        DialogFragment sheet = null;
        for (Fragment f : info.getSupportFragmentManager().getFragments()) if (f instanceof DialogFragment) sheet = (DialogFragment) f;
        sheet.getView().findViewById(R.id.album_tv).performClick();
        pickPicture(info, taken);
        click(info, R.id.save_update_avatar_tv);
    }

    private Object state(String key) {
        return server.userState(DEMO).get(key);
    }

    @Test
    public void registerLogsTheNewUserIn() throws Exception {
        MainActivity home = (MainActivity) launch();
        LoginActivity login = loginScreen(home);
        click(login, R.id.register_tv);
        RegisterActivity reg = follow(login, RegisterActivity.class);
        String mobile = "13900000001";
        type(reg, R.id.input_phone_et, mobile);
        click(reg, R.id.agreement_iv);
        click(reg, R.id.next_tv);
        waitUntil(() -> text(reg, R.id.send_code_tv).endsWith("秒后重新发送"));
        assertTrue(shown(reg, R.id.second_ll));
        assertEquals("验证码已发送至+86 " + mobile, text(reg, R.id.login_content_tv));
        type(reg, R.id.input_code_et, server.smsCode(mobile, "register"));
        click(reg, R.id.confirm_code_tv);
        waitUntil(() -> shown(reg, R.id.third_ll));
        type(reg, R.id.input_password_et, "pw8888");
        click(reg, R.id.confirm_tv);
        waitUntil(reg::isFinishing);

        assertTrue(LoginUtil.isLogin());
        assertTrue(login.isFinishing());
        waitUntil(() -> text(home, R.id.phone_tv).equals(mobile));
        assertEquals("用户0001", server.userState(mobile).get("username"));
    }

    @Test
    public void registerChecksInputAndPanelsFollowTheStep() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        MainActivity home = (MainActivity) launch();
        LoginActivity login = loginScreen(home);
        click(login, R.id.register_tv);
        RegisterActivity reg = follow(login, RegisterActivity.class);
        click(reg, R.id.next_tv);
        assertTrue(toastIs("请输入手机号"));
        type(reg, R.id.input_phone_et, "1390000");
        click(reg, R.id.next_tv);
        assertTrue(toastIs("请输入正确的手机号格式"));
        type(reg, R.id.input_phone_et, DEMO);
        click(reg, R.id.next_tv);
        assertTrue(toastIs("请仔细阅读并同意隐私协议并勾选"));
        click(reg, R.id.agreement_iv);
        click(reg, R.id.next_tv);
        waitUntil(() -> toastIs("该手机号已注册"));
        assertTrue(shown(reg, R.id.first_ll));

        String mobile = "13900000002";
        type(reg, R.id.input_phone_et, mobile);
        click(reg, R.id.next_tv);
        waitUntil(() -> shown(reg, R.id.second_ll));
        click(reg, R.id.back_iv);          // code panel → phone panel
        assertTrue(shown(reg, R.id.first_ll));
        assertFalse(reg.isFinishing());
        click(reg, R.id.next_tv);
        waitUntil(() -> shown(reg, R.id.second_ll));
        countdownEnds(reg);
        click(reg, R.id.send_code_tv);
        assertFalse(reg.findViewById(R.id.send_code_tv).isClickable());   // a new code is on its way
        click(reg, R.id.confirm_code_tv);
        assertTrue(toastIs("请输入验证码"));
        type(reg, R.id.input_code_et, "x");
        click(reg, R.id.confirm_code_tv);
        waitUntil(() -> toastIs("验证码错误"));
        type(reg, R.id.input_code_et, server.smsCode(mobile, "register"));
        click(reg, R.id.confirm_code_tv);
        waitUntil(() -> shown(reg, R.id.third_ll));
        click(reg, R.id.back_iv);          // password panel → code panel
        assertTrue(shown(reg, R.id.second_ll));
        click(reg, R.id.back_iv);          // code panel → phone panel
        assertTrue(shown(reg, R.id.first_ll));
        click(reg, R.id.back_iv);          // phone panel → closed
        assertTrue(reg.isFinishing());
        assertFalse(LoginUtil.isLogin());
        assertEquals(null, server.userState(mobile));
    }

    @Test
    public void loginKeepsSessionAndHomeLoadsUserAndSpecs() throws Exception {
        MainActivity home = (MainActivity) launch();
        LoginActivity login = loginScreen(home);
        logIn(login, DEMO, "");
        assertTrue(toastIs("请输入密码"));
        logIn(login, DEMO, "wrong");
        waitUntil(() -> toastIs("账号或密码错误"));
        assertFalse(LoginUtil.isLogin());

        logIn(login, DEMO, "123456");
        waitUntil(login::isFinishing);
        assertTrue(LoginUtil.isLogin());
        waitUntil(() -> text(home, R.id.phone_tv).equals(DEMO));
        String specs = shownTexts(openRequirements(home));   // the spec list loaded after "login_success"
        assertTrue(specs, specs.contains("车型") && specs.contains("板车类型"));

        List<Throwable> crashes = new ArrayList<>();   // what an answer's handler throws on the main thread
        RxJavaPlugins.setErrorHandler(crashes::add);
        LoginUtil.saveLogin("stale", DEMO, "");   // a session the server no longer knows
        MainActivity again = (MainActivity) launch();   // its refused user info leaves the header as kept
        assertEquals(DEMO, text(again, R.id.phone_tv));
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void forgotPasswordFromLoginScreenSetsANewOne() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        MainActivity home = (MainActivity) launch();
        LoginActivity login = loginScreen(home);
        type(login, R.id.account_et, DEMO);
        click(login, R.id.forget_psd_tv);
        ForgetPsdActivity forget = follow(login, ForgetPsdActivity.class);
        waitUntil(() -> text(forget, R.id.login_content_tv).equals("验证码已发送至+86 " + DEMO));
        countdownEnds(forget);
        click(forget, R.id.send_code_tv);
        assertFalse(forget.findViewById(R.id.send_code_tv).isClickable());   // a new code is on its way
        click(forget, R.id.next_tv);
        assertTrue(toastIs("请输入验证码"));
        type(forget, R.id.input_code_et, server.smsCode(DEMO, "resetpwd"));
        click(forget, R.id.next_tv);
        assertTrue(shown(forget, R.id.second_ll));
        type(forget, R.id.input_password_et, "newpw1");
        click(forget, R.id.confirm_tv);
        waitUntil(forget::isFinishing);

        logIn(login, DEMO, "123456");
        waitUntil(() -> toastIs("账号或密码错误"));
        logIn(login, DEMO, "newpw1");
        waitUntil(LoginUtil::isLogin);
    }

    @Test
    public void changePasswordInSettingsAndForgetLinkUsesOwnNumber() throws Exception {
        MainActivity home = homeWithDrawer(DEMO);
        click(home, R.id.drawer_ll7);
        SystemSetActivity settings = follow(home, SystemSetActivity.class);
        click(settings, R.id.set_ll1);
        PasswordSetActivity set = follow(settings, PasswordSetActivity.class);
        type(set, R.id.input_old_psd_et, "bad");
        type(set, R.id.input_new_psd_et, "changed9");
        click(set, R.id.confirm_tv);
        waitUntil(() -> toastIs("原密码错误"));
        assertFalse(set.isFinishing());

        click(set, R.id.forget_old_password_tv);
        ForgetPsdActivity forget = follow(set, ForgetPsdActivity.class);
        waitUntil(() -> text(forget, R.id.login_content_tv).equals("验证码已发送至+86 " + DEMO));
        assertNotNull(server.smsCode(DEMO, "resetpwd"));

        type(set, R.id.input_old_psd_et, "123456");
        click(set, R.id.confirm_tv);
        waitUntil(set::isFinishing);
        LoginUtil.logout();
        LoginActivity login = loginScreen(home);
        logIn(login, DEMO, "changed9");
        waitUntil(LoginUtil::isLogin);
    }

    @Test
    public void logoutFromDrawerClearsSessionAndGatesAskForLogin() throws Exception {
        MainActivity home = homeWithDrawer(DEMO);
        click(home, R.id.exit_app_tv);
        confirm("是否退出当前账号?");
        assertFalse(LoginUtil.isLogin());
        click(home, R.id.submit_tv);
        follow(home, LoginActivity.class);
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void userInfoChangesNicknameAndAvatarKeepingTheOtherFields() throws Exception {
        UserInfoActivity info = userInfo();
        assertEquals("demo", text(info, R.id.modify_name_tv));
        assertEquals("未认证", text(info, R.id.person_auth_state_tv));
        assertEquals("未认证", text(info, R.id.business_auth_state_tv));
        click(info, R.id.avatar_iv);
        click(info, R.id.save_update_avatar_tv);
        assertTrue(toastIs("请上传图片"));
        click(info, R.id.top_left);         // edit mode → profile rows
        assertTrue(shown(info, R.id.origin_ll));

        changeAvatar(info, true);
        waitUntil(() -> !"".equals(state("avatar")));
        String avatar = (String) state("avatar");
        assertTrue(avatar, avatar.startsWith(server.baseUrl().replace("/api/", "/uploads/")));
        assertEquals("demo", state("username"));
        waitUntil(() -> avatar.equals(LoginUtil.getAvatar()));   // home reloaded the user

        click(info, R.id.top_left);
        click(info, R.id.modify_name_ll);
        ModifyNickNameActivity nick = follow(info, ModifyNickNameActivity.class);
        waitUntil(() -> text(nick, R.id.nick_name_et).equals("demo"));
        type(nick, R.id.nick_name_et, "小龙");
        click(nick, R.id.save_tv);
        waitUntil(nick::isFinishing);
        assertEquals("小龙", state("username"));
        assertEquals(avatar, state("avatar"));
        back(info, nick);
        assertEquals("小龙", text(info, R.id.modify_name_tv));

        changeAvatar(info, true);
        waitUntil(() -> !avatar.equals(state("avatar")));
        assertEquals("小龙", state("username"));

        server.stop();   // a fresh server knows no session: the upload is refused and leaves nothing to save
        server = StubServer.start(0);
        System.setProperty("xlty.base_url", server.baseUrl());
        changeAvatar(info, false);
        assertTrue(toastIs("请上传图片"));
    }

    @Test
    public void personalVerificationShowsVerifiedState() throws Exception {
        UserInfoActivity info = userInfo();
        click(info, R.id.private_auth_ll);
        PersonalAuthActivity auth = follow(info, PersonalAuthActivity.class);
        waitUntil(() -> shown(auth, R.id.not_auth_ll));
        type(auth, R.id.auth_name_et, "张三");
        type(auth, R.id.auth_id_et, "110101199001011234");
        click(auth, R.id.auth_tv);
        waitUntil(() -> shown(auth, R.id.auth_finish_ll));
        assertEquals("张三", text(auth, R.id.auth_name_tv));
        assertEquals("110****1234", text(auth, R.id.auth_id_tv));
        assertEquals(1, state("authentication"));
        waitUntil(() -> text(info, R.id.person_auth_state_tv).equals("已认证"));   // "auth_success"
    }

    @Test
    public void personalVerificationChecksInputAndFailedFaceSubmitsNothing() throws Exception {
        UserInfoActivity info = userInfo();
        click(info, R.id.private_auth_ll);
        PersonalAuthActivity auth = follow(info, PersonalAuthActivity.class);
        waitUntil(() -> shown(auth, R.id.not_auth_ll));
        click(auth, R.id.auth_tv);
        assertTrue(toastIs("请输入姓名"));
        type(auth, R.id.auth_name_et, "张三");
        click(auth, R.id.auth_tv);
        assertTrue(toastIs("请输入身份证号"));
        type(auth, R.id.auth_id_et, "110101199001011234");
        ZIMFacade.setOutcome(2006, "人脸比对失败");
        click(auth, R.id.auth_tv);
        waitUntil(() -> toastIs("认证失败 = 2006, 人脸比对失败"));
        assertTrue(shown(auth, R.id.not_auth_ll));
        assertEquals(0, state("authentication"));
    }

    @Test
    public void companyVerificationUploadsLicenseAndShowsPending() throws Exception {
        UserInfoActivity info = userInfo();
        click(info, R.id.business_auth_state_ll);
        EnterpriseAuthActivity company = follow(info, EnterpriseAuthActivity.class);
        click(company, R.id.submit_tv);
        assertTrue(toastIs("请上传营业执照"));
        click(company, R.id.license_iv);
        pickPicture(company, true);
        click(company, R.id.submit_tv);
        waitUntil(company::isFinishing);
        assertEquals(0, state("company_auth"));
        waitUntil(() -> text(info, R.id.business_auth_state_tv).equals("审核中"));
    }
}
