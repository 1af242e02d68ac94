/*
 * Test helpers that drive the real ApiClient against TestBusApplication.server. await turns a
 * callback-style call into a return value. register requests a code, reads it back from the server
 * and registers with PASSWORD. loggedIn then logs in and fills DataModel with account, user
 * number, token and profile.
 */
package com.pelnenia.taizhoutrip;

import android.content.Context;

import com.pelnenia.taizhoutrip.models.api.ApiClient;
import com.pelnenia.taizhoutrip.models.api.ResponseListener;
import com.pelnenia.taizhoutrip.models.api.bean.UserInfo;
import com.pelnenia.taizhoutrip.models.api.bean.UserMessage;
import com.pelnenia.taizhoutrip.models.api.bean.request.ApiRequest;
import com.pelnenia.taizhoutrip.models.api.bean.result.ApiResponse;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.utils.AESUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

/** Test accounts on the stand-in server, logged in the way LoginActivity logs a user in. */
public final class Accounts {
    public static final String PASSWORD = "secret1";

    private Accounts() {
    }

    /** Calls the API and waits for its answer; a failure throws with the server's message. */
    public static <T> T await(Consumer<ResponseListener<T>> call) {
        // Index 0 holds the result or the failure message, and index 1 holds the outcome; index 1
        // stays null until a callback runs, and the wait below polls for that.
        final Object[] answer = new Object[2];
        call.accept(new ResponseListener<T>() {
            @Override
            public void onSuccess(String message, T result) {
                answer[0] = result;
                answer[1] = Boolean.TRUE;
            }

            @Override
            public void onFail(String message) {
                answer[0] = message;
                answer[1] = Boolean.FALSE;
            }
        });
        Waits.until(() -> answer[1] != null);
        if (answer[1] == Boolean.FALSE) {
            throw new AssertionError("API failed: " + answer[0]);
        }
        // The unchecked cast is reached only on the success path, where index 0 was set by
        // onSuccess as a T.
        @SuppressWarnings("unchecked") T result = (T) answer[0];
        return result;
    }

    public static String encrypted(String password) {
        try {
            // Uses the same AESUtil as the app, so the stored password matches what a later login
            // sends.
            return AESUtil.encrypt(password, "AES_KEY_16_BYTES");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Registers tel with PASSWORD. */
    public static void register(String tel) {
        Context app = RuntimeEnvironment.getApplication();
        ApiClient api = ApiClient.getInstance();
        Accounts.<ApiResponse>await(l -> api.sendCode(tel, app, l));
        ApiRequest request = new ApiRequest();
        request.addParam("tel", tel);
        // The code is read only after sendCode's answer has arrived, which await guarantees.
        request.addParam("verificationCode", TestBusApplication.server.lastCode(tel));
        request.addParam("password", encrypted(PASSWORD));
        Accounts.<ApiResponse>await(l -> api.register(request, app, l));
    }

    /** Registers tel and stores its login and profile in DataModel. */
    public static UserMessage loggedIn(String tel) {
        register(tel);
        Context app = RuntimeEnvironment.getApplication();
        ApiRequest request = new ApiRequest();
        request.addParam("tel", tel);
        request.addParam("password", encrypted(PASSWORD));
        // login's UserInfo supplies the user number and token that DataModel stores before the
        // profile call.
        UserInfo info = await(l -> ApiClient.getInstance().login(request, app, l));
        DataModel data = DataModel.getInstance();
        data.saveAccount(tel);
        data.saveUserNo(info.getUserNo());
        data.saveToken(info.getToken());
        // The profile is fetched with the new user number and stored as DataModel's user message,
        // which WebFragment.onLoginResult reads tel and name from.
        UserMessage message = await(l -> ApiClient.getInstance().getUserMessage(info.getUserNo(), app, l));
        data.setUserMessage(message);
        return message;
    }
}
