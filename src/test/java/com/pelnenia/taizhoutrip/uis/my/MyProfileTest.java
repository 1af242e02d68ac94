/*
 * Drives the profile screen and the bind-phone, reset-password and real-name screens, logging each
 * test in with a distinct phone number so no test sees another's changes. The helpers start, type,
 * text, started, opens and logIn come from MyTabTest through the static import. Most changes are
 * checked three ways: the row on screen, the server's record fetched again through fromServer, and
 * DataModel's cached UserMessage. Asynchronous replies are awaited with Waits.until on a toast or
 * a view. The sex dialog is the exception and is given one second of looper time instead.
 */
package com.pelnenia.taizhoutrip.uis.my;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnenia.taizhoutrip.Accounts;
import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.TestBusApplication;
import com.pelnenia.taizhoutrip.Waits;
import com.pelnenia.taizhoutrip.models.api.ApiClient;
import com.pelnenia.taizhoutrip.models.api.bean.UserMessage;
import com.pelnenia.taizhoutrip.models.api.bean.request.ApiRequest;
import com.pelnenia.taizhoutrip.models.api.bean.result.ApiResponse;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.uis.common.LoginActivity;
import com.pelnenia.taizhoutrip.uis.my.prefrences.infos.BindPhoneActivity;
import com.pelnenia.taizhoutrip.uis.my.prefrences.infos.InfosActivity;
import com.pelnenia.taizhoutrip.uis.my.prefrences.infos.RealAuthActivity;
import com.pelnenia.taizhoutrip.uis.my.prefrences.infos.RealAuthInfoActivity;
import com.pelnenia.taizhoutrip.uis.my.prefrences.infos.ResetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.pelnenia.taizhoutrip.uis.my.MyTabTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The profile and the screens it opens, and what they change in the cached profile. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    /** Child 1 of a LayoutInfo row is its text, child 2 of a LayoutInfoWithFunc its button. */
    static View row(Activity a, int id, int child) {
        // The casts are unchecked, so a missing id ends in a NullPointerException at getChildAt
        // and a view that is not a ViewGroup ends in a ClassCastException.
        return ((ViewGroup) a.findViewById(id)).getChildAt(child);
    }

    /**
     * Reads child 1 of a row, for example info(infos, R.id.info_sex) gives 男 before the sex is
     * changed.
     */
    static String info(Activity a, int id) {
        return ((TextView) row(a, id, 1)).getText().toString();
    }

    /** Clicks and waits for the toast. */
    static void click(Activity a, int id, String toast) {
        // The wait matches only the latest toast's text, so the tests pass a different expected
        // toast at each call in a sequence.
        a.findViewById(id).performClick();
        Waits.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Passes the listener l supplied by Accounts.await to getUserMessage for the cached user
     * number and returns the answer, so assertions can compare the server's record with the cache.
     */
    static UserMessage fromServer() {
        return Accounts.await(l -> ApiClient.getInstance().getUserMessage(DataModel.getInstance().getUserNo(), RuntimeEnvironment.getApplication(), l));
    }

    /** Name and sex go to the server, the stored profile and the My tab; the rows open their screens. */
    @Test
    public void profileUpdatesNameAndSex() {
        // Logging in before myTab makes the tab show the user's name, so its later change can be
        // seen.
        Accounts.loggedIn("13900050201");
        Activity my = MyTabTest.myTab();
        // MainActivity stays open while InfosActivity runs, so both screens must reflect the same
        // update.
        InfosActivity infos = start(InfosActivity.class);
        assertEquals("用户0201", text(infos, R.id.input_name));
        assertEquals("男", info(infos, R.id.info_sex));
        assertEquals("13900050201", info(infos, R.id.info_phone));
        assertEquals("未认证", info(infos, R.id.info_auth));
        infos.findViewById(R.id.info_sex).performClick();
        // The sex picker is a DialogPlus list in the window's decor view, which is why it is
        // looked up there.
        ListView sexes = infos.getWindow().getDecorView().findViewById(com.orhanobut.dialogplus.R.id.dialogplus_list);
        // Position 1 is chosen, and the asserts below show it reads 女 on screen and is stored as
        // sex 1.
        sexes.performItemClick(null, 1, 1);
        // One second of looper time lets the dialog's item handling and the row update run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("女", info(infos, R.id.info_sex));
        type(infos, R.id.input_name, "张三");
        infos.findViewById(R.id.btn_update).performClick();
        // The update reply is asynchronous, so the result dialog is awaited before its message is
        // read.
        Waits.until(() -> infos.findViewById(R.id.dialog_msg) != null);
        assertEquals("个人信息修改成功", text(infos, R.id.dialog_msg));
        // The My tab opened earlier shows the new name without being restarted.
        assertEquals("张三", text(my, R.id.tv_login));
        assertEquals("张三", fromServer().getUserName());
        // DataModel is initialised again before reading, so the name and sex come from what it
        // loads anew rather than from the object it already held.
        DataModel.initialize(RuntimeEnvironment.getApplication());
        assertEquals("张三", DataModel.getInstance().getUserMessage().getUserName());
        assertEquals(1, DataModel.getInstance().getUserMessage().getSex());

        // Child 2 of the phone and auth rows is the row's button, while the reset-password row is
        // clicked as a whole through opens.
        row(infos, R.id.info_phone, 2).performClick();
        // started pops the intent it returns, so each check sees only what the preceding click
        // launched.
        assertEquals(BindPhoneActivity.class.getName(), started(infos));
        assertEquals(ResetPasswordActivity.class.getName(), opens(infos, R.id.info_reset_password));
        row(infos, R.id.info_auth, 2).performClick();
        assertEquals(RealAuthActivity.class.getName(), started(infos));
    }

    /** A sent code binds the new phone; the stored profile and the profile screen follow. */
    @Test
    public void bindPhoneWithSentCode() {
        Accounts.loggedIn("13900050202");
        InfosActivity infos = start(InfosActivity.class);
        // The profile screen stays open under the bind screen so its phone row can be checked
        // after binding without reopening it.
        BindPhoneActivity bind = start(BindPhoneActivity.class);
        type(bind, R.id.input_phone, "13900050212");
        // Child 0 of the verify group is the code input and child 1 is the send button.
        ViewGroup verify = bind.findViewById(R.id.input_verify);
        verify.getChildAt(1).performClick();
        Waits.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(verify.getChildAt(1).isEnabled());
        ((EditText) verify.getChildAt(0)).setText(TestBusApplication.server.lastCode("13900050212"));
        // The code typed into child 0 is the one the server last issued for the new number, so the
        // bind depends on the send having reached the server.
        click(bind, R.id.btn_bind, "手机号绑定成功");
        assertEquals("13900050212", info(infos, R.id.info_phone));
        assertEquals("13900050212", fromServer().getTel());
    }

    /** The new password is taken and logs in afterwards. */
    @Test
    public void resetPasswordThenLogIn() {
        Accounts.loggedIn("13900050203");
        ResetPasswordActivity reset = start(ResetPasswordActivity.class);
        type(reset, R.id.input_old_password, Accounts.PASSWORD);
        type(reset, R.id.input_new_password, "secret2");
        type(reset, R.id.input_confirm_password, "secret2");
        click(reset, R.id.btn_reset, "密码修改成功");
        // clearLogin drops the cached session, so the login below must go through LoginActivity
        // with the new password.
        DataModel.getInstance().clearLogin();
        logIn(start(LoginActivity.class), "13900050203", "secret2");
        assertTrue(DataModel.getInstance().alreadyLogin());
    }

    /** Authentication updates the cached status and the open profile disables its auth button. */
    @Test
    public void realNameAuthUpdatesStatus() {
        Accounts.loggedIn("13900050204");
        InfosActivity infos = start(InfosActivity.class);
        // Started in this order, the profile screen stays beneath the auth screen and must pick up
        // the new status.
        RealAuthActivity auth = start(RealAuthActivity.class);
        type(auth, R.id.input_real_name, "李四");
        type(auth, R.id.input_card_no, "321202199001010011");
        click(auth, R.id.btn_auth, "实名认证成功");
        assertEquals("已认证", info(infos, R.id.info_auth));
        assertFalse(row(infos, R.id.info_auth, 2).isEnabled());
        // The server records status 1 after authentication, while the failure test expects 0 for
        // an account that is not authenticated.
        assertEquals(1, fromServer().getStatus());
    }

    /** The real-name details are fetched and shown. */
    @Test
    public void realAuthInfoShowsFetchedDetails() {
        Accounts.loggedIn("13900050205");
        ApiRequest request = new ApiRequest();
        request.addParam("userNo", DataModel.getInstance().getUserNo());
        request.addParam("realName", "王五");
        request.addParam("cardNo", "32120219900101002X");
        // The record is created directly through ApiClient.realNameAuth without RealAuthActivity,
        // so this test covers only the fetch and the display.
        Accounts.<ApiResponse>await(l -> ApiClient.getInstance().realNameAuth(request, RuntimeEnvironment.getApplication(), l));
        RealAuthInfoActivity shown = start(RealAuthInfoActivity.class);
        // The rows start out empty, and a filled phone row is taken as the sign that the details
        // have been shown.
        Waits.until(() -> !info(shown, R.id.info_phone).isEmpty());
        assertEquals("王五", info(shown, R.id.info_real_name));
        assertEquals("32120219900101002X", info(shown, R.id.info_card_no));
        assertEquals("13900050205", info(shown, R.id.info_phone));
    }

    /** Refused or incomplete input shows why and changes nothing. */
    @Test
    public void failuresShowReasonAndChangeNothing() {
        Accounts.loggedIn("13900050206");
        InfosActivity infos = start(InfosActivity.class);
        type(infos, R.id.input_name, "");
        click(infos, R.id.btn_update, "请输入姓名");
        // The empty name is refused with a prompt, and the cached name keeps its initial value
        // 用户0206.
        assertEquals("用户0206", DataModel.getInstance().getUserMessage().getUserName());

        ResetPasswordActivity reset = start(ResetPasswordActivity.class);
        type(reset, R.id.input_old_password, "wrong1");
        type(reset, R.id.input_new_password, "secret2");
        type(reset, R.id.input_confirm_password, "secret3");
        // The mismatch is reported even though the old password is also wrong; only after the two
        // new entries agree does 原密码错误 appear.
        click(reset, R.id.btn_reset, "两次输入的密码不一致");
        type(reset, R.id.input_confirm_password, "secret2");
        click(reset, R.id.btn_reset, "原密码错误");

        BindPhoneActivity bind = start(BindPhoneActivity.class);
        type(bind, R.id.input_phone, "13900050216");
        ((EditText) ((ViewGroup) bind.findViewById(R.id.input_verify)).getChildAt(0)).setText("000000");
        // A code that was never issued is refused, and the cached phone stays the login number.
        click(bind, R.id.btn_bind, "验证码错误");
        assertEquals("13900050206", DataModel.getInstance().getUserMessage().getTel());

        RealAuthActivity auth = start(RealAuthActivity.class);
        type(auth, R.id.input_real_name, "李四");
        // The card number is left empty, so the auth is refused with a prompt.
        click(auth, R.id.btn_auth, "请输入身份证号");
        // The server and the cache both still show status 0, and the server still has the initial
        // name, so none of the refused steps changed the record.
        UserMessage stored = fromServer();
        assertEquals(0, stored.getStatus());
        assertEquals(0, DataModel.getInstance().getUserMessage().getStatus());
        assertEquals("用户0206", stored.getUserName());
    }
}
