/*
 * Drives the app's first-run and everyday flows under Robolectric: the splash screen, the consent
 * dialog and its links, login with its checks, Home's push binding, update prompt and navigation,
 * routing of push-notification clicks, settings, feedback and a loading dialog. Each test taps
 * real views, then checks what the app left in the "mySP" preferences, in MMKV, in the fake
 * server's JSON store and in the queue of started activity intents. The intent helpers below read
 * that queue destructively, so each check consumes the starts it looks at and the order of checks
 * matters. Tests that need a logged-in Home store the login first and rerun the application's
 * start, so a push token exists before Home opens.
 */
package com.wellarix.chucang.core;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.wellarix.chucang.AppTestBase;
import com.wellarix.chucang.R;
import com.wellarix.chucang.app.MyApplication;
import com.wellarix.chucang.view.WebActivity;
import com.wellarix.chucang.view.customer.CustomerManagerActivity;
import com.wellarix.chucang.view.customer.CustomerTagActivity;
import com.wellarix.chucang.view.customer.RegAuditListActivity;
import com.wellarix.chucang.view.home.DriverDeliveryActivity;
import com.wellarix.chucang.view.home.FeedbackActivity;
import com.wellarix.chucang.view.home.HomeActivity;
import com.wellarix.chucang.view.home.SettingActivity;
import com.wellarix.chucang.view.login.LoginActivity;
import com.wellarix.chucang.view.login.SplashUMengActivity;
import com.wellarix.chucang.view.order.OrderMngActivity;
import com.wellarix.chucang.view.order.RefundDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The core jobs from the app's start: consent, login, Home, push routing, settings, feedback. */
public class CoreJobsTest extends AppTestBase {

    /**
     * The app's own preference file, opened private (mode 0); tests both seed it and assert on
     * what the app wrote there.
     */
    private SharedPreferences sp() {
        return app().getSharedPreferences("mySP", 0);
    }

    /**
     * Fails at once if no dialog was created or the latest one was dismissed, so callers can read
     * its views without null checks.
     */
    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shown", d != null && d.isShowing());
        return d;
    }

    /**
     * A cast failure here means the id points at a view that is not a TextView.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The activity started last. */
    private static Intent last() {
        // getNextStartedActivity removes the intent from the shadow application's queue, so each
        // call consumes one start and returns null once the queue is empty.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent started(Class<?> cls) {
        Intent i = last();
        // Only the next queued start is compared, so an earlier start left unconsumed in the queue
        // makes this fail.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Of the activities started since the last look, the one of this class (a launcher start set aside). */
    private static Intent opened(Class<?> cls) {
        Intent found = null;
        // Drains the whole queue and keeps the last match, so any other starts queued before this
        // call are lost afterwards.
        for (Intent i = last(); i != null; i = last()) {
            // ACTION_MAIN starts are skipped, so a launcher-style start of the same class does not
            // count as a match.
            if (i.getComponent().getClassName().equals(cls.getName()) && !Intent.ACTION_MAIN.equals(i.getAction())) {
                found = i;
            }
        }
        assertTrue("not started: " + cls, found != null);
        return found;
    }

    /** A tap; ButterKnife takes the next tap only after the main looper ran. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }


    private static void back(Activity a) {
        // Sends the full down/up pair a hardware key produces, so the activity sees a complete
        // back press rather than a held key.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }


    /** Runs the app's start again, as a relaunch with the stored consent would. */
    private void relaunchApp() {
        ((MyApplication) app()).onCreate();
        // Later steps read the stored device token, so this blocks until the restarted application
        // has saved one.
        waitFor("push token", () -> !sp().getString("umeng-deviceToken", "").isEmpty());
    }

    private HomeActivity home() {
        // The login must be stored before the splash screen runs; without it the splash forwards
        // to LoginActivity, as in the first test.
        loggedIn();
        relaunchApp();
        return next(start(SplashUMengActivity.class, new Intent()), HomeActivity.class);
    }

    @Test
    public void freshInstallAsksConsentWhoseLinksOpenThePagesAndAgreeStartsPush() {
        // With no stored consent, the splash forwards to LoginActivity, which shows the consent
        // dialog on top.
        LoginActivity login = next(start(SplashUMengActivity.class, new Intent()), LoginActivity.class);
        Dialog d = dialog();
        assertEquals("温馨提示", text(d, R.id.tv_title));
        // back does not close it
        d.onBackPressed();
        assertTrue(d.isShowing());
        TextView message = d.findViewById(R.id.tv_message);
        Spanned s = (Spanned) message.getText();
        ClickableSpan[] links = s.getSpans(0, s.length(), ClickableSpan.class);
        // getSpans gives no guaranteed order, so the links are sorted by start offset to line up
        // with titles, where the privacy policy appears twice.
        Arrays.sort(links, Comparator.comparingInt(s::getSpanStart));
        String[] titles = {"隐私政策", "使用协议", "隐私政策"};
        for (int k = 0; k < 3; k++) {
            links[k].onClick(message);
            WebActivity web = next(login, WebActivity.class);
            assertEquals(titles[k], text(web, R.id.tv_title));
            // The URL suffix tells the agreement (k == 1) from the policy (k == 0 and k == 2).
            assertTrue(Shadows.shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl()
                    .endsWith(k == 1 ? "USE_AGREEMENT_B" : "PRIVACY_POLICY_B"));
        }
        // Refusing finishes the login screen and must leave the consent key absent, so the next
        // start asks again.
        d.findViewById(R.id.refuse).performClick();
        assertTrue(login.isFinishing());
        assertFalse(sp().contains("warm_prompt_ido"));

        // next start: agree, then the staff account logs in on the same screen
        LoginActivity again = next(start(SplashUMengActivity.class, new Intent()), LoginActivity.class);
        d = dialog();
        d.findViewById(R.id.agree).performClick();
        assertFalse(d.isShowing());
        assertTrue(sp().getBoolean("warm_prompt_ido", false));
        // The token the push SDK keeps in its own preferences must equal the copy the app saved,
        // which shows that agreeing started push registration.
        String token = app().getSharedPreferences("umeng_push", 0).getString("device_token", null);
        assertTrue(token != null && token.equals(sp().getString("umeng-deviceToken", "")));
        ((EditText) again.findViewById(R.id.tel_et)).setText(STAFF);
        ((EditText) again.findViewById(R.id.code_et)).setText(PASSWORD);
        ((CheckBox) again.findViewById(R.id.cb_ido)).setChecked(true);
        click(again, R.id.login_tv);
        // Login finishes the activity only after the server replies, hence the wait instead of a
        // direct check.
        waitFor("login", again::isFinishing);
        next(again, HomeActivity.class);
    }

    @Test
    public void loginChecksTheBoxThePasswordAndTheBlacklistThenStoresTheLogin() {
        // Consent is already given and a username is remembered, so the splash goes straight to
        // login with the phone field prefilled.
        sp().edit().putBoolean("warm_prompt_ido", true).putString("username", "13800000001").commit();
        LoginActivity login = next(start(SplashUMengActivity.class, new Intent()), LoginActivity.class);
        assertEquals("13800000001", text(login, R.id.tel_et));
        // The customer-service number arrives from the server asynchronously, so the label is
        // polled.
        waitFor("CS phone", () -> text(login, R.id.text_id).equals("400-800-1234"));
        click(login, R.id.ll_cs_phone);
        Intent dial = last();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());

        ((EditText) login.findViewById(R.id.code_et)).setText(PASSWORD);
        click(login, R.id.login_tv);
        // Without the agreement box ticked, the login is refused locally with a toast, before any
        // request.
        assertEquals("请阅读并勾选相关条框", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.cb_ido)).setChecked(true);
        click(login, R.id.login_tv);
        waitFor("blacklist dialog", () -> ShadowDialog.getLatestDialog() != null);
        // The prefilled account is disabled on the server, so this attempt ends in a dialog
        // instead of a login; its agree button only dismisses it.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("该账号已被禁用，请联系客服"));
        dialog().findViewById(R.id.agree).performClick();

        ((EditText) login.findViewById(R.id.tel_et)).setText(STAFF);
        ((EditText) login.findViewById(R.id.code_et)).setText("654321");
        click(login, R.id.login_tv);
        // A wrong password is refused by the server with a toast and must leave isLogin at 0.
        waitFor("wrong password", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, sp().getInt("isLogin", 0));

        ((EditText) login.findViewById(R.id.code_et)).setText(PASSWORD);
        click(login, R.id.login_tv);
        waitFor("login", login::isFinishing);
        // A successful login stores the same token under "token" and "token2" and in MMKV,
        // together with the staff name and id, and sets isLogin to 1.
        String token = sp().getString("token", "");
        assertTrue(token.length() > 0);
        assertEquals(token, sp().getString("token2", ""));
        assertEquals(token, MMKV.defaultMMKV().getString("token", ""));
        assertEquals("张三", sp().getString("name", ""));
        assertEquals("1", sp().getString("id", ""));
        assertEquals(1, sp().getInt("isLogin", 0));
        next(login, HomeActivity.class);
        // relaunch
        next(start(SplashUMengActivity.class, new Intent()), HomeActivity.class);
    }

    @Test
    public void homeBindsPushOffersTheUpdateAsksOnceOpensScreensAndLogsOut() {
        // The server advertises a newer, mandatory version and notifications are off, so Home
        // should raise both a notification prompt and an update dialog.
        JsonObject version = server.db.getAsJsonObject("version");
        version.addProperty("version", "9.9.9");
        version.addProperty("mandatoryUpdate", 1);
        Shadows.shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        HomeActivity home = home();
        assertEquals("张三", text(home, R.id.text_name_id));
        JsonArray records = server.db.getAsJsonArray("noticeRecords");
        // Home reports the push binding to the server once; the record ties the device token to
        // the staff id as alias of type "chucang", and the SDK holds the same alias.
        waitFor("notice record", () -> records.size() == 1);
        JsonObject rec = records.get(0).getAsJsonObject();
        assertEquals(0, rec.get("deviceType").getAsInt());
        assertEquals(sp().getString("umeng-deviceToken", ""), rec.get("deviceToken").getAsString());
        assertEquals("1", rec.get("alias").getAsString());
        assertEquals("chucang", rec.get("aliasType").getAsString());
        assertTrue(PushAgent.getInstance(app()).getAliases("chucang").contains("1"));

        waitFor("update dialog", () -> ShadowDialog.getShownDialogs().size() == 2);
        // With two dialogs shown, index 0 is the notification prompt; refusing it leaves the
        // update dialog as the latest.
        Dialog prompt = ShadowDialog.getShownDialogs().get(0);
        assertEquals("去开启", text(prompt, R.id.agree));
        prompt.findViewById(R.id.refuse).performClick();
        Dialog update = dialog();
        assertEquals("有新版本（9.9.9）", text(update, R.id.title_tv));
        // A mandatory update hides the refuse button and ignores back, so the dialog stays until
        // the user agrees.
        assertEquals(View.GONE, update.findViewById(R.id.refuse).getVisibility());
        update.onBackPressed();
        assertTrue(update.isShowing());
        update.findViewById(R.id.agree).performClick();
        assertEquals("http://app.example/download/chucang-1.0.0.apk", last().getDataString());

        int[] ids = {R.id.layout01_id, R.id.layout02_id, R.id.layout03_id, R.id.tv_feedback, R.id.iv_setting};
        Class<?>[] screens = {DriverDeliveryActivity.class, CustomerManagerActivity.class, OrderMngActivity.class,
                FeedbackActivity.class, SettingActivity.class};
        // started() checks only the newest start, so each tap's start is consumed before the next
        // tap.
        for (int k = 0; k < ids.length; k++) {
            click(home, ids[k]);
            started(screens[k]);
        }
        // one back press only hints, the second exits
        back(home);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The first press only shows the hint toast and keeps Home open; the second finishes it.
        assertFalse(home.isFinishing());
        back(home);
        assertTrue(home.isFinishing());

        // next start: the update again, no second notification prompt; then logout
        HomeActivity again = next(start(SplashUMengActivity.class, new Intent()), HomeActivity.class);
        // Three shown dialogs in total means the update dialog came back but the notification
        // prompt did not, so that prompt is asked only once across starts.
        waitFor("update dialog", () -> ShadowDialog.getShownDialogs().size() == 3);
        // The logout control clears isLogin and the token in both stores, finishes Home and opens
        // login.
        click(again, R.id.text_id);
        assertEquals(0, sp().getInt("isLogin", 1));
        assertEquals("", sp().getString("token", null));
        assertEquals("", MMKV.defaultMMKV().getString("token", ""));
        assertTrue(again.isFinishing());
        started(LoginActivity.class);
    }

    private static UMessage push(String extra) throws Exception {
        // A message in the push SDK's raw JSON format; a non-null extra is added as the linkData
        // string under "extra", and null leaves the message with no extra.
        JSONObject raw = new JSONObject("{\"display_type\":\"notification\",\"body\":{\"title\":\"售后\",\"text\":\"新的申请\",\"after_open\":\"go_app\"}}");
        if (extra != null) {
            raw.put("extra", new JSONObject().put("linkData", extra));
        }
        return new UMessage(raw);
    }

    @Test
    public void pushClicksOpenHomeAndTheNoticedScreenWhenLoggedInElseTheLauncher() throws Exception {
        // Consent is stored and push restarted, but there is no login yet, so the first click must
        // go to the launcher.
        sp().edit().putBoolean("warm_prompt_ido", true).commit();
        relaunchApp();
        PushAgent agent = PushAgent.getInstance(app());
        UMessage afterSale = push("{\"noticeName\":\"PURCHASER_APPLY_AFTER_SALE_NOTICE\",\"afterSaleNumber\":\"SH2024052000001\"}");
        agent.deliver(afterSale);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Delivering the message posts exactly one notification.
        assertEquals(1, Shadows.shadowOf(nm).getAllNotifications().size());
        // a click without a login, and one without an extra, open the launcher
        agent.clickNotification(afterSale);
        opened(SplashUMengActivity.class);
        loggedIn();
        // Even with a login in place, a message without linkData opens only the launcher.
        agent.clickNotification(push(null));
        opened(SplashUMengActivity.class);

        agent.clickNotification(afterSale);
        // Logged in, the after-sale notice opens Home with UMENG_PUSH_ACTION; starting Home with
        // that intent then opens the refund detail with the after-sale number passed on.
        Intent i = opened(HomeActivity.class);
        assertEquals("UMENG_PUSH_ACTION", i.getAction());
        start(HomeActivity.class, i);
        assertEquals("SH2024052000001", opened(RefundDetailActivity.class).getStringExtra("AfterSaleNumber"));
        // Home is open now
        agent.clickNotification(push("{\"noticeName\":\"PURCHASER_APPLY_NOTICE\"}"));
        start(HomeActivity.class, opened(HomeActivity.class));
        // A registration notice is routed the same way through Home, which opens the registration
        // audit list.
        opened(RegAuditListActivity.class);
    }

    @Test
    public void settingsShowTheVersionCheckUpdatesOpenPagesAndLogOut() {
        HomeActivity home = home();
        home.findViewById(R.id.iv_setting).performClick();
        SettingActivity set = next(home, SettingActivity.class);
        assertEquals("当前版本（1.0.0)", text(set, R.id.tv_version_name));
        set.findViewById(R.id.ll_checkupgrad).performClick();
        // With the server's version equal to the app's own, checking only shows a toast.
        waitFor("latest", () -> "当前为最新版本".equals(toast()));
        server.db.getAsJsonObject("version").addProperty("version", "1.1.0");
        set.findViewById(R.id.ll_checkupgrad).performClick();
        // After the server version is raised to 1.1.0, the same check shows an update dialog,
        // which here is optional, so refuse dismisses it.
        waitFor("update", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = dialog();
        assertEquals("有新版本（1.1.0）", text(update, R.id.title_tv));
        update.findViewById(R.id.refuse).performClick();
        assertFalse(update.isShowing());

        int[] ids = {R.id.ll_yhxy, R.id.ll_yszc};
        String[] titles = {"使用协议", "隐私政策"};
        for (int k = 0; k < 2; k++) {
            set.findViewById(ids[k]).performClick();
            // Only the intent extras are checked here; the page itself is not loaded.
            Intent w = started(WebActivity.class);
            assertEquals(titles[k], w.getStringExtra("title"));
            assertTrue(w.getStringExtra("url").endsWith(k == 0 ? "USE_AGREEMENT_B" : "PRIVACY_POLICY_B"));
        }
        set.findViewById(R.id.ll_callphone).performClick();
        assertEquals("tel:000-00000000", last().getDataString());

        // cancellation: "取消" keeps the login, "申请注销" logs out
        set.findViewById(R.id.ll_zuxiao).performClick();
        Dialog confirm = dialog();
        assertEquals("是否要申请注销账号，注销账号该账号将无法使用！", text(confirm, R.id.content_tv));
        // Refusing the cancellation closes the dialog and keeps the login.
        confirm.findViewById(R.id.refuse).performClick();
        assertFalse(confirm.isShowing());
        assertEquals(1, sp().getInt("isLogin", 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a second tap on the same row counts after a second
        set.findViewById(R.id.ll_zuxiao).performClick();
        // Confirming removes the push alias, clears isLogin and the id, finishes both Home and
        // Settings, and opens login.
        dialog().findViewById(R.id.agree).performClick();
        assertFalse(PushAgent.getInstance(app()).getAliases("chucang").contains("1"));
        assertEquals(0, sp().getInt("isLogin", 1));
        assertEquals("", sp().getString("id", null));
        assertTrue(home.isFinishing() && set.isFinishing());
        started(LoginActivity.class);

        // the exit button takes the same way
        home = home();
        home.findViewById(R.id.iv_setting).performClick();
        set = next(home, SettingActivity.class);
        // The exit button clears the login and finishes Home directly, with no confirmation
        // dialog.
        set.findViewById(R.id.tv_exit).performClick();
        assertEquals(0, sp().getInt("isLogin", 1));
        assertTrue(home.isFinishing());
        started(LoginActivity.class);
    }

    @Test
    public void feedbackNeedsEightCharactersAndReachesTheServer() {
        HomeActivity home = home();
        home.findViewById(R.id.tv_feedback).performClick();
        FeedbackActivity fb = next(home, FeedbackActivity.class);
        EditText content = fb.findViewById(R.id.et_content);
        content.setText("太慢了");
        // The counter shows the typed length against a limit of 200, here 3 characters.
        assertEquals("3/200", text(fb, R.id.tv_content_tip));
        // Too short a text is refused with a hint toast and the screen stays open.
        fb.findViewById(R.id.tv_submit).performClick();
        waitFor("hint", () -> "请输入您的意见或建议（不少于8个字）".equals(toast()));
        assertFalse(fb.isFinishing());

        content.setText("配送很及时，希望增加夜间配送");
        ((EditText) fb.findViewById(R.id.et_mobile)).setText("13912345678");
        fb.findViewById(R.id.tv_submit).performClick();
        waitFor("sent", fb::isFinishing);
        assertEquals("提交成功", toast());
        // The server stored one record with the text, phone, app version, an "Android " system
        // string, a model field, type 1 and the staff id.
        JsonArray all = server.db.getAsJsonArray("feedbacks");
        assertEquals(1, all.size());
        JsonObject f = all.get(0).getAsJsonObject();
        assertEquals("配送很及时，希望增加夜间配送", f.get("content").getAsString());
        assertEquals("13912345678", f.get("phone").getAsString());
        assertEquals("1.0.0", f.get("version").getAsString());
        assertTrue(f.get("system").getAsString().startsWith("Android "));
        assertTrue(f.has("model"));
        assertEquals(1, f.get("type").getAsInt());
        assertEquals("1", f.get("staffId").getAsString());
    }

    @Test
    public void aLoadingDialogClosedWithBackLetsTheNextOneShow() {
        loggedIn();
        CustomerTagActivity tags = start(CustomerTagActivity.class, new Intent().putExtra("customer_id", 4));
        // Submit is enabled only after the tag data loads; the server is stopped afterwards so the
        // submit fails.
        waitFor("tags", () -> tags.findViewById(R.id.tv_submit).isEnabled());
        server.stop();
        click(tags, R.id.tv_submit);
        Dialog first = dialog();
        // Back closes the loading dialog while the request is still pending.
        first.onBackPressed();
        // the failed reply hides the loading 800 ms on; a submit after that shows it again
        waitFor("loading again", () -> {
            // Each round advances the main looper a second before tapping again; the loop ends
            // once a dialog other than the one closed with back is showing.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            click(tags, R.id.tv_submit);
            return ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing();
        });
    }
}
