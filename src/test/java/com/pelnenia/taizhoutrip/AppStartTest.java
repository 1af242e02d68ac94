/*
 * Drives a cold start under Robolectric. The app's launcher intent builds the splash activity. The
 * test accepts the privacy dialog, grants every permission in PERMS and advances the main looper
 * past the countdown. It then builds the main activity from the intent the splash started, because
 * Robolectric only records that intent and does not launch it. With native graphics mode the decor
 * view draws real pixels, which the test writes out as a PNG after printing every visible text.
 */
package com.pelnenia.taizhoutrip;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.uis.common.SplashActivity;
import com.pelnenia.taizhoutrip.uis.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app starts from its launcher, goes through the splash against the stand-in server
 * and shows the main screen. Also the README's start command: it prints what the main screen
 * shows and saves target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    /**
     * Granted in the application shadow and reported back to the splash, so permission checks and
     * the permission callback agree.
     */
    static final String[] PERMS = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @Test
    public void launcherGoesThroughSplashToMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Turns on the GPS provider in Robolectric's location manager before any activity queries
        // it.
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        // The class name comes from the launch intent, so if the launcher activity is not
        // SplashActivity the cast throws ClassCastException.
        SplashActivity splash = (SplashActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup().get();

        // 首次启动：隐私弹窗，同意后请求权限
        View decor = splash.getWindow().getDecorView();
        // The agree button exists only once the dialog is shown, which may wait on main-looper
        // work.
        Waits.until(() -> decor.findViewById(R.id.dialog_btn_agree) != null);
        decor.findViewById(R.id.dialog_btn_agree).performClick();
        assertFalse(DataModel.getInstance().isFirstLaunch());
        shadowOf(app).grantPermissions(PERMS);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every entry
        // reports a grant.
        int[] granted = new int[PERMS.length];
        splash.onRequestPermissionsResult(10000, PERMS, granted);

        // 倒计时结束后进入主界面
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        ShadowActivity shadowSplash = shadowOf(splash);
        // Returns null if the splash has started nothing within the six idle seconds, and the next
        // line then fails with a NullPointerException.
        Intent next = shadowSplash.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.radio_index)).isChecked());

        StringBuilder shown = new StringBuilder();
        collectTexts(main.getWindow().getDecorView(), shown);
        System.out.println("Main screen shows:" + shown);
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first and skips a view and its whole subtree unless that view is
     * VISIBLE.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
