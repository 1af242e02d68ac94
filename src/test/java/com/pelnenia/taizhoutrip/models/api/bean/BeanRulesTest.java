/*
 * Checks the bean getters that turn raw fields into text and flags. They turn stored cents into
 * two-decimal strings, zero times into dates or null, integer flags into booleans and weather
 * parts into one line, and make Notice a CharSequence over its title. Beans come either from the
 * test server through ApiClient or from JSON parsed with a Gson that honours only @Expose.
 */
package com.pelnenia.taizhoutrip.models.api.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnenia.taizhoutrip.Accounts;
import com.pelnenia.taizhoutrip.models.api.ApiClient;
import com.pelnenia.taizhoutrip.models.api.bean.request.ApiRequest;
import com.pelnenia.taizhoutrip.models.api.bean.result.*;
import com.pelnenia.taizhoutrip.models.data.DataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The beans' rules, on the stand-in server's answers and on edge values. */
@RunWith(RobolectricTestRunner.class)
public class BeanRulesTest {
    private final Gson mGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    private <T> T bean(Class<T> type, String json) {
        return mGson.fromJson(json, type);
    }

    @Test
    public void beansFromTheServerShowTheirText() {
        Context app = RuntimeEnvironment.getApplication();
        Accounts.loggedIn("13900080011");
        ApiClient api = ApiClient.getInstance();
        ApiRequest request = new ApiRequest();
        request.addParam("userNo", DataModel.getInstance().getUserNo());
        Transaction last = Accounts.<GetTransactionRecordResult>await(l -> api.getTransactionRecord(request, app, l)).getTransactions().get(0);
        // The latest transaction shows a signed payment and the balance after it, both with two
        // decimals.
        assertEquals("-1.50 64.50", last.getPayAmtStr() + " " + last.getAfterBalanceStr());
        List<Complain> complains = Accounts.<GetComplainListResult>await(l -> api.getComplainList(request, app, l)).getComplains();
        // The first complaint has a reply time and the third has none, so the third one's
        // formatted reply time is null.
        assertTrue(complains.get(0).getReplyTime("HH:mm") != null && complains.get(2).getReplyTime("HH:mm") == null);
        assertTrue(Accounts.<GetCareLinesListResult>await(l -> api.getCareLinesList(request, app, l)).getFollows().get(0).isFollowed());
        Notice top = Accounts.<List<Notice>>await(l -> api.getTopNotices(app, l)).get(0);
        // Notice is itself a CharSequence, so TextUtils.equals compares its characters with the
        // title's.
        assertTrue(TextUtils.equals(top.getTitle(), top));
        assertFalse(Accounts.<List<News>>await(l -> api.getNews(new ApiRequest(), app, l)).get(0).pics.get(0).isLinkUrl());
    }

    @Test
    public void zeroTimeIsNullOnlyForComplains() {
        Complain unset = new Complain();
        assertNull(unset.getCreateTime("yyyy"));
        assertNull(unset.getHappenTime("yyyy"));
        assertNull(unset.getReplyTime("yyyy"));
        // Epoch 0 is formatted with the default time zone, matching how the six getters below
        // render a zero time.
        String epoch = new SimpleDateFormat("yyyy-MM-dd").format(new Date(0));
        Transaction t = new Transaction();
        assertEquals(epoch.repeat(6), new Follow().getCreateTime("yyyy-MM-dd") + new News().getCreateTime("yyyy-MM-dd")
                + new NewsPic().getCreateTime("yyyy-MM-dd") + new Notice().getCreateTime("yyyy-MM-dd") + t.getCreateTime("yyyy-MM-dd") + t.getPayTime("yyyy-MM-dd"));
        // 86400000, 172800000 and 259200000 ms are one, two and three days after the epoch, so
        // each time formats to a distinct date.
        Complain c = bean(Complain.class, "{\"createtime\":86400000,\"happentime\":172800000,\"replytime\":259200000}");
        assertEquals(new SimpleDateFormat("MM-dd").format(new Date(259200000)), c.getReplyTime("MM-dd"));
        assertEquals(new SimpleDateFormat("MM-dd").format(new Date(172800000)), c.getHappenTime("MM-dd"));
    }

    @Test
    public void moneyWeatherAndFlags() {
        // Amounts are in cents: 1250 gives 12.50, -300 gives -3.00, 5 gives 0.05 and -1 gives
        // -0.01.
        Transaction t = bean(Transaction.class, "{\"recharge_money\":1250,\"after_money\":-300,\"after_balance\":5,\"pay_amt\":-1}");
        assertEquals("12.50 -3.00 0.05 -0.01", t.getRechargeMoneyStr() + " " + t.getAfterMoneyStr() + " "
                + t.getAfterBalanceStr() + " " + t.getPayAmtStr());
        // Each row holds weather, temperature and the expected text. An empty or placeholder
        // weather is left out, an empty or null temperature drops the degree part, and nothing
        // left gives an empty string.
        String[][] weathers = {{"多云", "25", "多云 25℃"}, {"", "25", "25℃"}, {"暂无", "25", "25℃"},
                {"多云", "", "多云"}, {"暂无", null, ""}, {null, null, ""}};
        for (String[] w : weathers) {
            Weather weather = new Weather();
            weather.weather = w[0];
            weather.temperature = w[1];
            assertEquals(w[2], weather.getWeatherDesc());
        }
        // Only is_care 1 counts as followed.
        assertEquals("true false false", bean(Follow.class, "{\"is_care\":1}").isFollowed() + " "
                + bean(Follow.class, "{\"is_care\":0}").isFollowed() + " " + bean(Follow.class, "{\"is_care\":2}").isFollowed());
        // is_link_url is true for any nonzero value here, and a missing field reads as false.
        assertEquals("false true true", bean(News.class, "{\"is_link_url\":0}").isLinkUrl() + " "
                + bean(News.class, "{\"is_link_url\":1}").isLinkUrl() + " " + bean(NewsPic.class, "{\"is_link_url\":2}").isLinkUrl());
        assertFalse(bean(NewsPic.class, "{}").isLinkUrl());
    }

    @Test
    public void noticeIsItsTitleAsCharSequence() {
        Notice notice = bean(Notice.class, "{\"title\":\"停运通告\"}");
        assertEquals(4, notice.length());
        assertEquals('运', notice.charAt(1));
        assertEquals("通告", notice.subSequence(2, 4).toString());
        assertEquals("停运通告", notice.toString());
        // A missing title and an empty title both act as an empty sequence, yet charAt(0) returns
        // 0 instead of throwing.
        for (Notice none : new Notice[]{bean(Notice.class, "{}"), bean(Notice.class, "{\"title\":\"\"}")}) {
            assertEquals(0, none.length());
            assertEquals(0, none.charAt(0));
            assertEquals("", none.subSequence(0, 0));
        }
    }
}
