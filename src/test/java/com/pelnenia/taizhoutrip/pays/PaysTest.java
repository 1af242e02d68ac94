/*
 * Drives the app's two payment paths, WeChat and Alipay, under Robolectric and checks the code and
 * message each reports through PayResultListener. The pay helper turns a callback call into a
 * blocking one and returns what the listener received. wechatLogged reads the WeChat SDK's own log
 * tag to see what the SDK attempted. One test goes through a WebActivity's AndroidJs bridge and
 * watches the JavaScript handed back to the page; the others call WechatPay and AliPay directly or
 * send WeChat's refresh broadcast.
 */
package com.pelnenia.taizhoutrip.pays;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.Waits;
import com.pelnenia.taizhoutrip.js.AndroidJs;
import com.pelnenia.taizhoutrip.uis.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.util.function.Consumer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Payments through the customize-bus stand-in and the real pay SDKs (unpaid here), WeChat registration. */
@RunWith(RobolectricTestRunner.class)
public class PaysTest {
    /**
     * A plain host activity built through the full lifecycle; WechatPay and AliPay are built on
     * it, and pageGetsPayResult uses it only as the Intent's context.
     */
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Runs one pay call, blocks until its listener fires and returns {code, result}. The two-slot
     * array lets the lambda write the outcome, since captured locals must be effectively final.
     */
    private static Object[] pay(Consumer<PayResultListener> call) {
        Object[] outcome = new Object[2];
        call.accept((code, result) -> {
            outcome[0] = code;
            outcome[1] = result;
        });
        // The wait keys on slot 0 only, so a listener called with a null code does not count as an
        // answer.
        Waits.until(() -> outcome[0] != null);
        return outcome;
    }

    private static boolean wechatLogged(String text) {
        // Matches substrings of messages logged under the SDK's tag, so these checks depend on the
        // SDK's log wording.
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.contains(text));
    }

    /** A page pays (customized ride, then its own order) with WeChat and Alipay; payResult brings the outcome back. */
    @Test
    public void pageGetsPayResult() {
        Intent intent = new Intent(mActivity, WebActivity.class).putExtra("url", "http://127.0.0.1/pay");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.web_view));
        AndroidJs js = (AndroidJs) web.getJavascriptInterface("AndroidJs");
        // Types "0" and "1" each go through both bridge calls; the type comes back as the fourth
        // payResult argument.
        for (String type : new String[]{"0", "1"}) {
            // Started on its own thread so the test thread stays free to wait for the page's
            // callback, which carries the order number, amount, the code '-1', the type and the
            // subject.
            new Thread(() -> js.payWithAppForCustomize("2.50", "T1390006-p" + type, type, "车票")).start();
            String expected = "javascript:payResult('T1390006-p" + type + "', '2.50', '-1', '" + type + "', '车票')";
            Waits.until(() -> expected.equals(web.getLastEvaluatedJavascript()));
            // With the order "{}" the callback has empty order and amount fields and echoes "{}"
            // as its last argument.
            js.payWithApp("{}", type);
            Waits.until(() -> ("javascript:payResult('', '', '-1', '" + type + "', '{}')").equals(web.getLastEvaluatedJavascript()));
        }
    }

    /** WeChat: the order comes from the stand-in and goes to the SDK, which cannot send it without WeChat. */
    @Test
    public void wechatPay() {
        WechatPay wechat = new WechatPay(mActivity);
        // No WeChat app exists under Robolectric, so the SDK's sendReq fails and the listener gets
        // PAY_FAIL with that message.
        assertArrayEquals(new Object[]{PayResultListener.PAY_FAIL, "无法调起微信支付"},
                pay(l -> wechat.payForCustomize("3.00", "T1390006-w1", l)));
        assertTrue(wechatLogged("sendReq failed"));
        // Repeating the same order number gets a different refusal than the first attempt.
        assertEquals("订单已存在", pay(l -> wechat.payForCustomize("3.00", "T1390006-w1", l))[1]);
        assertEquals("订单金额有误", pay(l -> wechat.payForCustomize("", "T1390006-w2", l))[1]);
        assertEquals("无法调起微信支付", pay(l -> wechat.pay("{\"appid\":\"wx1\",\"prepayid\":\"p1\"}", l))[1]);
        // Text that is not an order gets its own message, distinct from a well-formed order the
        // SDK cannot send.
        assertEquals("订单信息有误", pay(l -> wechat.pay("not an order", l))[1]);
    }

    /** Alipay: the order comes from the stand-in and the SDK answers unpaid. */
    @Test
    public void aliPay() {
        AliPay ali = new AliPay(mActivity);
        // Only the code is checked: the SDK answers without a payment and the listener reports
        // PAY_FAIL.
        Object[] outcome = pay(l -> ali.payForCustomize("3.00", "T1390006-a1", l));
        assertEquals(PayResultListener.PAY_FAIL, outcome[0]);
        assertEquals("订单已存在", pay(l -> ali.payForCustomize("3.00", "T1390006-a1", l))[1]);
        Object[] straight = pay(l -> ali.pay("app_id=1&biz_content=%7B%7D", l));
        assertEquals(PayResultListener.PAY_FAIL, straight[0]);
    }

    /** WeChat's refresh broadcast makes AppRegister register the app id with the SDK. */
    @Test
    public void appRegister() {
        // Checked first so the later true can only come from the broadcast.
        assertFalse(wechatLogged("register app failed"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // The receiver runs on the main looper, which Robolectric holds paused until it is idled.
        shadowOf(getMainLooper()).idle();
        assertTrue(wechatLogged("register app failed"));
    }
}
