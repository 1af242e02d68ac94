/*
 * Exercises ApiClient against the loopback test server. Each call takes a listener, and call turns
 * its asynchronous answer into a three-slot array by running the main looper until a slot is
 * filled. The first test chains calls that depend on each other: numbers returned by one call feed
 * the next, and the password and phone change before the test logs in again. The second test
 * covers a server-side failure, a timeout handed straight to ProgressSubscriber and a connection
 * refused by a closed port.
 */
package com.pelnenia.taizhoutrip.models.api;

import android.content.Context;

import com.pelnenia.taizhoutrip.Accounts;
import com.pelnenia.taizhoutrip.TestBusApplication;
import com.pelnenia.taizhoutrip.Waits;
import com.pelnenia.taizhoutrip.globals.BusUrl;
import com.pelnenia.taizhoutrip.models.api.bean.*;
import com.pelnenia.taizhoutrip.models.api.bean.request.ApiRequest;
import com.pelnenia.taizhoutrip.models.api.bean.result.*;
import com.pelnenia.taizhoutrip.models.data.DataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Each ApiClient call against the stand-in server; failure flag, refused connection, timeout. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Arguments are read as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
     * on the last key.
     */
    private static ApiRequest req(String... kv) {
        ApiRequest request = new ApiRequest();
        for (int i = 0; i < kv.length; i += 2) {
            request.addParam(kv[i], kv[i + 1]);
        }
        return request;
    }

    /** {success, message, result} as the listener got them. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Object[] call(Consumer<ResponseListener> c) {
        Object[] a = new Object[3];
        c.accept(new ResponseListener<Object>() {
            public void onSuccess(String meg, Object result) {
                a[1] = meg;
                a[2] = result;
                // The flag is written last because Waits.until watches it, so message and result
                // are already stored when the wait ends.
                a[0] = true;
            }

            public void onFail(String message) {
                a[1] = message;
                a[0] = false;
            }
        });
        Waits.until(() -> a[0] != null);
        return a;
    }

    /** The result of a call that must succeed. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static <T> T ok(Consumer<ResponseListener> c) {
        Object[] a = call(c);
        // The listener's message is the assertion message, so a failed call reports what the
        // server said.
        assertEquals((String) a[1], true, a[0]);
        return (T) a[2];
    }

    private String code(String tel) {
        // The server records each code it sends, so the test reads the code back instead of
        // receiving it.
        ok(l -> ApiClient.getInstance().sendCode(tel, app, l));
        return TestBusApplication.server.lastCode(tel);
    }

    /** Register, login, sendCode and getUserMessage run inside Accounts.loggedIn. */
    @Test
    public void everyCallReachesItsEndpoint() throws Exception {
        // tel is logged in, and tel2 becomes the account's phone through bindPhone. The later
        // login with tel2 must give back the same user number.
        String tel = "13900080001", tel2 = "13900080002", pw = Accounts.encrypted("newpw1");
        Accounts.loggedIn(tel);
        String no = DataModel.getInstance().getUserNo();
        ApiClient api = ApiClient.getInstance();
        assertTrue(Accounts.<GetBannerPicResult>await(l -> api.getBannerPic(req("width", "320"), app, l)).picPath.endsWith("splash.png"));
        assertTrue(Accounts.<List<HomePic>>await(l -> api.getHomePic(req(), app, l)).get(2).isImagePositionBottom());
        assertEquals(4, Accounts.<List<News>>await(l -> api.getNews(req(), app, l)).get(0).pics.size());
        assertTrue(ok(l -> api.getNewsDetail(req("id", "np5", "pic_type", "1"), app, l)).toString().endsWith("news?id=np5"));
        assertEquals(4, Accounts.<GetDynamicMenusResult>await(l -> api.getDynamicMenus(req("menuType", "2"), app, l)).menus.size());
        assertTrue(ok(l -> api.getAboutUsInfo(app, l)).toString().contains("关于我们"));
        assertEquals(2, Accounts.<List<Notice>>await(l -> api.getTopNotices(app, l)).size());
        assertEquals(3, Accounts.<List<Notice>>await(l -> api.getNotices(app, l)).size());
        assertTrue(ok(l -> api.getNoticeDetail(req("id", "t3"), app, l)).toString().endsWith("notice?id=t3"));

        // Asks for page 2 at 20 per page; the server reports two pages and five messages on this
        // one.
        GetMessageListResult msgs = ok(l -> api.getMessageList(req("userNo", no, "pageNum", "2", "pageSize", "20"), app, l));
        assertEquals(5, msgs.getMsgs().size());
        assertEquals(2, msgs.getTotalPage());
        Msg msg = msgs.getMsgs().get(1);
        // Looking a message up by its id must give the same title as the list entry.
        assertEquals(msg.getTitle(), Accounts.<Msg>await(l -> api.getMessageById(req("id", msg.getThisId()), app, l)).getTitle());
        assertEquals(16, (int) ok(l -> api.getUnreadMessages(req("userNo", no), app, l)));

        assertEquals("提交成功", call(l -> api.submitComplain(req("userNo", no, "content", "车太挤"), app, l))[1]);
        GetComplainListResult complains = ok(l -> api.getComplainList(req("userNo", no, "pageNum", "1", "pageSize", "20"), app, l));
        assertEquals(2, complains.getTotalPage());
        String cid = complains.getComplains().get(0).getThisId();
        assertEquals("车太挤", Accounts.<Complain>await(l -> api.getComplainById(req("id", cid), app, l)).getContent());

        Follow follow = Accounts.<GetCareLinesListResult>await(l -> api.getCareLinesList(req("userNo", no), app, l)).getFollows().get(0);
        assertTrue(ok(l -> api.getCareLineDetail(req("id", follow.getThisId()), app, l)).toString().endsWith(follow.getThisId()));
        // Unfollowing the first line must leave two followed lines in the next list.
        ok(l -> api.noCareLine(req("userNo", no, "id", follow.getThisId()), app, l));
        assertEquals(2, Accounts.<GetCareLinesListResult>await(l -> api.getCareLinesList(req("userNo", no), app, l)).getFollows().size());
        assertEquals("64.50", ok(l -> api.getBalance(no, app, l)));
        assertEquals(5, Accounts.<GetTransactionRecordResult>await(l -> api.getTransactionRecord(req("userNo", no), app, l)).getTransactions().size());
        assertTrue(ok(l -> api.getQrcode(no, app, l)).toString().contains("|" + no + "|"));

        // The old password goes out encrypted through Accounts.encrypted, like the new one.
        ok(l -> api.editPassword(req("userNo", no, "oldPassword", Accounts.encrypted(Accounts.PASSWORD), "newPassword", pw), app, l));
        // code(tel2) runs inside the lambda, so a fresh code is requested and awaited before
        // bindPhone is sent.
        ok(l -> api.bindPhone(req("userNo", no, "tel", tel2, "verificationCode", code(tel2)), app, l));
        ok(l -> api.realNameAuth(req("userNo", no, "realName", "张三", "cardNo", "321202199001011234"), app, l));
        ok(l -> api.updateUserMessage(req("userno", no, "username", "李四", "sex", "1"), app, l));
        File pic = File.createTempFile("head", ".png");
        Files.write(pic.toPath(), new byte[]{1, 2, 3, 4});
        ok(l -> api.uploadUserHeadPic(no, pic.getPath(), app, l));
        UserMessage user = ok(l -> api.getUserMessage(no, app, l));
        // One string checks four effects: the bound phone, the new user name, sex 1 and the passed
        // real-name check.
        assertEquals(tel2 + "李四女已认证", user.getTel() + user.getUserName() + user.getSexStr() + user.getStatusStr());
        // The uploaded bytes must come back unchanged from the image URL the server hands out.
        try (InputStream in = new URL(user.getImageUrl()).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3, 4}, in.readAllBytes());
        }
        // A new code is fetched for the password reset, which sets again1 as the password for the
        // next login.
        ok(l -> api.retrievePassword(req("tel", tel2, "verificationCode", code(tel2), "password", Accounts.encrypted("again1")), app, l));
        UserInfo info = ok(l -> api.login(req("tel", tel2, "password", Accounts.encrypted("again1")), app, l));
        assertEquals(no, info.getUserNo());

        // Trade numbers include the phone number, and the refunds below reuse them to name the
        // orders they undo.
        ApiRequest wx = req("amount", "0.01", "outTradeNo", "W" + tel), ali = req("amount", "0.02", "outTradeNo", "A" + tel);
        assertTrue(Accounts.<WechatOrderResult>await(l -> api.wechatOrder(wx, app, l)).getPrepayId().startsWith("wx"));
        assertTrue(Accounts.<AlipayOrderResult>await(l -> api.alipayOrder(ali, app, l)).getOrderInfo().contains("A" + tel));
        ok(l -> api.wechatRefund(req("outTradeNo", "W" + tel), app, l));
        ok(l -> api.alipayRefund(req("outTradeNo", "A" + tel), app, l));
        ApiRequest cwx = req("amount", "3", "outTradeNo", "CW" + tel), cali = req("amount", "4", "outTradeNo", "CA" + tel);
        // The customize orders go to the URLs BusUrl gives, set on the request itself.
        cwx.setUrl(BusUrl.getCustomizeWechatPayUrl());
        cali.setUrl(BusUrl.getCustomizeAlipayUrl());
        // The sign must be 32 uppercase hex digits.
        assertTrue(Accounts.<WechatOrderResult>await(l -> api.wechatOrderForCustomize(cwx, app, l)).getSign().matches("[0-9A-F]{32}"));
        assertTrue(Accounts.<AlipayOrderResult>await(l -> api.alipayOrderForCustomize(cali, app, l)).getOrderInfo().contains("CA" + tel));

        // The area code found for the coordinate is the city code that the weather call takes.
        String area = Accounts.<Area>await(l -> api.getAreaByCoordinate(req("location", "32.49,119.92"), app, l)).code;
        assertEquals("晴 12℃", Accounts.<Weather>await(l -> api.getWeatherByAreaCode(req("cityCode", area), app, l)).getWeatherDesc());
    }

    @Test
    public void failuresReachOnFailWithReadableMessages() throws Exception {
        Accounts.register("13900080003");
        ApiClient api = ApiClient.getInstance();
        // A wrong password reaches onFail with the server's own message.
        Object[] a = call(l -> api.login(req("tel", "13900080003", "password", "wrong"), app, l));
        assertEquals(false, a[0]);
        assertEquals("密码错误", a[1]);

        // onError is called directly, so no request is made; the timeout maps to the
        // network-timeout text.
        a = call(l -> new ProgressSubscriber<Object>(l).onError(new SocketTimeoutException("timeout")));
        assertEquals("请求超时，请检查您的网络状态", a[1]);

        int port;
        // Binding port 0 takes a free port, and closing it at once leaves nothing listening, so
        // the connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        ApiClient.API_URL = "http://127.0.0.1:" + port + "/tzhcx/";
        // Clearing the singleton makes initialize build a client with the new API_URL;
        // TestBusApplication.onCreate resets both for the next test.
        Field instance = ApiClient.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        ApiClient.initialize(app);
        a = call(l -> ApiClient.getInstance().getNotices(app, l));
        assertEquals(false, a[0]);
        assertEquals("网络中断，请检查您的网络状态", a[1]);
    }
}
