/*
 * One test that launches the launcher under Robolectric, follows the intent it recorded to the
 * screen it chose, builds that screen, prints its visible texts and any showing dialog's texts,
 * and draws the window into a PNG. The server and toolkit setup come from AppTestBase, but both
 * activities are built here directly, so they are not in the base class's list closed after the
 * test.
 */
package com.wellarix.chucang;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.wellarix.chucang.view.login.SplashUMengActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The app's start (README): the backend stand-in runs, the launcher starts under Robolectric and the
 * screen it leads to is printed and written to target/screen.png. Run: mvn test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // setup() drives create, start and resume; the launcher's startActivity is only recorded,
        // and getNextStartedActivity reads that intent back.
        Activity splash = Robolectric.buildActivity(SplashUMengActivity.class, new Intent()).setup().get();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        // The class comes from the recorded component name, so the same code builds whichever
        // screen the launcher chose.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // The condition holds on the first check, so this idles the main looper once and lets
        // posted work run before the texts are read.
        waitFor("screen", () -> true);
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Texts: " + texts(root));
        // A dialog the screen opened at start is only printed while it is still showing.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("Dialog: " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        }
        // The window is measured and laid out at an exact 1080 by 1920 pixels so it has a size to
        // draw into; the native graphics mode is what makes draw produce real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
