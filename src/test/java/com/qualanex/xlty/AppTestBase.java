package com.qualanex.xlty;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.aliyun.aliyunface.api.ZIMFacade;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qsystem.xianglongtuoyun.R;
import com.qualanex.xlty.ui.MainActivity;
import com.qualanex.xlty.util.LoginUtil;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a fresh server stand-in on a free port, to which the
 * base URL setting points.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    /**
     * Static state starts afresh: EventBus (screens of earlier tests must not receive this test's
     * events), the Alipay stand-in's next answer and the face check's outcome.
     */
    @Before
    public void startServer() throws Exception {
        for (Field f : new Field[]{EventBus.class.getDeclaredField("defaultInstance"), PayTask.class.getDeclaredField("next")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
        ZIMFacade.setOutcome(1000, "success");
        // Requests run at once on the calling thread, so each answer is queued on the main looper
        // in the order the screen asked: no test races a request it did not wait for.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        server = StubServer.start(0);
        System.setProperty("xlty.base_url", server.baseUrl());
    }

    @After
    public void stopServer() {
        RxJavaPlugins.reset();
        server.stop();
    }

    /**
     * Runs the main looper, letting its clock run (delayed posts, layout frames), until the
     * condition holds; the network answers on other threads.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Logs the given user in as the login screen does. */
    protected void login(String mobile) {
        LoginUtil.saveLogin(server.tokenFor(mobile), mobile, "");
    }

    /** Starts the launcher activity that the manifest names. */
    protected Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Logged in, from the launcher: the home screen with its drawer opened by the top-left icon. */
    protected MainActivity homeWithDrawer(String mobile) throws Exception {
        login(mobile);
        MainActivity home = (MainActivity) launch();
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        click(home, R.id.top_view_left_iv);
        waitUntil(() -> {
            drawer.computeScroll(); // the drawer slides in frame by frame (nothing draws under Robolectric)
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        return home;
    }

    /**
     * Starts the screen that the activity asked for last, as the system would: one asked for with a
     * request code knows its calling activity.
     */
    protected <A extends Activity> A follow(Activity from, Class<A> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        ShadowActivity.IntentForResult asked = shadowOf(from).peekNextStartedActivityForResult();
        ActivityController<A> screen = Robolectric.buildActivity(expected, next);
        if (asked != null && asked.intent == next && asked.requestCode >= 0) {
            shadowOf(screen.get()).setCallingActivity(from.getComponentName());
        }
        return screen.setup().get();
    }

    /** Hands the finished screen's result back to the screen that started it, as the system would. */
    protected static void back(Activity to, Activity from) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the ConfirmDialog showing the question. */
    protected static void confirm(String question) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) d.findViewById(R.id.tl_message)).getText().toString());
        d.findViewById(R.id.tl_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The requirement dialog of an order form, opened once the form has its requirement groups
     * (the user_order/params answer, kept in the form's specList).
     */
    protected static View openRequirements(Activity form) {
        waitUntil(() -> {
            try {
                Field specs = form.getClass().getDeclaredField("specList");
                specs.setAccessible(true);
                return !((List<?>) specs.get(form)).isEmpty();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        click(form, R.id.requirement_tv);
        return ((DialogFragment) ((FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("")).getView();
    }

    /** Picks the named option of each requirement group and confirms; the form shows them. */
    protected static void requirements(Activity form, String... names) {
        View dialog = openRequirements(form);
        for (String n : names) tap(dialog, n);
        tap(dialog, "确定");
        assertEquals(String.join("/", names), text(form, R.id.requirement_tv));
    }

    /** Clicks the clickable view that holds the text. */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** A form POST to the server stand-in's HTTP API with the token (none when null); refused answers fail the test. */
    protected JsonObject api(String token, String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        if (token != null) c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer = new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
        assertEquals(answer.toString(), 1, answer.get("code").getAsInt());
        return answer;
    }

    /** {@link #api} as the logged-in user. */
    protected JsonObject post(String path, String... kv) throws Exception {
        return api(LoginUtil.getToken(), path, kv);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out 480 x 400 px (nothing draws under Robolectric) and returns its shown texts. */
    protected static String rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
        return shownTexts(list);
    }

    /** The texts of the shown TextViews under the view, one a line. */
    public static String shownTexts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(shownTexts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
