/*
 * Exercises PersonalFragment inside a bare AppCompatActivity. The fragment has a header, tab
 * radios that push sub-fragments onto its own stack with a return button, a right toolbar text,
 * and a clear-cache row. host adds the fragment to android.R.id.content with commitNow, and every
 * lookup goes through the host window's decor view. Each test sets up its session through
 * Accounts, then reads text, checked state and started intents. List rows are taken from the
 * adapter only after the list reaches the expected count. The static sProbeClicked is set by
 * Probe's right click.
 */
package com.pelnenia.taizhoutrip.uis.personal;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelnenia.taizhoutrip.Accounts;
import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.Waits;
import com.pelnenia.taizhoutrip.models.api.bean.UserMessage;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.uis.base.BasePersonalSubFragment;
import com.pelnenia.taizhoutrip.uis.common.LoginActivity;
import com.pelnenia.taizhoutrip.uis.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** PersonalFragment hosted by a plain activity, as a caller hosts it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    private AppCompatActivity mHost;
    /**
     * JUnit creates a new test instance for each test method, so every test starts with a new
     * fragment.
     */
    private PersonalFragment mPersonal = new PersonalFragment();
    /**
     * Static because Probe is a static nested class and cannot reach instance fields; it is only
     * ever set to true.
     */
    private static boolean sProbeClicked;

    /** A sub-fragment with its own right text. */
    public static class Probe extends BasePersonalSubFragment {
        public String getTitle() {
            return "probe";
        }

        public boolean hasRight() {
            return true;
        }

        public int getRightText() {
            return R.string.dialog_btn_confirm;
        }

        public View.OnClickListener getRightClick() {
            return v -> sProbeClicked = true;
        }
    }

    private void host() {
        mHost = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist before the looper runs; the
        // idle then flushes the work it posted.
        mHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mPersonal).commitNow();
        shadowOf(getMainLooper()).idle();
    }

    private View view(int id) {
        // Searching from the decor view reaches every view in the host window, whichever fragment
        // owns it.
        return mHost.getWindow().getDecorView().findViewById(id);
    }

    private void click(View v) {
        v.performClick();
        // The idle runs the fragment transaction or dialog that the click posted before the caller
        // looks.
        shadowOf(getMainLooper()).idle();
    }

    private void click(int id) {
        click(view(id));
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private boolean checked(int id) {
        return ((RadioButton) view(id)).isChecked();
    }

    private View row(int list, int position, int count) {
        ListView lv = (ListView) view(list);
        // Waiting for count ensures the loaded data is in the adapter; getView with null builds a
        // new row view from the adapter rather than reading one on screen.
        Waits.until(() -> lv.getCount() == count);
        return lv.getAdapter().getView(position, null, lv);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private String rightText() {
        // Returns null while the right text is hidden, so tests can assert its absence with
        // assertNull.
        return view(R.id.tv_right).getVisibility() == View.VISIBLE ? text(R.id.tv_right) : null;
    }

    /** Logged in: followed lines (detail page, unfollow), wallet balance and records, the profile. */
    @Test
    public void personalCentreShowsFollowsWalletAndProfile() {
        UserMessage user = Accounts.loggedIn("13900070001");
        host();
        assertEquals(user.getUserName(), text(R.id.tv_name));

        click(R.id.radio_follows);
        View line = row(R.id.lv_follows, 0, 3);
        assertEquals("1路", text(line, R.id.tv_line_name));
        assertEquals("火车站 → 高港", text(line, R.id.tv_line_ends));
        ListView follows = (ListView) view(R.id.lv_follows);
        // Position 0 selects the first line, and the built row is passed only as the clicked view.
        follows.performItemClick(line, 0, 0);
        // peek leaves the intent in place, and getNextStartedActivity then takes it.
        Waits.until(() -> shadowOf(mHost).peekNextStartedActivity() != null);
        Intent web = shadowOf(mHost).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("page/careLine?id="));
        assertEquals("1路", web.getStringExtra("title"));
        click(line.findViewById(R.id.tv_no_care));
        assertEquals("5路", text(row(R.id.lv_follows, 0, 2), R.id.tv_line_name));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());

        click(R.id.radio_wallet);
        // The records and the balance load separately, so each is awaited on its own.
        View record = row(R.id.lv_records, 0, 5);
        Waits.until(() -> text(R.id.tv_balance).length() > 0);
        assertEquals("余额：64.50", text(R.id.tv_balance));
        assertEquals("乘车 12路", text(record, R.id.tv_remark));
        assertEquals("-1.50", text(record, R.id.tv_money));
        assertEquals("64.50", text(record, R.id.tv_after_balance));
        // Only the time's pattern yyyy-MM-dd HH:mm is checked.
        assertTrue(text(record, R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        click(R.id.radio_infos);
        assertEquals(user.getUserName(), text(R.id.input_name));
        // Child 1 of the phone row holds the number, the same layout MyProfileTest reads.
        assertEquals(user.getTel(), ((TextView) ((ViewGroup) view(R.id.info_phone)).getChildAt(1)).getText().toString());
    }

    /** Logged out: each tab stays unchecked and opens login, as does the header; a login result refreshes the header. */
    @Test
    public void tabsAndHeaderNeedLogin() {
        host();
        assertEquals("点击登录", text(R.id.tv_name));
        assertNull(rightText());
        // tv_name is in the loop but is not a radio, hence the guard on checked; each click must
        // start exactly one LoginActivity and leave the title at 个人中心.
        for (int tab : new int[]{R.id.radio_wallet, R.id.radio_infos, R.id.radio_follows, R.id.tv_name}) {
            click(tab);
            assertFalse(tab != R.id.tv_name && checked(tab));
            assertEquals(LoginActivity.class.getName(), shadowOf(mHost).getNextStartedActivity().getComponent().getClassName());
            assertNull(shadowOf(mHost).getNextStartedActivity());
            assertEquals("个人中心", text(R.id.navigator_title));
        }
        UserMessage user = Accounts.loggedIn("13900070002");
        // Delivers RESULT_OK as LoginActivity would after the session set by Accounts.loggedIn,
        // which makes the fragment refresh its header and right text.
        shadowOf(mHost).receiveResult(new Intent(mHost, LoginActivity.class), Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();
        assertEquals(user.getUserName(), text(R.id.tv_name));
        assertEquals("退出登录", rightText());
        click(R.id.tv_name);
        // Once logged in, the header starts no activity.
        assertNull(shadowOf(mHost).getNextStartedActivity());
        click(R.id.radio_follows);
        assertTrue(checked(R.id.radio_follows));
        assertEquals("我的关注", text(R.id.navigator_title));
    }

    /** Infos opens its three pages on the stack; return walks back to the root, which unchecks the tabs; tabs do not stack. */
    @Test
    public void stackReturnsToRootAndUnchecksTabs() {
        Accounts.loggedIn("13900070003");
        host();
        // The left buttons are hidden at the root.
        assertEquals(View.GONE, view(R.id.layout_left_btns).getVisibility());
        click(R.id.radio_infos);
        ViewGroup phone = (ViewGroup) view(R.id.info_phone), auth = (ViewGroup) view(R.id.info_auth);
        // The views pair by index with titles: the phone button, the reset-password row and the
        // auth button.
        View[] opens = {phone.getChildAt(2), view(R.id.info_reset_password), auth.getChildAt(2)};
        String[] titles = {"绑定手机", "重置密码", "实名认证"};
        for (int i = 0; i < opens.length; i++) {
            click(opens[i]);
            assertEquals(titles[i], text(R.id.navigator_title));
            assertEquals(View.VISIBLE, view(R.id.layout_left_btns).getVisibility());
            // Return pops one page and goes back to the infos page, whose tab stays checked.
            click(R.id.btn_return);
            assertEquals("个人资料", text(R.id.navigator_title));
            assertTrue(checked(R.id.radio_infos));
        }
        // Wallet is opened while reset is stacked above infos, and one return later reaches the
        // root, so a tab replaces the stack instead of adding to it.
        click(view(R.id.info_reset_password));
        click(R.id.radio_wallet);
        assertEquals("我的钱包", text(R.id.navigator_title));
        // the balance's spinner is modal: return can be tapped only once it is answered
        Waits.until(() -> text(R.id.tv_balance).length() > 0);
        click(R.id.btn_return);
        assertEquals("个人中心", text(R.id.navigator_title));
        assertEquals(View.GONE, view(R.id.layout_left_btns).getVisibility());
        assertFalse(checked(R.id.radio_wallet) || checked(R.id.radio_infos));
        // Return at the root changes nothing.
        click(R.id.btn_return);
        assertEquals("个人中心", text(R.id.navigator_title));
        click(R.id.radio_wallet);
        assertTrue(checked(R.id.radio_wallet));
        // Switching tabs starts no activity.
        assertNull(shadowOf(mHost).getNextStartedActivity());
        Waits.until(() -> text(R.id.tv_balance).length() > 0);
    }

    /** Right text: the sub-fragment's, else quit when logged in, else none; the quit dialog logs out; the root clears the cache. */
    @Test
    public void toolbarRightQuitDialogAndClearCache() {
        UserMessage user = Accounts.loggedIn("13900070004");
        host();
        assertEquals("退出登录", rightText());
        // addFragment pushes Probe, whose right text replaces the quit text until return pops it.
        mPersonal.addFragment(new Probe());
        shadowOf(getMainLooper()).idle();
        assertEquals("确定", rightText());
        click(R.id.tv_right);
        assertTrue(sProbeClicked);
        click(R.id.btn_return);
        assertEquals("退出登录", rightText());
        click(R.id.tv_right);
        // The right text opens the quit dialog, and dialog_btn confirms it.
        click(R.id.dialog_btn);
        assertFalse(DataModel.getInstance().alreadyLogin());
        assertEquals("点击登录", text(R.id.tv_name));
        assertNull(rightText());
        // Probe still supplies a right text after logout, so a sub-fragment's text is shown
        // regardless of login.
        mPersonal.addFragment(new Probe());
        shadowOf(getMainLooper()).idle();
        assertEquals("确定", rightText());
        click(R.id.btn_return);
        assertNull(rightText());

        // The flag is static, so it is reset first; the clear-cache row asks for confirmation
        // before it sets the flag and shows the toast.
        WebActivity.mustClearCache = false;
        click(R.id.layout_clear_cache);
        click(R.id.dialog_btn);
        assertTrue(WebActivity.mustClearCache);
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }
}
