/*
 * Declares the app's backend HTTP endpoints as a Retrofit interface. Each method names a POST path
 * relative to the Retrofit base URL and returns an RxJava Observable of ApiResult wrapping the
 * typed payload. Callers build the parameter map, pass the session token and subscribe, typically
 * with ProgressSubscriber, which unwraps ApiResult into ResponseListener callbacks. Most calls
 * send form-encoded bodies, and the avatar upload sends multipart parts. The two customize payment
 * calls take their target URL at call time through @Url instead of a fixed path.
 */
package com.pelnenia.taizhoutrip.models.api;

import com.pelnenia.taizhoutrip.models.api.bean.Area;
import com.pelnenia.taizhoutrip.models.api.bean.Complain;
import com.pelnenia.taizhoutrip.models.api.bean.Msg;
import com.pelnenia.taizhoutrip.models.api.bean.News;
import com.pelnenia.taizhoutrip.models.api.bean.Notice;
import com.pelnenia.taizhoutrip.models.api.bean.UserInfo;
import com.pelnenia.taizhoutrip.models.api.bean.UserMessage;
import com.pelnenia.taizhoutrip.models.api.bean.Weather;
import com.pelnenia.taizhoutrip.models.api.bean.result.AlipayOrderResult;
import com.pelnenia.taizhoutrip.models.api.bean.result.ApiResponse;
import com.pelnenia.taizhoutrip.models.api.bean.result.GetBannerPicResult;
import com.pelnenia.taizhoutrip.models.api.bean.result.GetCareLinesListResult;
import com.pelnenia.taizhoutrip.models.api.bean.result.GetComplainListResult;
import com.pelnenia.taizhoutrip.models.api.bean.result.GetDynamicMenusResult;
import com.pelnenia.taizhoutrip.models.api.bean.result.GetMessageListResult;
import com.pelnenia.taizhoutrip.models.api.bean.result.GetTransactionRecordResult;
import com.pelnenia.taizhoutrip.models.api.bean.result.HomePic;
import com.pelnenia.taizhoutrip.models.api.bean.result.WechatOrderResult;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {
    // 获取首页图
    @FormUrlEncoded
    @POST("notice/getHomePic")
    Observable<ApiResult<List<HomePic>>> getHomePic(@FieldMap Map<String, String> param);

    // 获取新闻资讯
    @FormUrlEncoded
    @POST("notice/getHomeNewsPic")
    Observable<ApiResult<List<News>>> getNews(@Header("token") String token, @FieldMap Map<String, String> param);

    // 获取新闻资讯详情
    @FormUrlEncoded
    @POST("notice/toInfoDetailById")
    Observable<ApiResult<String>> getNewsDetail(@Header("token") String token, @FieldMap Map<String, String> param);

    // 获取通告
    @POST("notice/getNewNoticeList")
    Observable<ApiResult<List<Notice>>> getNotices(@Header("token") String token);

    // 获取通告详情
    @FormUrlEncoded
    @POST("notice/getNoticeDetail")
    Observable<ApiResult<String>> getNoticeDetail(@Header("token") String token, @FieldMap Map<String, String> param);

    // 获取置顶通告
    @POST("notice/getTopNoticeList")
    Observable<ApiResult<List<Notice>>> getTopNotices(@Header("token") String token);

    // 获取动态菜单
    @FormUrlEncoded
    @POST("notice/getHomeDynamicMenu")
    Observable<ApiResult<GetDynamicMenusResult>> getDynamicMenus(@Header("token") String token, @FieldMap Map<String, String> param);

    // 获取用户消息
    @FormUrlEncoded
    @POST("user/getUserMessage")
    Observable<ApiResult<UserMessage>> getUserMessage(@Header("token") String token, @Field("userno") String userNo);

    // 修改用户信息
    @FormUrlEncoded
    @POST("user/updateUserMessage")
    Observable<ApiResult<ApiResponse>> updateUserMessage(@Header("token") String token, @FieldMap Map<String, String> param);

    // 上传头像图片
    @Multipart
    @POST("user/uploadUserHeadPic")
    Observable<ApiResult<ApiResponse>> uploadUserHeadPic(@Header("token") String token, @Part("userno") RequestBody userNo, @Part MultipartBody.Part headPucData);

    // 注册登录
    @FormUrlEncoded
    @POST("registerLogin/login")
    Observable<ApiResult<UserInfo>> login(@Header("token") String token, @FieldMap Map<String, String> param);

    // 注册
    @FormUrlEncoded
    @POST("registerLogin/register")
    Observable<ApiResult<ApiResponse>> register(@Header("token") String token, @FieldMap Map<String, String> param);

    // 找回密码
    @FormUrlEncoded
    @POST("registerLogin/retrievePassword")
    Observable<ApiResult<ApiResponse>> retrievePassword(@Header("token") String token, @FieldMap Map<String, String> param);

    // 修改密码 editPassword
    @FormUrlEncoded
    @POST("registerLogin/editPassword")
    Observable<ApiResult<ApiResponse>> editPassword(@Header("token") String token, @FieldMap Map<String, String> param);

    // 发验证码
    @FormUrlEncoded
    @POST("user/sendCode")
    Observable<ApiResult<ApiResponse>> sendCode(@Header("token") String token, @Field("tel") String tel);

    // 绑定手机号
    @FormUrlEncoded
    @POST("user/bindPhone")
    Observable<ApiResult<ApiResponse>> bindPhone(@Header("token") String token, @FieldMap Map<String, String> param);

    // 实名验证
    @FormUrlEncoded
    @POST("user/realNameAuth")
    Observable<ApiResult<ApiResponse>> realNameAuth(@Header("token") String token, @FieldMap Map<String, String> param);

    // 获取消息列表
    @FormUrlEncoded
    @POST("message/getMessageList")
    Observable<ApiResult<GetMessageListResult>> getMessageList(@Header("token") String token, @FieldMap Map<String, String> param);

    // 获取消息详情
    @FormUrlEncoded
    @POST("message/getMessageById")
    Observable<ApiResult<Msg>> getMessageById(@Header("token") String token, @FieldMap Map<String, String> param);

    // 获取未读消息条数
    @FormUrlEncoded
    @POST("message/getUnreadMessages")
    Observable<ApiResult<Integer>> getUnreadMessages(@Header("token") String token, @FieldMap Map<String, String> param);

    // 获取banner图
    @FormUrlEncoded
    @POST("notice/getBannerPic")
    Observable<ApiResult<GetBannerPicResult>> getBannerPic(@Header("token") String token, @FieldMap Map<String, String> param);

    // 获取关注线路列表
    @FormUrlEncoded
    @POST("careLines/getCareLinesList")
    Observable<ApiResult<GetCareLinesListResult>> getCareLinesList(@Header("token") String token, @FieldMap Map<String, String> param);

    // 取消关注线路
    @FormUrlEncoded
    @POST("careLines/noCareLine")
    Observable<ApiResult<ApiResponse>> noCareLine(@Header("token") String token, @FieldMap Map<String, String> param);

    // 获取关注线路详情
    @FormUrlEncoded
    @POST("careLines/getCareLineDetail")
    Observable<ApiResult<String>> getCareLineDetail(@Header("token") String token, @FieldMap Map<String, String> param);

    // 获取二维码
    @FormUrlEncoded
    @POST("qrCodeForApp/getQrCode")
    Observable<ApiResult<String>> getQrcode(@Header("token") String token, @Field("userNo") String userNo);

    // 根据区域代码获取天气信息
    @FormUrlEncoded
    @POST("baiduMapApi/getWeatherInfoByCity")
    Observable<ApiResult<Weather>> getWeatherByAreaCode(@Header("token") String token, @FieldMap Map<String, String> param);

    // 获取余额
    @FormUrlEncoded
    @POST("myWallet/getBalance")
    Observable<ApiResult<String>> getBalance(@Header("token") String token, @Field("userNo") String userNo);

    // 根据经纬度获取区域
    @FormUrlEncoded
    @POST("baiduMapApi/getDistrictByCoordinate")
    Observable<ApiResult<Area>> getAreaByCoordinate(@Header("token") String token, @FieldMap Map<String, String> param);

    // 获取交易记录
    @FormUrlEncoded
    @POST("myWallet/getTransactionRecord")
    Observable<ApiResult<GetTransactionRecordResult>> getTransactionRecord(@Header("token") String token, @FieldMap Map<String, String> param);

    // 关于我们
    @POST("notice/getAboutUsInfo")
    Observable<ApiResult<String>> getAboutUsInfo(@Header("token") String token);

    // 微信支付订单
    @FormUrlEncoded
    @POST()
    Observable<ApiResult<WechatOrderResult>> wechatOrderForCustomize(@Url String url, @Header("token")String token, @FieldMap Map<String, String> param);

    // 微信支付订单，固定在系统端
    @FormUrlEncoded
    @POST("wechatpay/unifiedorder")
    Observable<ApiResult<WechatOrderResult>> wechatOrder(@Header("token") String token, @FieldMap Map<String, String> param);

    // 微信退款
    @FormUrlEncoded
    @POST("wechatpay/refundWeChat")
    Observable<ApiResult<ApiResponse>> wechatRefund(@Header("token") String token, @FieldMap Map<String, String> param);

    // 支付宝支付，固定在系统端
    @FormUrlEncoded
    @POST("alipay/aliorder")
    Observable<ApiResult<AlipayOrderResult>> alipayOrder(@Header("token") String token, @FieldMap Map<String, String> param);

    // 支付宝支付订单
    @FormUrlEncoded
    @POST()
    Observable<ApiResult<AlipayOrderResult>> alipayOrderForCustomize(@Url String url, @Header("token")String token, @FieldMap Map<String, String> param);

    // 支付宝退款
    @FormUrlEncoded
    @POST("alipay/refund")
    Observable<ApiResult<ApiResponse>> alipayRefund(@Header("token") String token, @FieldMap Map<String, String> param);

    // 投诉建议列表
    @FormUrlEncoded
    @POST("complain/getComplainList")
    Observable<ApiResult<GetComplainListResult>> getComplainList(@Header("token") String token, @FieldMap Map<String, String>param);

    // 提交投诉建议
    @FormUrlEncoded
    @POST("complain/submitComplain")
    Observable<ApiResult<ApiResponse>> submitComplain(@Header("token") String token, @FieldMap Map<String, String> param);

    // 获取投诉建议详情
    @FormUrlEncoded
    @POST("complain/getComplainById")
    Observable<ApiResult<Complain>> getComplainById(@Header("token") String token, @FieldMap Map<String, String> param);


}
