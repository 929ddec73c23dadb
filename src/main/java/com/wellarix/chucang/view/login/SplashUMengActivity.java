package com.wellarix.chucang.view.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.wellarix.chucang.view.home.HomeActivity;

/**
 * The launcher: a logged-in user (mySP isLogin == 1) goes to Home, anyone else to Login.
 */
public class SplashUMengActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean loggedIn = getSharedPreferences("mySP", MODE_PRIVATE).getInt("isLogin", 0) == 1;
        startActivity(new Intent(this, loggedIn ? HomeActivity.class : LoginActivity.class));
        finish();
    }
}
