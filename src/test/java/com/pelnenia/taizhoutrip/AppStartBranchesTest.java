/*
 * Robolectric tests of the less common branches of the splash and main screens: the location-off
 * dialog loop, the disagree path, denied permissions, tab switching with web reloads, and Back
 * handling. They drive the real activities, advance the main looper with idleFor to run posted
 * work, and read results from shadows of toasts, started intents, WebViews and the process.
 * Helpers switch both location providers together, fake a last known GPS fix, and record which of
 * the three web tabs loaded a page after a tap.
 */
package com.pelnenia.taizhoutrip;

import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.pelnenia.taizhoutrip.globals.BusUrl;
import com.pelnenia.taizhoutrip.models.api.bean.UserMessage;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.models.locations.LocationModel;
import com.pelnenia.taizhoutrip.uis.common.SplashActivity;
import com.pelnenia.taizhoutrip.uis.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Branches of the splash and the main screen beside AppStartTest's path. */
@RunWith(RobolectricTestRunner.class)
public class AppStartBranchesTest {
    private final Application mApp = RuntimeEnvironment.getApplication();
    private final LocationManager mLocations = (LocationManager) mApp.getSystemService(Application.LOCATION_SERVICE);
    /**
     * The WebViews of the three web tabs, taken from fragments 1 to 3 by openMain.
     */
    private final WebView[] mWebs = new WebView[3];
    private MainActivity mMain;

    /** Later launch, location off: settings dialog until it is on; banner seconds; Back ignored; skip refreshes the login. */
    @Test
    public void splashLocationDialogThenSkipRefreshesLogin() {
        // launched() is called first, so this run takes the later-launch path, where no agree
        // button appears.
        DataModel data = DataModel.getInstance();
        data.launched();
        shadowOf(mApp).grantPermissions(AppStartTest.PERMS);
        Accounts.loggedIn("13900020001");
        // An empty UserMessage replaces the one loggedIn stored, so the later tel check shows that
        // skipping fetched the profile again.
        data.setUserMessage(new UserMessage());
        location(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View decor = splash.getWindow().getDecorView();
        Waits.until(() -> decor.findViewById(R.id.dialog_btn) != null);
        assertNull(decor.findViewById(R.id.dialog_btn_agree));
        Button pass = splash.findViewById(R.id.btn_pass);
        // Two rounds. In the first, the user returns from settings with location still off and the
        // dialog comes back; in the second, location is on and the dialog stays gone. The skip
        // button stays hidden throughout.
        for (boolean on : new boolean[]{false, true}) {
            assertEquals(View.GONE, pass.getVisibility());
            decor.findViewById(R.id.dialog_btn).performClick();
            ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            assertNull(decor.findViewById(R.id.dialog_btn));
            location(on);
            // Returns with RESULT_CANCELED even in the on round, so whether the dialog comes back
            // depends only on the provider state at that moment.
            shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
            assertEquals(!on, decor.findViewById(R.id.dialog_btn) != null);
        }
        // The skip label starts from the banner's seconds value in the server content, which the
        // second test restores to 3.
        assertEquals("跳过 3", pass.getText().toString());
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        skipToMain(splash);
        assertEquals("13900020001", data.getUserMessage().getTel());
        // With a wrong token, the next splash's login refresh fails: the login is cleared and the
        // expiry toast shown, yet main still opens.
        data.saveToken("wrong");
        skipToMain(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertFalse(data.alreadyLogin());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /** First launch: disagree ends the process. Banner seconds 0 keep 5; denied permissions warn; 5..1 then main. */
    @Test
    public void splashDisagreeEndsDeniedPermissionsGoOn() {
        location(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View decor = splash.getWindow().getDecorView();
        Waits.until(() -> decor.findViewById(R.id.dialog_btn_disagree) != null);
        decor.findViewById(R.id.dialog_btn_disagree).performClick();
        // Disagreeing kills the process before any permission is requested.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(shadowOf(splash).getLastRequestedPermission());

        DataModel.getInstance().launched();
        JsonObject banner = TestBusApplication.server.content().getAsJsonObject("bannerPic");
        // Banner seconds of 0 is the case under test, and the countdown below still starts at 5;
        // the finally block restores 3 so other tests see the shared server content unchanged.
        banner.addProperty("seconds", 0);
        try {
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ShadowActivity asked = shadowOf(splash);
            Waits.until(() -> asked.getLastRequestedPermission() != null);
        } finally {
            banner.addProperty("seconds", 3);
        }
        // Clears earlier intents so opensMain sees only the one started after the countdown.
        shadowOf(splash).clearNextStartedActivities();
        // Every grant result is -1, which is PackageManager.PERMISSION_DENIED, so the warning
        // toast is shown and the flow still continues.
        splash.onRequestPermissionsResult(10000, AppStartTest.PERMS, new int[]{-1, -1, -1, -1, -1, -1});
        assertEquals("拒绝权限会导致功能无法正常使用", ShadowToast.getTextOfLatestToast());
        Button pass = splash.findViewById(R.id.btn_pass);
        // Each looper second lowers the label by one, from 5 down to 1; after the last second,
        // main is started.
        for (int left = 5; left > 0; left--) {
            assertEquals("跳过 " + left, pass.getText().toString());
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        opensMain(splash);
    }

    /** A tab shows its page, reloads the other web tabs (1 bus, 2 nearby, 3 route); bus/nearby get the location. */
    @Test
    public void mainTabsReloadOthersAndSwitchPage() {
        Accounts.loggedIn("13900020002");
        String userNo = DataModel.getInstance().getUserNo();
        openMain();
        ViewPager pager = mMain.findViewById(R.id.view_pager);
        // "13" means web tabs 1 and 3 loaded after the bus tap. With no fix yet, the bus URL is
        // built from the user number and fixed coordinate strings.
        assertEquals("13", tap(R.id.radio_bus));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(BusUrl.getGuideUrl(userNo, "119.981817", "32.533205"), url(0));
        located(120.1276, 32.4567);
        // After a fix, the nearby tap reloads all three tabs, and the nearby URL carries the new
        // longitude and latitude as text.
        assertEquals("123", tap(R.id.radio_nearby));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(BusUrl.getNearbyUrl("120.1276", "32.4567"), url(1));
        assertEquals("12", tap(R.id.radio_route));
        assertEquals(3, pager.getCurrentItem());
        // Tapping the already selected route tab reloads only tab 3, its own page.
        assertEquals("3", tap(R.id.radio_route));
        assertEquals(BusUrl.getRouteUrl(), url(2));
        assertEquals("123", tap(R.id.radio_my));
        assertEquals(4, pager.getCurrentItem());
        assertEquals("123", tap(R.id.radio_index));
        assertEquals(0, pager.getCurrentItem());
    }

    /** Back goes back in the route page first; on index a second press within 2 s exits, stopping the location. */
    @Test
    public void mainBackTwiceWithinTwoSecondsExits() throws InterruptedException {
        openMain();
        tap(R.id.radio_route);
        ShadowWebView route = shadowOf(mWebs[2]);
        // With history available, the first Back goes back in the route page and shows no toast.
        route.setCanGoBack(true);
        mMain.onBackPressed();
        assertEquals(1, route.getGoBackInvocations());
        assertNull(ShadowToast.getTextOfLatestToast());
        tap(R.id.radio_index);
        mMain.onBackPressed();
        assertEquals("再按一次退出公交出行", ShadowToast.getTextOfLatestToast());
        // The exit window runs on real time, so sleeping 2.1 s expires the first press; the next
        // press only shows the toast again, for a count of 2.
        Thread.sleep(2100);
        mMain.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(mMain.isFinishing());
        // A press within 2 s of the previous one finishes main and kills the process.
        mMain.onBackPressed();
        assertTrue(mMain.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // A fix arriving after exit leaves LocationModel without a location, which shows location
        // updates were stopped.
        located(120.1, 32.4);
        assertNull(LocationModel.getInstance().getLocation());
    }

    private void skipToMain(SplashActivity splash) {
        Button pass = splash.findViewById(R.id.btn_pass);
        Waits.until(() -> pass.getVisibility() == View.VISIBLE);
        shadowOf(splash).clearNextStartedActivities();
        pass.performClick();
        opensMain(splash);
    }

    private static void opensMain(Activity activity) {
        Waits.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private void location(boolean on) {
        shadowOf(mLocations).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(mLocations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    private void located(double lng, double lat) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(lng);
        location.setLatitude(lat);
        shadowOf(mLocations).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // Advances the looper five seconds so posted location work can read the new fix.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private void openMain() {
        shadowOf(mApp).grantPermissions(AppStartTest.PERMS);
        location(true);
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            // Fragments 1 to 3 are the web tabs, in bus, nearby and route order, which is the
            // order url(0) to url(2) check.
            mWebs[i] = mMain.getSupportFragmentManager().getFragments().get(i + 1).getView().findViewById(R.id.web_view);
        }
    }

    /** Taps the tab; gives the web tabs that loaded a page. */
    private String tap(int id) {
        // Each WebView is first set to about:blank, so any other last URL afterwards marks a fresh
        // load.
        for (WebView web : mWebs) {
            web.loadUrl("about:blank");
        }
        View tab = mMain.findViewById(id);
        // Sends a real down/up touch pair at (1, 1), so the tab receives a finger press rather
        // than a direct click call.
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        String loaded = "";
        for (int i = 0; i < 3; i++) {
            // Appends the 1-based tab number of each WebView whose last URL changed; for example,
            // tabs 1 and 3 give "13".
            loaded += "about:blank".equals(url(i)) ? "" : i + 1;
        }
        return loaded;
    }

    private String url(int web) {
        return shadowOf(mWebs[web]).getLastLoadedUrl();
    }
}
