/*
 * Builds MainActivity, whose first tab is the index page, and checks what it shows from the test
 * server: date, weather, the ad and news banners, the notice marquee and list, and the menu grid.
 * open waits until every part has filled; other helpers read a banner's pager, a drawee's
 * controller and the next started intent with its url extra. Tests change the server's content
 * object and restore it in finally so later tests see the defaults.
 */
package com.pelnenia.taizhoutrip.uis.index;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnenia.taizhoutrip.Accounts;
import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.TestBusApplication;
import com.pelnenia.taizhoutrip.Waits;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.uis.common.LoginActivity;
import com.pelnenia.taizhoutrip.uis.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Date;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The index page, the first tab of MainActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {
    /**
     * Set by open(), which every test calls before any helper reads it.
     */
    private MainActivity mMain;

    /** Every part fills; a repeated index tap fetches all again, with the columns of the server's menu type. */
    @Test
    public void pageFillsFromServerAndRefetchesOnIndexTap() {
        open();
        Date now = new Date();
        // %tB and %td give the full month name and two-digit day in the default locale.
        assertEquals(String.format("%tB", now), text(R.id.tv_month));
        assertEquals(String.format("%td", now), text(R.id.tv_day));
        assertEquals("晴 12℃", text(R.id.tv_weather));
        ViewPager ads = pager(R.id.convenient_banner);
        assertEquals(2, ads.getAdapter().getCount());
        assertTrue(picture(ads.getChildAt(0).findViewById(R.id.image_view)).contains("home-1.png"));
        assertTrue(picture(mMain.findViewById(R.id.iv_ad)).contains("home-bottom.png"));
        ViewPager news = pager(R.id.banner_news);
        // The first news page is a grid of picture items, 4 of them.
        assertEquals(4, ((GridView) ((ViewGroup) news.getChildAt(0)).getChildAt(0)).getAdapter().getCount());
        View infos = news.getChildAt(1);
        assertEquals("春运期间公交线路调整", ((TextView) infos.findViewWithTag("TextView1")).getText().toString());
        assertEquals("定制公交开通新线", ((TextView) infos.findViewWithTag("TextView3")).getText().toString());
        ViewGroup marquee = mMain.findViewById(R.id.marquee_notify);
        assertEquals(2, marquee.getChildCount());
        assertEquals("元旦假期公交运营时间安排", ((TextView) marquee.getChildAt(1)).getText().toString());
        AdapterView<?> notices = mMain.findViewById(R.id.lv_notices);
        assertEquals(3, notices.getCount());
        GridView menus = mMain.findViewById(R.id.gv_menues);
        assertEquals(2, menus.getCount());
        // Menu type 1 gives two columns; the second half switches to type 2 and expects four.
        assertEquals(2, menus.getNumColumns());

        JsonObject content = TestBusApplication.server.content();
        content.addProperty("homeMenuType", 2);
        try {
            // The old adapters, first views and image are kept so the wait sees each part replaced
            // rather than merely still filled.
            Object ad = ads.getAdapter(), newsPages = news.getAdapter(), top = marquee.getChildAt(0),
                    notice = notices.getItemAtPosition(0), bottom = picture(mMain.findViewById(R.id.iv_ad));
            ((TextView) mMain.findViewById(R.id.tv_weather)).setText("");
            tapIndexTab();
            // Ends only when every part has been replaced, which shows one tap refetched each
            // source.
            Waits.until(() -> menus.getCount() == 4 && ads.getAdapter() != ad && news.getAdapter() != newsPages
                    && marquee.getChildAt(0) != top && notices.getItemAtPosition(0) != notice
                    && !picture(mMain.findViewById(R.id.iv_ad)).equals(bottom) && text(R.id.tv_weather).length() > 0);
        } finally {
            // Restored in finally so a failure does not leave type 2 for later tests.
            content.addProperty("homeMenuType", 1);
        }
        assertEquals(4, menus.getNumColumns());
        assertEquals("晴 12℃", text(R.id.tv_weather));
    }

    @Test
    public void tapsOpenTheirPages() {
        open();
        String pages = TestBusApplication.server.apiUrl() + "page/";
        // Switches to the notices tab, then lets layout run so the list's rows exist before a tap
        // by child index.
        mMain.findViewById(R.id.rb_notices).performClick();
        layout();
        tap(mMain.findViewById(R.id.lv_notices), 1);
        assertEquals(pages + "notice?id=t4", url(opened()));
        ((ViewGroup) mMain.findViewById(R.id.marquee_notify)).getChildAt(1).performClick();
        assertEquals(pages + "notice?id=t2", url(opened()));
        mMain.findViewById(R.id.tv_infos_more).performClick();
        assertEquals("http://203.0.113.10:8088/tzhcx/notice/toList?type=1", url(opened()));
        mMain.findViewById(R.id.rb_news).performClick();
        layout();
        mMain.findViewById(R.id.tv_infos_more).performClick();
        assertEquals("http://203.0.113.10:8088/tzhcx/notice/toInfoList", url(opened()));

        ViewPager news = pager(R.id.banner_news);
        GridView pics = (GridView) ((ViewGroup) news.getChildAt(0)).getChildAt(0);
        tap(pics, 1);
        assertEquals(pages + "news?id=np2", url(opened()));
        news.getChildAt(1).findViewWithTag("TextView2").performClick();
        assertEquals(pages + "news?id=np6", url(opened()));
        news.getChildAt(1).findViewWithTag("SimpleDraweeView3").performClick();
        assertEquals(pages + "news?id=np7", url(opened()));

        GridView menus = mMain.findViewById(R.id.gv_menues);
        tap(menus, 1);
        Intent menu = opened();
        assertEquals("旅游专线", menu.getStringExtra("title"));
        assertEquals(pages + "menu?id=m2", url(menu));

        GridView grid = mMain.findViewById(R.id.gv_indexs);
        // Before login, position 3 opens LoginActivity; after Accounts.loggedIn the same position
        // opens a page carrying the user number.
        tap(grid, 3);
        assertEquals(LoginActivity.class.getName(), opened().getComponent().getClassName());
        tap(grid, 1);
        assertEquals("http://203.0.113.10:8088/tzhcx/station/toStation", url(opened()));
        tap(grid, 2);
        assertEquals("http://203.0.113.10:8088/tzhcx/route/toRouteClock", url(opened()));
        Accounts.loggedIn("13900040002");
        String userNo = DataModel.getInstance().getUserNo();
        tap(grid, 3);
        assertEquals("http://203.0.113.10:8088/tzhcx/serviceHall/toSuggest?userNo=" + userNo, url(opened()));
        tap(grid, 0);
        // Without a location the line search carries the same coordinates that
        // locationFallsBackPerAxis sees as its latitude fallback.
        assertEquals("http://203.0.113.10:8088/tzhcx/lineSearch/toLineSearch?userNo=" + userNo
                + "&lng=119.981817&lat=32.533205", url(opened()));
    }

    /** A coordinate reading 0 falls back on its own, for the weather area and the bus page. */
    @Test
    public void locationFallsBackPerAxis() {
        Application app = RuntimeEnvironment.getApplication();
        // Permission, provider and last known fix are set before open so the page can read them
        // when it is created.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Only longitude is set, so latitude reads 0 and falls back to 32.533205 while longitude
        // keeps 120.1276.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(120.1276);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        open();
        // The weather differs from the no-location answer, so the read location reaches the
        // weather request.
        assertEquals("阴 10℃", text(R.id.tv_weather));
        GridView grid = mMain.findViewById(R.id.gv_indexs);
        tap(grid, 0);
        assertTrue(url(opened()).endsWith("&lng=120.1276&lat=32.533205"));
    }

    /** Empty answers keep the marquee (and its taps), notices, menus and weather; the ad banner empties. */
    @Test
    public void emptyAnswersKeepWhatIsShown() {
        open();
        JsonObject content = TestBusApplication.server.content();
        JsonArray notices = content.getAsJsonArray("notices"), areas = content.getAsJsonArray("areas"),
                homePics = content.getAsJsonArray("homePics");
        // Empties three lists and sets menu type 3 so each part gets an answer with nothing to
        // show.
        content.add("notices", new JsonArray());
        content.add("areas", new JsonArray());
        content.add("homePics", new JsonArray());
        content.addProperty("homeMenuType", 3);
        try {
            tapIndexTab();
            // Nothing visible changes to wait for, so a fixed 1.5 seconds lets the answers arrive
            // and be handled.
            long end = System.currentTimeMillis() + 1500;
            Waits.until(() -> System.currentTimeMillis() > end);
        } finally {
            content.add("notices", notices);
            content.add("areas", areas);
            content.add("homePics", homePics);
            content.addProperty("homeMenuType", 1);
        }
        // The ad banner is the only part that empties.
        assertEquals(0, pager(R.id.convenient_banner).getAdapter().getCount());
        assertTrue(picture(mMain.findViewById(R.id.iv_ad)).contains("home-bottom.png"));
        assertEquals(3, ((AdapterView<?>) mMain.findViewById(R.id.lv_notices)).getCount());
        assertEquals(2, ((GridView) mMain.findViewById(R.id.gv_menues)).getCount());
        assertEquals("晴 12℃", text(R.id.tv_weather));
        ((ViewGroup) mMain.findViewById(R.id.marquee_notify)).getChildAt(1).performClick();
        assertEquals(TestBusApplication.server.apiUrl() + "page/notice?id=t2", url(opened()));
    }

    private void open() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits on every part so each test starts from a fully filled page.
        Waits.until(() -> text(R.id.tv_weather).length() > 0
                && ((AdapterView<?>) mMain.findViewById(R.id.gv_menues)).getCount() > 0
                && ((AdapterView<?>) mMain.findViewById(R.id.lv_notices)).getCount() > 0
                && ((ViewGroup) mMain.findViewById(R.id.marquee_notify)).getChildCount() > 0
                && pager(R.id.convenient_banner).getAdapter() != null && pager(R.id.banner_news).getAdapter() != null);
        layout();
    }

    private void layout() {
        // 100 ms of main-looper time lets posted layout and pager work run so children exist.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Down and up on the index tab while it is checked. */
    private void tapIndexTab() {
        View tab = mMain.findViewById(R.id.radio_index);
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; both events
        // hit point (1,1) and go straight to the tab view.
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static void tap(AdapterView<?> list, int position) {
        // Uses the laid-out child at position, so the row must exist; position doubles as the id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private String text(int id) {
        return ((TextView) mMain.findViewById(id)).getText().toString();
    }

    private ViewPager pager(int bannerId) {
        // Each banner holds its ViewPager as its first child.
        return (ViewPager) ((ViewGroup) mMain.findViewById(bannerId)).getChildAt(0);
    }

    private static String picture(View drawee) {
        // Callers check image file names in the string form of the drawee's controller.
        return String.valueOf(((SimpleDraweeView) drawee).getController());
    }

    private Intent opened() {
        Intent[] next = new Intent[1];
        // Assigns inside the condition to keep the intent that ended the wait, since
        // getNextStartedActivity consumes it.
        Waits.until(() -> (next[0] = shadowOf(mMain).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String url(Intent intent) {
        return intent.getStringExtra("url");
    }
}
