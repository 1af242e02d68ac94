/*
 * Checks the message and complaint lists of the My section: read marks, detail screens, paging and
 * pull-to-refresh, each test with its own logged-in user. The static helpers are shared within the
 * package: list waits for rows, scrollToEnd triggers and waits for the next page, dotColor renders
 * a row to read its dot color, tap returns the intent a row opens, and unread asks the server for
 * the unread count. start and text come from MyTabTest.
 */
package com.pelnenia.taizhoutrip.uis.my;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnenia.taizhoutrip.Accounts;
import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.Waits;
import com.pelnenia.taizhoutrip.models.api.ApiClient;
import com.pelnenia.taizhoutrip.models.api.bean.request.ApiRequest;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.uis.index.InfoDetailActivity;
import com.pelnenia.taizhoutrip.uis.my.complains.ComplainsActivity;
import com.pelnenia.taizhoutrip.uis.my.msgs.MsgDetailActivity;
import com.pelnenia.taizhoutrip.uis.my.msgs.MsgsActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import net.tuofang.refresh.LoadMoreListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.pelnenia.taizhoutrip.uis.my.MyTabTest.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Messages and complaints, their pages, details and read marks. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    static ListView list(Activity a, int id) {
        ListView lv = a.findViewById(id);
        // Waits for the first page so callers can index rows.
        Waits.until(() -> lv.getAdapter().getCount() > 0);
        return lv;
    }

    /** Row count after scrolling to the end. */
    static int scrollToEnd(ListView lv) {
        // Selecting the last row asks for more; waits up to 1.5 s for the count to change and
        // returns it either way, so with no further page the count comes back unchanged, e.g. 25
        // then 25.
        int before = lv.getAdapter().getCount();
        lv.setSelection(before - 1);
        long end = System.currentTimeMillis() + 1500;
        while (lv.getAdapter().getCount() == before && System.currentTimeMillis() < end) {
            Waits.until(() -> true);
        }
        return lv.getAdapter().getCount();
    }

    static int dotColor(ListView lv, int position) {
        // Builds a fresh row from the adapter, so the color follows the adapter's current data
        // rather than a laid-out child.
        return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(R.id.tv_dot)).getCurrentTextColor();
    }

    static Intent tap(Activity a, ListView lv, int position) {
        // A freshly built row view is passed, so no layout pass is needed before the tap.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        Intent[] next = new Intent[1];
        Waits.until(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    static int unread() {
        ApiRequest request = new ApiRequest();
        request.addParam("userNo", DataModel.getInstance().getUserNo());
        // Asks the server directly, independent of any screen's shown count.
        return Accounts.<Integer>await(l -> ApiClient.getInstance().getUnreadMessages(request, RuntimeEnvironment.getApplication(), l));
    }

    /** Unread rows red, read ones black; a tap marks the row read and opens the detail. */
    @Test
    public void messagesShowReadStateAndOpenDetail() {
        Accounts.loggedIn("13900050101");
        MsgsActivity msgs = start(MsgsActivity.class);
        ListView lv = list(msgs, R.id.lv_msgs);
        // The first page holds 20 rows.
        assertEquals(20, lv.getAdapter().getCount());
        int black = msgs.getResources().getColor(R.color.black);
        assertEquals(msgs.getResources().getColor(R.color.color_red), dotColor(lv, 0));
        assertEquals(black, dotColor(lv, 2));
        Intent detail = tap(msgs, lv, 0);
        // The tapped row is already black when the detail's intent has been started.
        assertEquals(black, dotColor(lv, 0));
        MsgDetailActivity shown = Robolectric.buildActivity(MsgDetailActivity.class, detail).setup().get();
        assertEquals("充值到账提醒", text(shown, R.id.tv_msg_title));
        assertEquals("您的公交卡充值已到账，请留意余额变化。", text(shown, R.id.tv_msg_content));
    }

    /** A complaint opens in InfoDetailActivity with its reply, or without one when none came. */
    @Test
    public void complaintOpensInInfoDetailWithAndWithoutReply() {
        Accounts.loggedIn("13900050102");
        ComplainsActivity complains = start(ComplainsActivity.class);
        ListView lv = list(complains, R.id.lv_complains);
        InfoDetailActivity detail = Robolectric.buildActivity(InfoDetailActivity.class, tap(complains, lv, 0)).setup().get();
        assertEquals("我的投诉", text(detail, R.id.tv_title));
        assertTrue(text(detail, R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // With a reply, the content is the complaint, a blank line and the reply line.
        assertEquals("早高峰8路车间隔太长，站台等了20分钟。\n\n回复：已加密早高峰班次，感谢反馈。", text(detail, R.id.tv_content));
        Intent noReply = tap(complains, lv, 2);
        // Without a reply the content extra is the complaint alone.
        assertEquals("站台电子屏显示的到站时间不准确。", noReply.getStringExtra(InfoDetailActivity.EXTRA_CONTENT));
    }

    /** Both lists load their second page at the end, ask for no third, and a pull back to page 1 replaces the rows. */
    @Test
    public void listsPageAndRefresh() {
        Accounts.loggedIn("13900050103");
        MsgsActivity msgs = start(MsgsActivity.class);
        ListView lv = list(msgs, R.id.lv_msgs);
        // 20 rows on page 1 plus 5 on page 2; the second scroll stays at 25, so no third page was
        // fetched.
        assertEquals(25, scrollToEnd(lv));
        assertEquals(25, scrollToEnd(lv));
        PtrFrameLayout ptr = msgs.findViewById(R.id.ptr_frame);
        // A zero close duration keeps the header from delaying the end of the refresh.
        ptr.setDurationToCloseHeader(0);
        ptr.autoRefresh(true);
        // Back to 20 rows: the refresh replaced the list with page 1.
        Waits.until(() -> lv.getAdapter().getCount() == 20);

        ComplainsActivity complains = start(ComplainsActivity.class);
        ListView lc = list(complains, R.id.lv_complains);
        // 20 plus 6 on the complaints' second page.
        assertEquals(26, scrollToEnd(lc));
        assertEquals(26, scrollToEnd(lc));
    }

    /** A failed later page is asked for again; a refresh that overtakes a later page keeps page 1 and the next load. */
    @Test
    public void failedAndOvertakenPagesLoadAgain() {
        Accounts.loggedIn("13900050105");
        checkPagesLoadAgain(start(MsgsActivity.class), R.id.lv_msgs, 25);
        checkPagesLoadAgain(start(ComplainsActivity.class), R.id.lv_complains, 26);
    }

    private static void checkPagesLoadAgain(Activity a, int id, int all) {
        LoadMoreListView lv = (LoadMoreListView) list(a, id);
        DataModel data = DataModel.getInstance();
        String token = data.getToken();
        // An invalid token makes the page-2 request fail with the session-expired toast; restoring
        // the token lets the same page load on the next scroll.
        data.saveToken("expired");
        ShadowToast.reset();
        // Row 19 is the last of the 20-row first page.
        lv.setSelection(19);
        Waits.until(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        data.saveToken(token);
        assertEquals(all, scrollToEnd(lv));

        lv.setSelection(0); // a pull to refresh starts at the top of the list
        PtrFrameLayout ptr = a.findViewById(R.id.ptr_frame);
        ptr.setDurationToCloseHeader(0);
        ptr.autoRefresh(true);
        Waits.until(() -> lv.getAdapter().getCount() == 20);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // the header closes
        // firstVisible 19 plus 1 visible reaches the total of 20, starting a load that the refresh
        // below then overtakes.
        lv.onScroll(lv, 19, 1, 20); // the last row comes into view: page 2 is asked for
        ptr.autoRefresh(true);
        // Runs for a second so both the refresh and the overtaken page-2 answer are handled before
        // the final scroll.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            Waits.until(() -> true);
        }
        // A full count shows paging still works after the overtaken load.
        assertEquals(all, scrollToEnd(lv));
    }

    /** A message read in the detail comes back read in a new list and leaves the My tab's count. */
    @Test
    public void readMarksReachServerAndTab() {
        Accounts.loggedIn("13900050104");
        MsgsActivity msgs = start(MsgsActivity.class);
        Robolectric.buildActivity(MsgDetailActivity.class, tap(msgs, list(msgs, R.id.lv_msgs), 1)).setup();
        // Opening the detail reports the read; waiting on the server's count avoids racing that
        // request.
        Waits.until(() -> unread() == 16);
        MsgsActivity again = start(MsgsActivity.class);
        assertEquals(again.getResources().getColor(R.color.black), dotColor(list(again, R.id.lv_msgs), 1));
        Activity my = MyTabTest.myTab();
        // The My tab shows the same count the server gives.
        Waits.until(() -> text(my, R.id.tv_unread).equals("16"));
    }
}
