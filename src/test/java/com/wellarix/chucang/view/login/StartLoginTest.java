package com.wellarix.chucang.view.login;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.wellarix.chucang.AppTestBase;
import com.wellarix.chucang.R;
import com.wellarix.chucang.view.home.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartLoginTest extends AppTestBase {

    @Test
    public void freshInstallOpensLoginAndTheStaffAccountReachesHome() {
        SplashUMengActivity splash = start(SplashUMengActivity.class, new Intent());
        LoginActivity login = next(splash, LoginActivity.class);
        // consent first
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        assertTrue(app().getSharedPreferences("mySP", 0).getBoolean("warm_prompt_ido", false));
        ((EditText) login.findViewById(R.id.tel_et)).setText(STAFF);
        ((EditText) login.findViewById(R.id.code_et)).setText(PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_ido)).setChecked(true);
        login.findViewById(R.id.login_tv).performClick();
        waitFor("login", () -> login.isFinishing());
        assertEquals(1, app().getSharedPreferences("mySP", 0).getInt("isLogin", 0));
        next(login, HomeActivity.class);
    }
}
