/*
 * Exercises the login, registration, password-reset and agreement screens against the test server
 * by clicking their views under Robolectric and reading back toasts, dialogs, started intents and
 * the account stored in DataModel. The test instance registers on the default EventBus for the
 * length of each test to count login events. Private helpers carry the shared flows: register and
 * getCode fill a screen and fetch a verification code, confirmSuccess closes the success dialog,
 * logIn drives LoginActivity and returns the stored user number, and checkOrder walks a screen's
 * validation messages field by field.
 */
package com.pelnenia.taizhoutrip.uis.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnenia.taizhoutrip.Accounts;
import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.TestBusApplication;
import com.pelnenia.taizhoutrip.Waits;
import com.pelnenia.taizhoutrip.events.EventUserLogin;
import com.pelnenia.taizhoutrip.models.api.ApiClient;
import com.pelnenia.taizhoutrip.models.api.bean.UserInfo;
import com.pelnenia.taizhoutrip.models.api.bean.request.ApiRequest;
import com.pelnenia.taizhoutrip.models.data.DataModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The account screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Counts EventUserLogin events posted while this instance is registered; EventBus calls
     * onLogin once per post.
     */
    private int mLogins;

    @Subscribe
    public void onLogin(EventUserLogin event) {
        mLogins++;
    }

    @Before
    public void setUp() {
        // Paired with the unregister in tearDown, so this instance counts only logins from its own
        // test.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** Two accounts registered on the screen (code counts down), each logs in. */
    @Test
    public void registerTwoAccountsAndLogInWithEach() {
        register("13900030001", "pw0001", "");
        // The second registration passes the first phone number as its invitation code, after the
        // first account exists.
        register("13900030002", "pw0002", "13900030001");
        String first = logIn("13900030001", "pw0001");
        // A direct API login with the encrypted password must return the same user number the
        // screen stored.
        assertEquals(first, Accounts.<UserInfo>await(l -> ApiClient.getInstance().login(
                loginRequest("13900030001", Accounts.encrypted("pw0001")), RuntimeEnvironment.getApplication(), l)).getUserNo());
        // A fresh login screen comes up pre-filled with the account last logged in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13900030001", text(login, R.id.input_phone));
        assertNotEquals(first, logIn("13900030002", "pw0002"));
        // Two screen logins give two events; the registrations and the direct API login add none.
        assertEquals(2, mLogins);
    }

    /** A new password by code, then the login takes it. */
    @Test
    public void retrievePasswordThenLogInWithTheNewOne() {
        // Creates the account without a screen, so only the reset goes through the UI.
        Accounts.register("13900030011");
        RetrievePwdActivity retrieve = Robolectric.buildActivity(RetrievePwdActivity.class).setup().get();
        fill(retrieve, R.id.input_phone, "13900030011");
        getCode(retrieve, "13900030011");
        fill(retrieve, R.id.input_set_password, "newpw1");
        fill(retrieve, R.id.input_confirm_password, "newpw1");
        confirmSuccess(retrieve, R.id.btn_retrieve_password, "密码已重置，请重新登录");
        // Logging in with the new password shows the reset reached the server.
        logIn("13900030011", "newpw1");
    }

    /** The links: privacy text from the register screen; register/retrieve from login; back to login. */
    @Test
    public void linksOpenTheirScreens() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.tv_privacy).performClick();
        // Building AgreementActivity from the started intent checks the extras the privacy link
        // puts in it.
        Intent privacy = shadowOf(register).getNextStartedActivity();
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, privacy).setup().get();
        assertEquals("用户协议和隐私政策", text(agreement, R.id.navigator_title));
        String shown = text(agreement, R.id.tv_agreement);
        // The agreement text is shown rendered: its first section heading is present and no raw
        // <p> tag remains.
        assertTrue(shown.contains("一、我们收集的信息") && !shown.contains("<p>"));
        click(register, R.id.tv_to_login);
        // The login link finishes the register screen.
        assertTrue(register.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_to_register);
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login, R.id.tv_to_retrieve_pwd);
        assertEquals(RetrievePwdActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Each empty or wrong field gives its own message in the screen's order and sends nothing. */
    @Test
    public void emptyFieldsAreRefusedInOrder() {
        // Steps are triples of expected toast, field id to fill next and its value, with -1
        // meaning nothing to fill. On the register screen "a2" in the confirm field brings the
        // mismatch message, then "a1" makes both match, leaving only the unticked agreement box.
        checkOrder(LoginActivity.class, R.id.btn_login, "请输入手机号", R.id.input_phone, "13900030021",
                "请输入密码", -1, "");
        checkOrder(RegisterActivity.class, R.id.btn_register, "请输入手机号", R.id.input_phone, "13900030021",
                "请输入验证码", R.id.input_verify, "123456", "请设置密码", R.id.input_set_password, "a1",
                "请再次输入密码", R.id.input_confirm_password, "a2", "两次输入的密码不一致", R.id.input_confirm_password, "a1",
                "请先阅读并同意用户协议和隐私政策", -1, "");
        checkOrder(RetrievePwdActivity.class, R.id.btn_retrieve_password, "请输入手机号", R.id.input_phone, "13900030021",
                "请输入验证码", R.id.input_verify, "123456", "请设置新密码", R.id.input_set_password, "a1",
                "请再次输入新密码", R.id.input_confirm_password, "a2", "两次输入的密码不一致", -1, "");
        // The code button is the second child of the input_verify group; with no phone it refuses
        // with a toast and opens no dialog.
        for (Class<? extends Activity> screen : new Class[]{RegisterActivity.class, RetrievePwdActivity.class}) {
            Activity a = Robolectric.buildActivity(screen).setup().get();
            ((ViewGroup) a.findViewById(R.id.input_verify)).getChildAt(1).performClick();
            assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    /** The server's refusals are shown and nothing is stored or closed. */
    @Test
    public void serverRefusalsAreShown() {
        Accounts.register("13900030031");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(login, R.id.input_phone, "13900030031");
        fill(login, R.id.input_password, "wrong");
        // A wrong password and then an unregistered number each come back as their own server
        // message.
        assertEquals("密码错误", send(login, R.id.btn_login));
        fill(login, R.id.input_phone, "13900030039");
        assertEquals("该手机号未注册", send(login, R.id.btn_login));
        assertFalse(login.isFinishing());
        // A refused login leaves no user number stored.
        assertNull(DataModel.getInstance().getUserNo());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(register, R.id.input_phone, "13900030032");
        // A code the server never sent, so the server refuses it.
        fill(register, R.id.input_verify, "1234567");
        fill(register, R.id.input_set_password, "a1");
        fill(register, R.id.input_confirm_password, "a1");
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        assertEquals("验证码错误", send(register, R.id.btn_register));
        RetrievePwdActivity retrieve = Robolectric.buildActivity(RetrievePwdActivity.class).setup().get();
        fill(retrieve, R.id.input_phone, "13900030031");
        fill(retrieve, R.id.input_verify, "1234567");
        fill(retrieve, R.id.input_set_password, "a1");
        fill(retrieve, R.id.input_confirm_password, "a1");
        assertEquals("验证码错误", send(retrieve, R.id.btn_retrieve_password));
        // Neither screen added a success dialog to its window.
        assertNull(register.getWindow().getDecorView().findViewById(R.id.dialog_btn));
        assertNull(retrieve.getWindow().getDecorView().findViewById(R.id.dialog_btn));
        // The original password still works after the refused attempts.
        logIn("13900030031", Accounts.PASSWORD);
    }

    /**
     * Registers one account through RegisterActivity with a fetched code, the given invitation
     * code and the agreement ticked, then closes the success dialog.
     */
    private void register(String tel, String password, String invite) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(register, R.id.input_phone, tel);
        getCode(register, tel);
        fill(register, R.id.input_set_password, password);
        fill(register, R.id.input_confirm_password, password);
        fill(register, R.id.input_invitation_code, invite);
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        confirmSuccess(register, R.id.btn_register, "注册成功");
    }

    /**
     * Taps the code button, checks its countdown and fills in the code the server last issued for
     * tel.
     */
    private void getCode(Activity a, String tel) {
        Button button = (Button) ((ViewGroup) a.findViewById(R.id.input_verify)).getChildAt(1);
        button.performClick();
        Waits.until(() -> !button.isEnabled());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertEquals("60秒", button.getText().toString());
        // After 59 seconds the button is still disabled; 3 more (62 in all) re-enable it and
        // restore its label, so the 60-second countdown ends inside that window.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(button.isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
        // The code is read from the test server, so no fixed code is needed.
        fill(a, R.id.input_verify, TestBusApplication.server.lastCode(tel));
    }

    /**
     * Clicks id, waits for the dialog button to appear in the window, checks the message, and
     * confirms the screen finishes only once the button is tapped.
     */
    private void confirmSuccess(Activity a, int id, String message) {
        click(a, id);
        View decor = a.getWindow().getDecorView();
        Waits.until(() -> decor.findViewById(R.id.dialog_btn) != null);
        assertEquals(message, text(a, R.id.dialog_msg));
        assertFalse(a.isFinishing());
        decor.findViewById(R.id.dialog_btn).performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * Logs in through a new LoginActivity, checks it closes with RESULT_OK and that DataModel
     * holds the account, phone, user number and token, and returns the user number.
     */
    private String logIn(String tel, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(login, R.id.input_phone, tel);
        fill(login, R.id.input_password, password);
        click(login, R.id.btn_login);
        Waits.until(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        DataModel data = DataModel.getInstance();
        assertEquals(tel, data.getAccount());
        assertEquals(tel, data.getUserMessage().getTel());
        assertNotNull(data.getUserNo());
        assertNotNull(data.getToken());
        return data.getUserNo();
    }

    /**
     * Builds the login API's request; callers pass the password already encrypted, as the screen
     * sends it.
     */
    private static ApiRequest loginRequest(String tel, String password) {
        ApiRequest request = new ApiRequest();
        request.addParam("tel", tel);
        request.addParam("password", password);
        return request;
    }

    /**
     * For each triple, clicks button, expects that toast and no dialog, meaning nothing was sent,
     * then fills the named field so the next click fails on the following check.
     */
    private void checkOrder(Class<? extends Activity> screen, int button, Object... steps) {
        Activity a = Robolectric.buildActivity(screen).setup().get();
        for (int i = 0; i < steps.length; i += 3) {
            click(a, button);
            assertEquals(steps[i], ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());
            if ((int) steps[i + 1] != -1) {
                fill(a, (int) steps[i + 1], (String) steps[i + 2]);
            }
        }
    }

    /** Sends by a click and returns the message shown once the answer is in. */
    private static String send(Activity a, int id) {
        click(a, id);
        // A sent request shows a dialog; once it stops showing the answer has arrived. A dialog
        // must have been shown, as getLatestDialog is dereferenced.
        Waits.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idles the main looper so work posted by the click, such as toasts, takes effect before
        // the caller checks.
        shadowOf(getMainLooper()).idle();
    }

    private static void fill(Activity a, int id, String text) {
        // Input rows that are groups hold their EditText as the first child; other ids are used as
        // they are.
        View view = a.findViewById(id);
        ((EditText) (view instanceof ViewGroup ? ((ViewGroup) view).getChildAt(0) : view)).setText(text);
    }

    private static String text(Activity a, int id) {
        // Searches the decor view so views of dialogs attached to the window are found too.
        return ((TextView) a.getWindow().getDecorView().findViewById(id)).getText().toString();
    }
}
