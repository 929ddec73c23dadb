package com.wellarix.chucang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.BackendServer;

import static org.junit.Assert.assertTrue;

/** Starts the backend stand-in for each test and drives screens the way the app itself joins them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String STAFF = "13800000000";
    protected static final String PASSWORD = "123456";
    protected BackendServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() {
        server = BackendServer.start(18080);
        // What utilcodex's UtilsFileProvider does at a real start (Robolectric installs no providers).
        Utils.init(RuntimeEnvironment.getApplication());
        resetDoubleClick();
    }

    /** PictureSelector ignores a picker or preview call within 800 ms (real time) of the last one. */
    protected static void resetDoubleClick() {
        try {
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Closes the test's screens, so they take no events or replies in the next test, then the server. */
    @After
    public void stopServer() {
        for (ActivityController<?> c : screens) {
            c.pause().stop().destroy();
        }
        // ButterKnife takes the next click only after the main looper ran.
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    protected Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    protected void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        assertTrue("timed out waiting for " + what, false);
    }

    /** Pulls the list down as a user would and waits until the screen ends the refresh. */
    protected void refreshEnds(SmartRefreshLayout l) {
        assertTrue(l.autoRefresh());
        waitFor("refresh ended", () -> !l.isRefreshing());
    }

    /** Pulls up at the end of the list as a user would and waits until the screen ends the load-more. */
    protected void loadMoreEnds(SmartRefreshLayout l) {
        assertTrue(l.autoLoadMore());
        waitFor("load-more ended", () -> !l.isLoading());
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c.get();
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from, i != null);
        assertTrue("started " + i.getComponent() + " not " + cls, i.getComponent().getClassName().equals(cls.getName()));
        return start(cls, i);
    }

    /** Stores a login as LoginActivity does on success. */
    protected void loggedIn() {
        app().getSharedPreferences("mySP", 0).edit().putBoolean("warm_prompt_ido", true)
                .putString("username", STAFF).putString("password", PASSWORD)
                .putString("token", login()).putString("name", "张三")
                .putString("id", "1").putInt("isLogin", 1).commit();
    }

    /** Logs the seed's staff account in on the backend stand-in and returns its token. */
    protected static String login() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/user/staff/login").openConnection();
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(("{\"username\":\"" + STAFF + "\",\"password\":\"" + PASSWORD + "\"}").getBytes("UTF-8"));
            JsonObject reply = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
            return reply.getAsJsonObject("data").get("token").getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The latest toast's text; blankj's ToastUtils shows its text in a view of its own. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : t.getView() == null ? ShadowToast.getTextOfLatestToast() : String.join("", texts(t.getView()));
    }

    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
