/*
 * Answers the app's HTTP calls from memory on a loopback port chosen by the system. handle strips
 * the /tzhcx/ or /qctdzgj/ prefix and merges query, form and multipart fields into one map. It
 * then sends a picture, an HTML detail page or the JSON envelope built by answer. answer serves
 * the public routes first; every other route needs a registered userNo (or userno) whose last
 * login token equals the token header. register seeds each user's items from content.json, with
 * ids drawn from the shared mSeq counter, which also numbers users, prepay ids and head-picture
 * versions. handle is synchronized, so requests touch the maps one at a time.
 */
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * 替身服务器：代替应用的API服务器（ApiClient.API_URL 下 ApiService 的各路径，前缀 /tzhcx/）和定制公交
 * 服务器的支付下单（BusUrl 里的 /qctdzgj/wechatpay/unifiedorder、/qctdzgj/alipay/aliorder）。
 * 只监听 127.0.0.1；测试把 ApiClient.API_URL 设为 apiUrl()，并把 http.proxyHost/http.proxyPort 指向本端口，
 * BusUrl 的绝对地址就以代理请求的形式到这里，按路径分派。
 * 每个回答都用 ApiResult 外壳 {"success", "message", "result"}，内容来自：通过它注册的用户、它发出的验证码、
 * stubs/server/content.json（其中的 {base} 换成本服务器地址）和请求本身。
 * 用户的消息、投诉、关注线路、交易记录在注册时按 content.json 的模板生成。
 */
public class StubServer {
    private static final Pattern PREFIX = Pattern.compile("^/(tzhcx|qctdzgj)/");
    private static final Map<String, String[]> PAGES = Map.of("news", new String[]{"pic_name", "pic_info"},
            "notice", new String[]{"title", "notice_content"}, "menu", new String[]{"menu_name", "menu_desc"},
            "careLine", new String[]{"line_name", "startName", "endName", "start_time", "last_time"});

    private final HttpServer mServer;
    private final JsonObject mContent;
    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random mRandom = new Random();

    private final Map<String, User> mUsers = new LinkedHashMap<>();    // userNo -> 用户
    private final Map<String, String> mCodes = new HashMap<>();        // tel -> 最近发出的验证码
    private final Map<String, JsonObject> mItems = new HashMap<>();    // 消息/投诉/关注的 id -> 条目
    private final Map<String, JsonObject> mIndex = new HashMap<>();    // content.json 条目的 id -> 条目
    private final Map<String, Boolean> mOrders = new HashMap<>();      // 支付订单 outTradeNo -> 是否已退款
    private int mSeq = 1000;

    /** 注册用户；非 transient 字段正是 UserMessage 的 JSON */
    static class User {
        String userno, username, tel, image_url, real_name, card_no;
        int sex, status;
        transient String password, token, referralCode;
        transient byte[] headPic;
        transient int balance; // 分
        transient List<JsonObject> msgs = new ArrayList<>(), complains = new ArrayList<>(),
                follows = new ArrayList<>(), transactions = new ArrayList<>();
    }

    private StubServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String text = new String(Files.readAllBytes(new File("stubs/server/content.json").toPath()), StandardCharsets.UTF_8);
        mContent = new JsonParser().parse(text.replace("{base}", apiUrl())).getAsJsonObject();
        index(mContent);
        mServer.createContext("/", this::handle);
    }

    public static StubServer start() {
        try {
            StubServer server = new StubServer();
            server.mServer.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println("stand-in server: " + start().apiUrl());
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + port() + "/tzhcx/";
    }

    public void stop() {
        mServer.stop(0);
    }

    /** 它所持有的内容（content.json）：测试可改动，改后须复原 */
    public JsonObject content() {
        return mContent;
    }

    /** 最近发给该手机号的验证码（测试像用户读短信一样读它），没发过为 null */
    public synchronized String lastCode(String tel) {
        return mCodes.get(tel);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            Matcher m = PREFIX.matcher(ex.getRequestURI().getPath());
            String route = m.find() ? ex.getRequestURI().getPath().substring(m.end()) : "";
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), p, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            if (route.startsWith("pics/") || route.equals("user/headPic")) {
                send(ex, "image/png", picture(route, p));
            } else if (route.startsWith("page/")) {
                send(ex, "text/html;charset=UTF-8", page(route.substring(5), p.get("id")).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, "application/json;charset=UTF-8", mGson.toJson(answer(route, p, files, ex.getRequestHeaders().getFirst("token"))).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, "application/json;charset=UTF-8", mGson.toJson(fail("服务器错误：" + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String route, Map<String, String> p, Map<String, byte[]> files, String token) {
        User user = mUsers.get(p.containsKey("userNo") ? p.get("userNo") : p.get("userno"));
        switch (route) {
            case "notice/getBannerPic":
                return ok("获取成功", mContent.get("bannerPic"));
            case "notice/getHomePic":
                return ok("获取成功", mContent.get("homePics"));
            case "notice/getHomeNewsPic":
                return ok("获取成功", mContent.get("news"));
            case "notice/toInfoDetailById":
                return content(p.get("id"), "news_id") == null ? fail("资讯不存在") : ok("获取成功", apiUrl() + "page/news?id=" + p.get("id"));
            case "notice/getTopNoticeList":
            case "notice/getNewNoticeList":
                JsonArray notices = new JsonArray();
                for (JsonElement n : mContent.getAsJsonArray("notices")) {
                    if (route.contains("Top") == (n.getAsJsonObject().get("zd").getAsInt() == 1)) {
                        notices.add(n);
                    }
                }
                return ok("获取成功", notices);
            case "notice/getNoticeDetail":
                return content(p.get("id"), "notice_content") == null ? fail("通告不存在") : ok("获取成功", apiUrl() + "page/notice?id=" + p.get("id"));
            case "notice/getHomeDynamicMenu":
                // 请求未指定 menuType 时给 homeMenuType 那一组；没有该组时无菜单
                String menuType = p.containsKey("menuType") ? p.get("menuType") : mContent.get("homeMenuType").getAsString();
                for (JsonElement g : mContent.getAsJsonArray("menuGroups")) {
                    if (g.getAsJsonObject().get("menuType").getAsString().equals(menuType)) {
                        return ok("获取成功", g);
                    }
                }
                return ok("暂无菜单", null);
            case "notice/getAboutUsInfo":
                return ok("获取成功", mContent.get("aboutUs"));
            case "baiduMapApi/getDistrictByCoordinate":
                return ok("获取成功", nearestArea(p.get("location")));
            case "baiduMapApi/getWeatherInfoByCity":
                JsonObject weather = mContent.getAsJsonObject("weather").getAsJsonObject(p.get("cityCode"));
                if (weather == null) {
                    return fail("没有该地区的天气");
                }
                weather = weather.deepCopy();
                weather.addProperty("reporttime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                return ok("获取成功", weather);
            case "user/sendCode":
                if (empty(p.get("tel"))) {
                    return fail("请输入手机号");
                }
                mCodes.put(p.get("tel"), String.format("%06d", mRandom.nextInt(1000000)));
                return ok("验证码已发送", null);
            case "registerLogin/register":
                return register(p);
            case "registerLogin/login":
                User byTel = userByTel(p.get("tel"));
                if (byTel == null) {
                    return fail("该手机号未注册");
                }
                if (!byTel.password.equals(p.get("password"))) {
                    return fail("密码错误");
                }
                byTel.token = UUID.randomUUID().toString().replace("-", "");
                JsonObject info = new JsonObject();
                info.addProperty("userNo", byTel.userno);
                info.addProperty("token", byTel.token);
                return ok("登录成功", info);
            case "registerLogin/retrievePassword":
                User forgot = userByTel(p.get("tel"));
                if (forgot == null) {
                    return fail("该手机号未注册");
                }
                if (empty(p.get("password"))) {
                    return fail("请输入新密码");
                }
                if (!useCode(p)) {
                    return fail("验证码错误");
                }
                forgot.password = p.get("password");
                return ok("密码已重置，请重新登录", null);
            case "complain/getComplainById":
                return byId("c", p.get("id"), "投诉不存在");
            case "careLines/getCareLineDetail":
                return mItems.containsKey(p.get("id")) && p.get("id").startsWith("f")
                        ? ok("获取成功", apiUrl() + "page/careLine?id=" + p.get("id")) : fail("线路不存在");
            case "message/getMessageById":
                if (p.get("id") != null && p.get("id").startsWith("m") && mItems.containsKey(p.get("id"))) {
                    mItems.get(p.get("id")).addProperty("is_read", 1); // 查看即已读
                }
                return byId("m", p.get("id"), "消息不存在");
            case "wechatpay/unifiedorder":
            case "alipay/aliorder":
                return order(route.startsWith("wechat"), p);
            case "wechatpay/refundWeChat":
            case "alipay/refund":
                Boolean refunded = mOrders.get(p.get("outTradeNo"));
                if (refunded == null || refunded) {
                    return fail(refunded == null ? "订单不存在" : "订单已退款");
                }
                mOrders.put(p.get("outTradeNo"), true);
                return ok("退款申请已提交", null);
            default:
                break;
        }
        // 以下都针对某个用户
        if (user == null) {
            return fail("用户不存在");
        }
        if (!Objects.equals(user.token, token)) { // 头部 token 须是该用户最近一次登录所得
            return fail("登录已失效，请重新登录");
        }
        switch (route) {
            case "user/getUserMessage":
                return ok("获取成功", user);
            case "user/updateUserMessage":
                if (empty(p.get("username"))) {
                    return fail("请输入姓名");
                }
                user.username = p.get("username");
                user.sex = "1".equals(p.get("sex")) ? 1 : 0;
                return ok("个人信息修改成功", null);
            case "user/uploadUserHeadPic":
                if (!files.containsKey("file")) {
                    return fail("请选择头像图片");
                }
                user.headPic = files.get("file");
                user.image_url = apiUrl() + "user/headPic?userNo=" + user.userno + "&v=" + (++mSeq);
                return ok("头像上传成功", null);
            case "registerLogin/editPassword":
                if (!user.password.equals(p.get("oldPassword"))) {
                    return fail("原密码错误");
                }
                if (empty(p.get("newPassword"))) {
                    return fail("请输入新密码");
                }
                user.password = p.get("newPassword");
                return ok("密码修改成功", null);
            case "user/bindPhone":
                User other = userByTel(p.get("tel"));
                if (other != null && other != user) {
                    return fail("该手机号已被其他账号绑定");
                }
                if (!useCode(p)) {
                    return fail("验证码错误");
                }
                user.tel = p.get("tel");
                return ok("手机号绑定成功", null);
            case "user/realNameAuth":
                if (empty(p.get("realName")) || empty(p.get("cardNo"))) {
                    return fail("请输入姓名和身份证号");
                }
                user.real_name = p.get("realName");
                user.card_no = p.get("cardNo");
                user.status = 1;
                return ok("实名认证成功", null);
            case "message/getMessageList":
                return ok("获取成功", page(user.msgs, "msgs", p));
            case "message/getUnreadMessages":
                int unread = 0;
                for (JsonObject msg : user.msgs) {
                    unread += msg.get("is_read").getAsInt() == 0 ? 1 : 0;
                }
                return ok("获取成功", unread);
            case "complain/getComplainList":
                return ok("获取成功", page(user.complains, "complains", p));
            case "complain/submitComplain":
                if (empty(p.get("content"))) {
                    return fail("请输入投诉内容");
                }
                JsonObject complain = complain(user, p.get("content"), null, System.currentTimeMillis());
                user.complains.add(0, complain);
                return ok("提交成功", null);
            case "careLines/getCareLinesList":
                return ok("获取成功", page(user.follows, "follows", p));
            case "careLines/noCareLine":
                JsonObject follow = mItems.get(p.get("id"));
                if (follow == null || !user.follows.remove(follow)) {
                    return fail("未关注该线路");
                }
                mItems.remove(p.get("id"));
                return ok("已取消关注", null);
            case "myWallet/getBalance":
                return ok("获取成功", String.format("%.2f", user.balance / 100.0));
            case "myWallet/getTransactionRecord":
                return ok("获取成功", page(user.transactions, "transactions", p));
            case "qrCodeForApp/getQrCode":
                // 乘车码内容：用户编号、手机号和当前分钟，每分钟变化
                return ok("获取成功", "TZBUS|" + user.userno + "|" + user.tel + "|" + System.currentTimeMillis() / 60000);
            default:
                return fail("接口不存在：" + route);
        }
    }

    private JsonObject register(Map<String, String> p) {
        String tel = p.get("tel");
        if (empty(tel) || empty(p.get("password"))) {
            return fail("请输入手机号和密码");
        }
        if (userByTel(tel) != null) {
            return fail("该手机号已注册");
        }
        if (!useCode(p)) {
            return fail("验证码错误");
        }
        User user = new User();
        user.userno = String.valueOf(++mSeq);
        user.tel = tel;
        user.username = "用户" + tel.substring(Math.max(0, tel.length() - 4));
        user.password = p.get("password");
        user.referralCode = p.get("referralCode");
        long now = System.currentTimeMillis();
        JsonArray texts = mContent.getAsJsonArray("messages");
        for (int i = 0; i < mContent.get("messagesPerUser").getAsInt(); i++) {
            JsonObject msg = texts.get(i % texts.size()).getAsJsonObject().deepCopy();
            msg.addProperty("createtime", now - i * 3600000L);
            msg.addProperty("is_read", i % 3 == 2 ? 1 : 0);
            user.msgs.add(item("m", msg));
        }
        JsonArray complains = mContent.getAsJsonArray("complains");
        for (int i = 0; i < mContent.get("complainsPerUser").getAsInt(); i++) {
            JsonObject c = complains.get(i % complains.size()).getAsJsonObject();
            user.complains.add(complain(user, c.get("complain_content").getAsString(), c.get("deal_info").getAsString(), now - i * 86400000L));
        }
        for (JsonElement f : mContent.getAsJsonArray("follows")) {
            JsonObject follow = f.getAsJsonObject().deepCopy();
            follow.addProperty("createtime", now);
            follow.addProperty("is_care", 1);
            user.follows.add(item("f", follow));
        }
        JsonArray trades = mContent.getAsJsonArray("transactions");
        for (int i = 0; i < trades.size(); i++) {
            JsonObject t = trades.get(i).getAsJsonObject().deepCopy();
            int amt = t.get("amt").getAsInt();
            t.addProperty("id", "t" + (++mSeq));
            t.addProperty("transaction_no", "T" + user.userno + mSeq);
            t.addProperty("user_no", user.userno);
            long time = now - (trades.size() - i) * 86400000L;
            t.addProperty("createtime", time);
            t.addProperty("pay_time", time);
            t.addProperty("before_balance", user.balance);
            user.balance += amt;
            t.addProperty("pay_amt", amt);
            t.addProperty("recharge_money", Math.max(amt, 0));
            t.addProperty("after_balance", user.balance);
            user.transactions.add(0, t);
        }
        mUsers.put(user.userno, user);
        return ok("注册成功", null);
    }

    private JsonObject complain(User user, String content, String reply, long time) {
        JsonObject c = new JsonObject();
        c.addProperty("complain_content", content);
        c.addProperty("complain_person", user.username);
        c.addProperty("tel", user.tel);
        c.addProperty("userId", user.userno);
        c.addProperty("createtime", time);
        c.addProperty("happentime", time);
        c.addProperty("zt", empty(reply) ? 1 : 2);
        if (!empty(reply)) {
            c.addProperty("deal_info", reply);
            c.addProperty("replytime", time + 7200000L);
        }
        return item("c", c);
    }

    /** 给条目分配 id（前缀区分消息 m、投诉 c、关注 f）并登记 */
    private JsonObject item(String kind, JsonObject o) {
        String id = kind + (++mSeq);
        o.addProperty("id", id);
        mItems.put(id, o);
        return o;
    }

    private JsonObject byId(String kind, String id, String missing) {
        return id != null && id.startsWith(kind) && mItems.containsKey(id) ? ok("获取成功", mItems.get(id)) : fail(missing);
    }

    /** 按 pageNum/pageSize 分页（未给 pageSize 时一页全部），带 totalPage */
    private JsonObject page(List<JsonObject> all, String key, Map<String, String> p) {
        int size = empty(p.get("pageSize")) ? Math.max(all.size(), 1) : Integer.parseInt(p.get("pageSize"));
        int num = empty(p.get("pageNum")) ? 1 : Integer.parseInt(p.get("pageNum"));
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i >= 0 && i < Math.min(all.size(), num * size); i++) {
            list.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add(key, list);
        page.addProperty("totalPage", (all.size() + size - 1) / size);
        return page;
    }

    /** 支付下单：微信给 PayReq 的各字段（sign 为按名排序拼接密钥后的 MD5），支付宝给订单字符串 */
    private JsonObject order(boolean wechat, Map<String, String> p) {
        String amount = p.get("amount"), tradeNo = p.get("outTradeNo");
        try {
            if (empty(tradeNo) || Double.parseDouble(amount) <= 0) {
                return fail("订单信息有误");
            }
        } catch (NumberFormatException | NullPointerException e) {
            return fail("订单金额有误");
        }
        if (mOrders.containsKey(tradeNo)) {
            return fail("订单已存在");
        }
        JsonObject pay = mContent.getAsJsonObject("pay");
        mOrders.put(tradeNo, false);
        Map<String, String> args = new TreeMap<>();
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        if (wechat) {
            args.put("appid", pay.get("wechatAppId").getAsString());
            args.put("partnerid", pay.get("wechatPartnerId").getAsString());
            // WeChat Pay issues real prepay ids from its unified-order API; this one is built
            // locally from the time and mSeq.
            args.put("prepayid", "wx" + time + (++mSeq));
            args.put("package", "Sign=WXPay");
            args.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            args.put("timestamp", time);
            args.put("sign", digest("MD5", join(args, false) + "&key=" + pay.get("wechatKey").getAsString()).toUpperCase());
            return ok("下单成功", args);
        }
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", tradeNo);
        biz.addProperty("total_amount", amount);
        biz.addProperty("subject", "定制公交车票");
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        args.put("app_id", pay.get("alipayAppId").getAsString());
        args.put("biz_content", biz.toString());
        args.put("charset", "utf-8");
        args.put("method", "alipay.trade.app.pay");
        args.put("sign_type", "RSA2");
        args.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        args.put("version", "1.0");
        // Alipay's RSA2 sign is an SHA256withRSA signature made with the merchant's private key.
        // Here it is only the Base64 of the hex SHA-256 of the sorted, unencoded parameters, so no
        // key is involved.
        args.put("sign", Base64.getEncoder().encodeToString(digest("SHA-256", join(args, false)).getBytes(StandardCharsets.UTF_8)));
        JsonObject result = new JsonObject();
        result.addProperty("orderInfo", join(args, true));
        return ok("下单成功", result);
    }

    private static String join(Map<String, String> args, boolean encode) {
        StringBuilder s = new StringBuilder();
        args.forEach((k, v) -> s.append(s.length() > 0 ? "&" : "").append(k).append('=')
                .append(encode ? URLEncoder.encode(v, StandardCharsets.UTF_8) : v));
        return s.toString();
    }

    private JsonObject nearestArea(String location) {
        String[] latLng = location.split(",");
        double lat = Double.parseDouble(latLng[0]), lng = Double.parseDouble(latLng[1]), best = Double.MAX_VALUE;
        JsonObject area = null;
        for (JsonElement e : mContent.getAsJsonArray("areas")) {
            JsonObject a = e.getAsJsonObject();
            double d = Math.pow(a.get("lat").getAsDouble() - lat, 2) + Math.pow(a.get("lng").getAsDouble() - lng, 2);
            if (d < best) {
                best = d;
                area = a;
            }
        }
        return area;
    }

    /** 详情页：资讯图片、通告、菜单（content.json 里的条目）或关注线路；第一个字段作标题，其余作正文 */
    private String page(String kind, String id) {
        String[] keys = PAGES.get(kind);
        JsonObject o = kind.equals("careLine") ? mItems.get(id) : mIndex.get(id);
        if (keys == null || o == null || !o.has(keys[1])) {
            return "<html><body>页面不存在</body></html>";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 1; i < keys.length; i++) {
            text.append(o.get(keys[i]).getAsString()).append(' ');
        }
        String title = o.get(keys[0]).getAsString();
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
    }

    /** content.json 里带 id 的条目，须有字段 key（区分资讯图片、通告等） */
    private JsonObject content(String id, String key) {
        JsonObject o = mIndex.get(id);
        return o != null && o.has(key) ? o : null;
    }

    /** 把 content.json 里带 id 的条目按 id 登记 */
    private void index(JsonElement e) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::index);
        } else if (e.isJsonObject()) {
            if (e.getAsJsonObject().has("id")) {
                mIndex.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
            }
            e.getAsJsonObject().entrySet().forEach(entry -> index(entry.getValue()));
        }
    }

    /** 图片：用户上传的头像，或按名字定色的纯色图 */
    private byte[] picture(String route, Map<String, String> p) throws IOException {
        User user = mUsers.get(p.get("userNo"));
        if (route.equals("user/headPic") && user != null && user.headPic != null) {
            return user.headPic;
        }
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.getHSBColor((route.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
        g.fillRect(0, 0, 64, 32);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private User userByTel(String tel) {
        for (User user : mUsers.values()) {
            if (user.tel.equals(tel)) {
                return user;
            }
        }
        return null;
    }

    /** 验证码须是发给该手机号的那个；用过即作废 */
    private boolean useCode(Map<String, String> p) {
        String sent = mCodes.get(p.get("tel"));
        return sent != null && sent.equals(p.get("verificationCode")) && mCodes.remove(p.get("tel")) != null;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** ApiResult 外壳 */
    private JsonObject ok(String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", message);
        o.add("result", mGson.toJsonTree(result));
        return o;
    }

    private JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    private static String digest(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String form, Map<String, String> p) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** multipart/form-data：文本段进 p，带 filename 的段进 files */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) {
                continue;
            }
            byte[] data = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, split).contains("filename=")) {
                files.put(name.group(1), data);
            } else {
                p.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
