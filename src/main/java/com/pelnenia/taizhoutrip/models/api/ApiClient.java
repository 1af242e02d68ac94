/*
 * Gives the app one shared client for its HTTP backend: initialize(context) builds an OkHttp
 * client, a Gson that reads only @Expose fields and a Retrofit ApiService whose methods return
 * RxJava Observables, and getInstance() hands that single object out afterwards, so initialize
 * must run first. Each request method calls one ApiService endpoint, mostly with the token read
 * from DataModel at call time, and maps the reply through HttpResultFunc, which turns an
 * unsuccessful ApiResult into an ApiException. The listener is wrapped in a ProgressSubscriber,
 * and toSubscribe runs the call on the io scheduler and delivers to that subscriber on the Android
 * main thread.
 */
package com.pelnenia.taizhoutrip.models.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnenia.taizhoutrip.globals.AppParam;
import com.pelnenia.taizhoutrip.models.api.bean.Area;
import com.pelnenia.taizhoutrip.models.api.bean.Complain;
import com.pelnenia.taizhoutrip.models.api.bean.Msg;
import com.pelnenia.taizhoutrip.models.api.bean.News;
import com.pelnenia.taizhoutrip.models.api.bean.Notice;
import com.pelnenia.taizhoutrip.models.api.bean.UserInfo;
import com.pelnenia.taizhoutrip.models.api.bean.UserMessage;
import com.pelnenia.taizhoutrip.models.api.bean.Weather;
import com.pelnenia.taizhoutrip.models.api.bean.request.ApiRequest;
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
import com.pelnenia.taizhoutrip.models.data.DataModel;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ApiClient {
    private static final String TAG = "api_client";

    /**
     * Read only once, by the constructor, as the Retrofit base URL; assigning a new value after
     * initialize has run leaves the existing ApiService pointing at the old address.
     */
    public static String API_URL = AppParam.API_URL;

    //超时时间-默认18秒
    private static final int DEFAULT_TIMEOUT = 18;

    /**
     * Holds the single client; it stays null until initialize runs, and getInstance refuses to
     * return anything before then.
     */
    private static ApiClient mInstance;

    private Context mContext;

    /**
     * Retrofit proxy created once in the constructor and shared by every request method below, so
     * all calls go through the same OkHttp client and Gson settings.
     */
    private ApiService mApiService;

    /**
     * Queried on every call rather than cached as a token string, so a token stored in DataModel
     * later is used by the next request without rebuilding the client.
     */
    private DataModel mDataModel;

    /**
     * Private so the only way to build the client is initialize; everything configured here is
     * fixed for the life of the instance.
     */
    private ApiClient(Context context) {
        mContext = context;
        mDataModel = DataModel.getInstance();

        // BODY level logs the request and response lines, headers and full bodies of every call,
        // including the multipart avatar upload.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Only the connect timeout uses DEFAULT_TIMEOUT (18 seconds); read and write timeouts are
        // left at OkHttp's defaults.
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        // Only fields annotated with @Expose are read from or written to JSON, so a bean field
        // without the annotation stays at its default value after parsing even when the server
        // sends it.
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        // The converter uses the Gson above for request and reply bodies, and the RxJava call
        // adapter is what lets ApiService methods return an Observable that nothing sends until it
        // is subscribed.
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(API_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mApiService = retrofit.create(ApiService.class);
    }

    /**
     * Later calls do nothing, so the Context from the first call is the one kept in mContext for
     * as long as the instance lives.
     */
    public static void initialize(Context context) {
        if (mInstance == null) {
            mInstance = new ApiClient(context);
        }
    }

    /**
     * Throws AssertionError, which is an Error rather than an Exception, when initialize has not
     * run, so a catch of Exception does not intercept it.
     */
    public static ApiClient getInstance() {
        if (mInstance == null) {
            throw new AssertionError("api service must init first!");
        }
        return mInstance;
    }


    /**
     * subscribeOn(io) makes the HTTP call and the HttpResultFunc check run on a background thread,
     * observeOn(mainThread) moves the subscriber's callbacks to the UI thread, and
     * unsubscribeOn(io) keeps cancelling an in-flight call off the UI thread. The raw Observable
     * parameter lets every request method pass its mapped stream here without matching generics.
     */
    private <T> void toSubscribe(Observable<T> o, ProgressSubscriber s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * Pass-through check applied to every reply: a successful ApiResult is returned unchanged,
     * while a failed one is thrown as ApiException, which RxJava's map turns into an onError
     * signal for the ProgressSubscriber. T is erased at runtime, so the check is the same whatever
     * result type a method names.
     */
    private class HttpResultFunc<T> implements Func1<ApiResult<T>, ApiResult<T>> {

        private Context mContext;

        public HttpResultFunc() {

        }

        public HttpResultFunc(Context context) {
            mContext = context;
        }

        @Override
        public ApiResult<T> call(ApiResult<T> result) {
            // For a reply with isSuccess() false and message m, the code 0 given here is discarded
            // by ApiException, which keeps only m, so the subscriber's error carries m as its
            // message.
            if (!result.isSuccess()) {
                throw new ApiException(0, result.getMessage());
            }
            return result;
        }
    }

    /**
     * Pattern shared by the request methods below: the endpoint gets the current token and the
     * request's parameter map, HttpResultFunc checks the reply, and toSubscribe starts the call.
     * The second ProgressSubscriber argument is false here and also for getHomePic, getNews,
     * getDynamicMenus, the notice, message, complaint, care-line and transaction lists and
     * getUserMessage; it is true for every other method.
     */
    public void getBannerPic(final ApiRequest request, Context context,
                             final ResponseListener<GetBannerPicResult> listener) {
        Observable observable = mApiService
                .getBannerPic(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<GetBannerPicResult>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, false, context);
        toSubscribe(observable, subscriber);
    }

    /**
     * The only endpoint called without the DataModel token; it receives just the request
     * parameters.
     */
    public void getHomePic(final ApiRequest request, Context context,
                             final ResponseListener<List<HomePic>> listener) {
        Observable observable = mApiService
                .getHomePic(request.getParams())
                .map(new HttpResultFunc<List<HomePic>>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, false, context);
        toSubscribe(observable, subscriber);
    }

    /**
     * Same shape as getBannerPic; the List<News> type argument only labels HttpResultFunc and does
     * not change the check.
     */
    public void getNews(final ApiRequest request, Context context,
                        final ResponseListener<List<News>> listener) {
        Observable observable = mApiService
                .getNews(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<List<News>>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, false, context);
        toSubscribe(observable, subscriber);
    }

    /**
     * Same token-plus-params call as getNews but with true passed to ProgressSubscriber, and the
     * payload type is String.
     */
    public void getNewsDetail(final ApiRequest request, Context context,
                        final ResponseListener<String> listener) {
        Observable observable = mApiService
                .getNewsDetail(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<String>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    public void getDynamicMenus(final ApiRequest request, Context context,
                                final ResponseListener<GetDynamicMenusResult> listener) {
        Observable observable = mApiService
                .getDynamicMenus(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<GetDynamicMenusResult>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, false, context);
        toSubscribe(observable, subscriber);
    }

    /**
     * Takes no ApiRequest: only the token is sent, and getTopNotices and getNotices below follow
     * the same token-only shape.
     */
    public void getAboutUsInfo(Context context,
                               final ResponseListener<String> listener) {
        Observable observable = mApiService
                .getAboutUsInfo(mDataModel.getToken())
                .map(new HttpResultFunc<String>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    /**
     * Token-only call with the false flag; getNotices below has the identical shape but calls a
     * separate endpoint.
     */
    public void getTopNotices(Context context,
                              final ResponseListener<List<Notice>> listener) {
        Observable observable = mApiService
                .getTopNotices(mDataModel.getToken())
                .map(new HttpResultFunc<List<Notice>>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, false, context);
        toSubscribe(observable, subscriber);
    }

    public void getNotices(Context context,
                                final ResponseListener<List<Notice>> listener) {
        Observable observable = mApiService
                .getNotices(mDataModel.getToken())
                .map(new HttpResultFunc<List<Notice>>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, false, context);
        toSubscribe(observable, subscriber);
    }

    /**
     * Detail lookup with token plus params, a String payload and the true flag.
     */
    public void getNoticeDetail(final ApiRequest request, Context context,
                              final ResponseListener<String> listener) {
        Observable observable = mApiService
                .getNoticeDetail(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<String>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    /**
     * List query with the false flag; getMessageById below fetches a single Msg with the true
     * flag.
     */
    public void getMessageList(final ApiRequest request, Context context,
                               final ResponseListener<GetMessageListResult> listener) {
        Observable observable = mApiService
                .getMessageList(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<GetMessageListResult>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, false, context);
        toSubscribe(observable, subscriber);
    }

    public void getMessageById(final ApiRequest request, Context context,
                               final ResponseListener<Msg> listener) {
        Observable observable = mApiService
                .getMessageById(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<Msg>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    /**
     * Same token-plus-params shape; the reply payload is parsed as an Integer and passed with the
     * true flag.
     */
    public void getUnreadMessages(ApiRequest request, Context context, ResponseListener<Integer> listener) {
        Observable observable = mApiService
                .getUnreadMessages(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<Integer>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    public void getComplainList(final ApiRequest request, Context context,
                                final ResponseListener<GetComplainListResult> listener) {
        Observable observable = mApiService
                .getComplainList(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<GetComplainListResult>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, false, context);
        toSubscribe(observable, subscriber);
    }

    public void getComplainById(final ApiRequest request, Context context,
                                final ResponseListener<Complain> listener) {
        Observable observable = mApiService
                .getComplainById(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<Complain>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    /**
     * The payload of this submission is itself an ApiResponse, and a failed result reaches the
     * subscriber only as an ApiException through onError.
     */
    public void submitComplain(final ApiRequest request, Context context,
                               final ResponseListener<ApiResponse> listener) {
        Observable observable = mApiService
                .submitComplain(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<ApiResponse>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    public void getCareLinesList(final ApiRequest request, Context context,
                                 final ResponseListener<GetCareLinesListResult> listener) {
        Observable observable = mApiService
                .getCareLinesList(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<GetCareLinesListResult>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, false, context);
        toSubscribe(observable, subscriber);
    }

    /**
     * Token plus params with the true flag; like submitComplain, the payload is an ApiResponse.
     */
    public void noCareLine(final ApiRequest request, Context context,
                           final ResponseListener<ApiResponse> listener) {
        Observable observable = mApiService
                .noCareLine(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<ApiResponse>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    public void getCareLineDetail(final ApiRequest request, Context context,
                                  final ResponseListener<String> listener) {
        Observable observable = mApiService
                .getCareLineDetail(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<String>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    /**
     * Sends the user id as a plain String argument instead of an ApiRequest parameter map;
     * getUserMessage and getQrcode follow the same shape.
     */
    public void getBalance(String user_id, Context context,
                                             final ResponseListener<String> listener) {
        Observable observable = mApiService
                .getBalance(mDataModel.getToken(), user_id)
                .map(new HttpResultFunc<String>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    public void getTransactionRecord(final ApiRequest request, Context context,
                                     final ResponseListener<GetTransactionRecordResult> listener) {
        Observable observable = mApiService
                .getTransactionRecord(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<GetTransactionRecordResult>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, false, context);
        toSubscribe(observable, subscriber);
    }

    /**
     * Like the other account calls below, it still sends DataModel's current token alongside the
     * parameters.
     */
    public void register(final ApiRequest request, Context context,
                         final ResponseListener<ApiResponse> listener) {
        Observable observable = mApiService
                .register(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<ApiResponse>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    /**
     * Nothing here writes to DataModel, so requests made after login keep sending whatever token
     * DataModel already held until something else stores a new one.
     */
    public void login(final ApiRequest request, Context context, final ResponseListener<UserInfo> listener) {
        Observable observable = mApiService
                .login(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<UserInfo>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    public void retrievePassword(final ApiRequest request, Context context,
                                 final ResponseListener<ApiResponse> listener) {
        Observable observable = mApiService
                .retrievePassword(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<ApiResponse>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    public void editPassword(final ApiRequest request, Context context,
                                 final ResponseListener<ApiResponse> listener) {
        Observable observable = mApiService
                .editPassword(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<ApiResponse>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    /**
     * The phone number goes straight to the endpoint as a String; no ApiRequest is involved.
     */
    public void sendCode(String phoneNumber, Context context,
                         final ResponseListener<ApiResponse> listener) {
        Observable observable = mApiService
                .sendCode(mDataModel.getToken(), phoneNumber)
                .map(new HttpResultFunc<ApiResponse>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    public void bindPhone(final ApiRequest request, Context context,
                          final ResponseListener<ApiResponse> listener) {
        Observable observable = mApiService
                .bindPhone(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<ApiResponse>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    /**
     * Uses the false flag, unlike the other user-id calls getBalance and getQrcode, which pass
     * true.
     */
    public void getUserMessage(String user_id, Context context,
                               final ResponseListener<UserMessage> listener) {
        Observable observable = mApiService
                .getUserMessage(mDataModel.getToken(), user_id)
                .map(new HttpResultFunc<UserMessage>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, false, context);
        toSubscribe(observable, subscriber);
    }

    public void realNameAuth(final ApiRequest request, Context context,
                             final ResponseListener<ApiResponse> listener) {
        Observable observable = mApiService
                .realNameAuth(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<ApiResponse>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    public void updateUserMessage(final ApiRequest request, Context context,
                                  final ResponseListener<ApiResponse> listener) {
        Observable observable = mApiService
                .updateUserMessage(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<ApiResponse>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    /**
     * Builds a multipart request from a local file path instead of a parameter map; the file and
     * user id are sent as two separate parts together with the token.
     */
    public void uploadUserHeadPic(String user_id, String filePath, Context context,
                                  final ResponseListener<ApiResponse> listener) {
        File file = new File(filePath);
        // The file is read when OkHttp writes the request on the io thread, not here, so the path
        // must still exist when the call runs; a missing file surfaces as an error on the
        // subscriber.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // Multipart part named "file" carrying the file's own name as its filename; user_id
        // travels as a separate text/plain part built on the next line.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        Observable observable = mApiService
                .uploadUserHeadPic(mDataModel.getToken(), RequestBody.create(MediaType.parse("text/plain"), user_id), body)
                .map(new HttpResultFunc<ApiResponse>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    public void getQrcode(String user_id, Context context, final ResponseListener<String> listener) {
        Observable observable = mApiService
                .getQrcode(mDataModel.getToken(), user_id)
                .map(new HttpResultFunc<String>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    /**
     * The WeChat and Alipay order and refund methods all use token plus params and the true flag;
     * only the result bean differs.
     */
    public void wechatOrder(ApiRequest request, Context context,
                            final ResponseListener<WechatOrderResult> listener) {
        Observable observable = mApiService
                .wechatOrder(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<WechatOrderResult>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    public void wechatRefund(ApiRequest request, Context context,
                             final ResponseListener<ApiResponse> listener) {
        Observable observable = mApiService
                .wechatRefund(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<ApiResponse>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    public void alipayOrder(ApiRequest request, Context context,
                            final ResponseListener<AlipayOrderResult> listener) {
        Observable observable = mApiService
                .alipayOrder(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<AlipayOrderResult>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    public void alipayRefund(ApiRequest request, Context context,
                             final ResponseListener<ApiResponse> listener) {
        Observable observable = mApiService
                .alipayRefund(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<ApiResponse>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    /**
     * The Customize variants also pass request.getUrl() as the first argument, so ApiService
     * receives a per-request URL in addition to the token and parameters.
     */
    public void wechatOrderForCustomize(ApiRequest request, Context context,
                                        final ResponseListener<WechatOrderResult> listener) {
        Observable observable = mApiService
                .wechatOrderForCustomize(request.getUrl(), mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<WechatOrderResult>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    public void alipayOrderForCustomize(ApiRequest request, Context context,
                                        final ResponseListener<AlipayOrderResult> listener) {
        Observable observable = mApiService
                .alipayOrderForCustomize(request.getUrl(), mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<AlipayOrderResult>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    /**
     * Token plus params with the true flag; the reply is parsed into an Area bean.
     */
    public void getAreaByCoordinate(final ApiRequest request, Context context,
                                     final ResponseListener<Area> listener) {
        Observable observable = mApiService
                .getAreaByCoordinate(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<Area>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }

    /**
     * Same shape as getAreaByCoordinate, with the reply parsed into a Weather bean.
     */
    public void getWeatherByAreaCode(final ApiRequest request, Context context,
                                      final ResponseListener<Weather> listener) {
        Observable observable = mApiService
                .getWeatherByAreaCode(mDataModel.getToken(), request.getParams())
                .map(new HttpResultFunc<Weather>(context));
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, true, context);
        toSubscribe(observable, subscriber);
    }
}
