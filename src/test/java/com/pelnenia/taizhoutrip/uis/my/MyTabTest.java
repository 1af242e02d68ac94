/*
 * Tests the My tab of MainActivity and the activities its rows open, and provides the static
 * helpers that MyProfileTest imports. Screens are created with start, which runs the Robolectric
 * lifecycle and idles the main looper. Clicks go through opens, which idles again and pops the
 * next started intent, so each assertion sees only what that click launched. Tests either log in
 * through Accounts.loggedIn or only register, which lets them compare logged-in and logged-out
 * rows. The static WebActivity.mustClearCache is set to false before it is checked.
 */
package com.pelnenia.taizhoutrip.uis.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.pelnenia.taizhoutrip.Accounts;
import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.Waits;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.uis.common.AgreementActivity;
import com.pelnenia.taizhoutrip.uis.common.LoginActivity;
import com.pelnenia.taizhoutrip.uis.main.MainActivity;
import com.pelnenia.taizhoutrip.uis.my.about.AboutActivity;
import com.pelnenia.taizhoutrip.uis.my.complains.ComplainsActivity;
import com.pelnenia.taizhoutrip.uis.my.msgs.MsgsActivity;
import com.pelnenia.taizhoutrip.uis.my.prefrences.PrefrencesActivity;
import com.pelnenia.taizhoutrip.uis.my.prefrences.infos.InfosActivity;
import com.pelnenia.taizhoutrip.uis.my.prefrences.infos.RealAuthActivity;
import com.pelnenia.taizhoutrip.uis.my.prefrences.infos.RealAuthInfoActivity;
import com.pelnenia.taizhoutrip.uis.my.services.ServicesActivity;
import com.pelnenia.taizhoutrip.uis.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The My tab in MainActivity and the screens its rows open, logged in and out. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    /** A started MainActivity showing its fifth tab. */
    static MainActivity myTab() {
        // Clicking radio_my and then allowing one second of looper time lets the tab switch before
        // callers read its views.
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.radio_my).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    static <T extends Activity> T start(Class<T> screen) {
        // setup() takes the activity through create, start, post-create, resume and visible.
        T a = Robolectric.buildActivity(screen).setup().get();
        // Idling runs the work posted during startup before the caller reads any views.
        shadowOf(getMainLooper()).idle();
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Class name of the activity a started last (null: none). */
    static String started(Activity a) {
        // getNextStartedActivity removes the intent it returns, so a second call gives the next
        // one, or null.
        Intent next = shadowOf(a).getNextStartedActivity();
        // A null intent gives null, which lets callers assert that a click started nothing, as the
        // logged-in login row does.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Clicks (and runs the looper, which ButterKnife's click guard needs) and returns what started. */
    static String opens(Activity a, int id) {
        a.findViewById(id).performClick();
        // The click guard needs the looper to run, or the next click in a sequence would be
        // ignored.
        shadowOf(getMainLooper()).idle();
        return started(a);
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static void logIn(LoginActivity login, String tel, String password) {
        type(login, R.id.input_phone, tel);
        type(login, R.id.input_password, password);
        login.findViewById(R.id.btn_login).performClick();
        // Success is judged by LoginActivity finishing, so callers can read the login state right
        // after this returns.
        Waits.until(login::isFinishing);
    }

    /** Presses the confirm button of the dialog the click shows. */
    static void confirm(Activity a, int id) {
        opens(a, id);
        // dialog_btn is looked up through the activity, so the confirm button of the dialog shown
        // by the first click must be reachable from it.
        opens(a, R.id.dialog_btn);
    }

    @Test
    public void myTabShowsVersionNameUnreadAndOpensRows() {
        Accounts.loggedIn("13900050001");
        MainActivity my = myTab();
        // The unread count arrives after the screen starts, so it is awaited before any text is
        // read.
        Waits.until(() -> !text(my, R.id.tv_unread).isEmpty());
        // The version row is built from the app's version name with the prefix 版本 V.
        assertEquals("版本 V" + AppUtils.getAppVersionName(), text(my, R.id.tv_version));
        assertEquals("用户0001", text(my, R.id.tv_login));
        assertEquals("17", text(my, R.id.tv_unread));
        // Once logged in, the login row starts no activity.
        assertNull(opens(my, R.id.layout_login));
        assertEquals(MsgsActivity.class.getName(), opens(my, R.id.layout_msgs));
        assertEquals(ComplainsActivity.class.getName(), opens(my, R.id.layout_complains));
        assertEquals(AboutActivity.class.getName(), opens(my, R.id.layout_about));
        assertEquals(ServicesActivity.class.getName(), opens(my, R.id.layout_services));
        assertEquals(PrefrencesActivity.class.getName(), opens(my, R.id.layout_prefrences));
        // The privacy row is checked by hand because its intent carries the agreement text in the
        // content extra.
        my.findViewById(R.id.layout_privacy).performClick();
        shadowOf(getMainLooper()).idle();
        Intent privacy = shadowOf(my).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getStringExtra("content").contains("我们非常重视您的个人信息"));
    }

    /** Logged out, rows that need login open LoginActivity; logging in there names the user on the tab. */
    @Test
    public void loggedOutRowsOpenLoginAndLoginNamesUser() {
        // Registering without logging in leaves the session empty until the LoginActivity step at
        // the end.
        Accounts.register("13900050002");
        MainActivity my = myTab();
        assertEquals(my.getString(R.string.my_text_login), text(my, R.id.tv_login));
        // With no login, the unread text stays empty.
        assertEquals("", text(my, R.id.tv_unread));
        for (int row : new int[]{R.id.layout_login, R.id.layout_msgs, R.id.layout_complains}) {
            assertEquals(LoginActivity.class.getName(), opens(my, row));
        }
        ServicesActivity services = start(ServicesActivity.class);
        assertEquals(LoginActivity.class.getName(), opens(services, R.id.layout_feedback));
        PrefrencesActivity prefs = start(PrefrencesActivity.class);
        // The logout button is hidden while no one is logged in.
        assertEquals(View.GONE, prefs.findViewById(R.id.btn_logout).getVisibility());
        for (int row : new int[]{R.id.layout_infos, R.id.layout_real_auth, R.id.layout_bind_platforms}) {
            assertEquals(LoginActivity.class.getName(), opens(prefs, row));
        }

        LoginActivity login = start(LoginActivity.class);
        logIn(login, "13900050002", Accounts.PASSWORD);
        // The tab started before the login shows the new name without being restarted.
        assertEquals("用户0002", text(my, R.id.tv_login));
    }

    /** About shows the server's HTML. */
    @Test
    public void aboutShowsServerHtml() {
        // No account is set up here, and the About text is fetched after start, so it is awaited.
        AboutActivity about = start(AboutActivity.class);
        Waits.until(() -> !text(about, R.id.tv_about).isEmpty());
        // The HTML heading becomes the first line of the rendered text.
        assertTrue(text(about, R.id.tv_about).startsWith("关于我们\n"));
    }

    /** The call row dials; the feedback row opens the user's feedback page. */
    @Test
    public void servicesDialAndOpenFeedback() {
        Accounts.loggedIn("13900050003");
        String userNo = DataModel.getInstance().getUserNo();
        ServicesActivity services = start(ServicesActivity.class);
        services.findViewById(R.id.layout_call).performClick();
        shadowOf(getMainLooper()).idle();
        // The dial intent is implicit and started through the application, so it is read from the
        // application's shadow and compared as action plus data string.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:0000-00000000", dial.getAction() + " " + dial.getDataString());
        services.findViewById(R.id.layout_feedback).performClick();
        shadowOf(getMainLooper()).idle();
        Intent web = shadowOf(services).getNextStartedActivity();
        // Only the presence of the user number in the feedback URL is checked.
        assertTrue(web.getStringExtra("url").contains(userNo));
    }

    /** Profile and real-name rows by auth status; clearing the cache flags the next WebActivity. */
    @Test
    public void preferencesOpenProfileAuthAndClearCache() {
        Accounts.loggedIn("13900050004");
        PrefrencesActivity prefs = start(PrefrencesActivity.class);
        assertEquals(InfosActivity.class.getName(), opens(prefs, R.id.layout_infos));
        assertEquals(RealAuthActivity.class.getName(), opens(prefs, R.id.layout_real_auth));
        // Changing only the cached status, with no server call, switches the row to the info
        // screen, so the row's target is decided from the cache at click time.
        DataModel.getInstance().getUserMessage().setStatus(1);
        assertEquals(RealAuthInfoActivity.class.getName(), opens(prefs, R.id.layout_real_auth));

        // The flag is static and outlives other tests, so it is reset before the clear-cache
        // dialog is expected to set it.
        WebActivity.mustClearCache = false;
        confirm(prefs, R.id.layout_clear_cache);
        assertTrue(WebActivity.mustClearCache);
        // Starting any WebActivity consumes the flag, shown by the false read right after.
        Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", "about:blank")).setup();
        assertFalse(WebActivity.mustClearCache);
    }

    /** Logout: the dialog clears the login and the My tab shows the login prompt again. */
    @Test
    public void logoutClearsLoginAndTabFollows() {
        Accounts.loggedIn("13900050005");
        MainActivity my = myTab();
        PrefrencesActivity prefs = start(PrefrencesActivity.class);
        assertEquals(View.VISIBLE, prefs.findViewById(R.id.btn_logout).getVisibility());
        confirm(prefs, R.id.btn_logout);
        // After the dialog is confirmed, both the login and the cached profile are gone.
        assertFalse(DataModel.getInstance().alreadyLogin());
        assertNull(DataModel.getInstance().getUserMessage());
        assertEquals(View.GONE, prefs.findViewById(R.id.btn_logout).getVisibility());
        // The My tab opened before logout shows the login prompt again without being restarted.
        assertEquals(my.getString(R.string.my_text_login), text(my, R.id.tv_login));
    }
}
