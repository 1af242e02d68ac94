/*
 * Robolectric tests that drive WebActivity and MainActivity's web tabs through the AndroidJs
 * JavaScript interface, the way a loaded page would. open builds a WebActivity with url and title
 * extras. The two web helpers find the shadowed R.id.web_view under an activity window or a
 * fragment view, and js fetches the object registered under the name AndroidJs. login is shared by
 * two tests: it answers the LoginActivity request first with a cancel and then with RESULT_OK,
 * after Accounts.loggedIn has set the login state, and checks the script the page receives. Most
 * checks idle the main looper first, so work queued there has run.
 */
package com.pelnenia.taizhoutrip.uis.web;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelnenia.taizhoutrip.Accounts;
import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.globals.BusUrl;
import com.pelnenia.taizhoutrip.js.AndroidJs;
import com.pelnenia.taizhoutrip.models.api.bean.UserMessage;
import com.pelnenia.taizhoutrip.models.locations.LocationModel;
import com.pelnenia.taizhoutrip.uis.common.LoginActivity;
import com.pelnenia.taizhoutrip.uis.main.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Web pages and the AndroidJs bridge as a page calls it. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * setup() takes the activity through create, start and resume, so the page is loaded and the
     * title is set by the time it returns. WebActivity reads both extras, and webActivity checks
     * the title against the navigator title.
     */
    private WebActivity open(String url) {
        Intent intent = new Intent(mApp, WebActivity.class).putExtra("url", url).putExtra("title", "新闻");
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private static ShadowWebView web(Activity activity) {
        return web(activity.getWindow().getDecorView());
    }

    /**
     * Takes a plain View so it serves both activities, through their decor view, and fragments,
     * through getView().
     */
    private static ShadowWebView web(View root) {
        return shadowOf((WebView) root.findViewById(R.id.web_view));
    }

    private static AndroidJs js(ShadowWebView web) {
        // Looks the bridge up by the name it was added under. A name that was never added gives
        // null, which mainWebTabs relies on to show that the third tab has a bridge.
        return (AndroidJs) web.getJavascriptInterface("AndroidJs");
    }

    /** toLogin from the page; a cancelled login gives the page nothing, RESULT_OK gives it loginResult. */
    private static void login(Activity activity, ShadowWebView web, String tel) {
        js(web).toLogin();
        // toLogin must start LoginActivity for a result. The same intent is then used to deliver
        // both results below.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        shadowOf(getMainLooper()).idle();
        // A cancelled login must not call into the page at all, not even with empty values.
        assertNull(web.getLastEvaluatedJavascript());
        // Login state is set before RESULT_OK is delivered, so the activity reads this user when
        // it builds the call. For tel 13900060001 the page gets
        // javascript:loginResult('<getUserNo()>', '13900060001', '<user name>').
        UserMessage user = Accounts.loggedIn(tel);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();
        assertEquals("javascript:loginResult('" + js(web).getUserNo() + "', '" + tel + "', '" + user.getUserName() + "')",
                web.getLastEvaluatedJavascript());
    }

    /** WebActivity shows the page with the bridge, goes back in the page first, clears the cache once, hands a login back. */
    @Test
    public void webActivity() {
        // The static flag asks for a cache clear. The first activity clears the cache and the
        // notices activity opened next does not, so the first use consumes the flag.
        WebActivity.mustClearCache = true;
        WebActivity activity = open(BusUrl.getNewsUrl());
        ShadowWebView web = web(activity);
        assertEquals(BusUrl.getNewsUrl(), web.getLastLoadedUrl());
        assertEquals("新闻", ((TextView) activity.findViewById(R.id.navigator_title)).getText().toString());
        assertTrue(web.wasClearCacheCalled());
        assertFalse(web(open(BusUrl.getNoticesUrl())).wasClearCacheCalled());

        // With history, Back goes back one page and keeps the activity open. Without history, Back
        // finishes the activity.
        web.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A new activity is needed because the previous one is finishing.
        activity = open(BusUrl.getNewsUrl());
        login(activity, web(activity), "13900060001");
    }

    /** MainActivity's web tabs: Back in the page, login result forwarded, returnToPrevious checks the index tab. */
    @Test
    public void mainWebTabs() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test relies on the fragment order: index 3 loads the route page, index 1 is the bus
        // page that reloadUrl retargets, and index 2 carries the bridge.
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        assertEquals(BusUrl.getRouteUrl(), web(tabs.get(3).getView()).getLastLoadedUrl());
        ShadowWebView bus = web(tabs.get(1).getView());
        ((WebFragment) tabs.get(1)).reloadUrl(BusUrl.getStationUrl());
        assertEquals(BusUrl.getStationUrl(), bus.getLastLoadedUrl());
        assertNotNull(js(web(tabs.get(2).getView())));
        // Selecting tab 1 and idling the looper makes the bus page the current one. Back is then
        // routed to its WebView instead of the activity, and no toast appears.
        main.toTab(1);
        shadowOf(getMainLooper()).idle();
        bus.setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, bus.getGoBackInvocations());
        assertNull(ShadowToast.getTextOfLatestToast());

        login(main, bus, "13900060002");
        // returnToPrevious is called from a worker thread, as JavaScript bridge calls arrive off
        // the main thread. join waits for it, and idling then runs anything it posted to the main
        // looper. After that the index tab is checked and MainActivity stays open.
        Thread bridge = new Thread(js(bus)::returnToPrevious);
        bridge.start();
        bridge.join();
        shadowOf(getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.radio_index)).isChecked());
        assertFalse(main.isFinishing());
    }

    /** User, location, brightness, map navigation and returnToPrevious in a WebActivity. */
    @Test
    public void bridgeCalls() throws Exception {
        WebActivity activity = open(BusUrl.getRouteUrl());
        AndroidJs js = js(web(activity));
        // Before any login and before a location fix, all three getters give null rather than
        // empty JSON.
        assertNull(js.getUserNo());
        assertNull(js.getUserMessage());
        assertNull(js.getLocation());

        UserMessage user = Accounts.loggedIn("13900060003");
        // getUserMessage is a JSON object string: its userno matches getUserNo and its tel matches
        // the logged-in account.
        JSONObject message = new JSONObject(js.getUserMessage());
        assertEquals(js.getUserNo(), message.getString("userno"));
        assertEquals(user.getTel(), message.getString("tel"));

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(32.5);
        location.setLongitude(119.9);
        // startGps picks up the shadow LocationManager's last known GPS fix and idling delivers
        // it. getLocation then reports it as strings, lng 119.9 and lat 32.5.
        shadowOf((LocationManager) mApp.getSystemService(Application.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        LocationModel.getInstance().startGps();
        shadowOf(getMainLooper()).idle();
        JSONObject where = new JSONObject(js.getLocation());
        assertEquals("119.9", where.getString("lng"));
        assertEquals("32.5", where.getString("lat"));

        // maxBrightness sets the window brightness to 1 and keeps the screen on. restoreBrightness
        // hands control back to the system with BRIGHTNESS_OVERRIDE_NONE.
        js.maxBrightness();
        shadowOf(getMainLooper()).idle();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        assertEquals(1f, lp.screenBrightness, 0f);
        assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        js.restoreBrightness();
        shadowOf(getMainLooper()).idle();
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, activity.getWindow().getAttributes().screenBrightness, 0f);

        // With neither map app installed, each navigation call shows its not-installed toast
        // instead of starting an activity.
        js.goGaoDe("32.5", "119.9");
        assertEquals("尚未安装高德地图", ShadowToast.getTextOfLatestToast());
        js.goBaiDu("32.5", "119.9");
        assertEquals("尚未安装百度地图", ShadowToast.getTextOfLatestToast());
        // Registering the two package names with the shadow package manager is enough for the
        // bridge to treat the apps as installed.
        for (String pkg : new String[]{"com.autonavi.minimap", "com.baidu.BaiduMap"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(mApp.getPackageManager()).installPackage(info);
        }
        js.goGaoDe("32.5", "119.9");
        Intent nav = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        // The first argument is the latitude and the second the longitude. They end up as dlat and
        // dlon here, and as location=32.5,119.9 in the Baidu URI.
        assertTrue(nav.getDataString().contains("dlat=32.5&dlon=119.9"));
        js.goBaiDu("32.5", "119.9");
        nav = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", nav.getPackage());
        assertTrue(nav.getDataString().startsWith("baidumap://map/navi?location=32.5,119.9"));

        // In a WebActivity, returnToPrevious finishes the activity, unlike in MainActivity, where
        // it switches to the index tab.
        js.returnToPrevious();
        assertTrue(activity.isFinishing());
    }
}
