package com.pelnenia.taizhoutrip;

import com.blankj.utilcode.util.Utils;
import com.pelnenia.taizhoutrip.models.api.ApiClient;

import java.io.File;
import java.lang.reflect.Field;

import stubs.server.StubServer;

/**
 * The app as Robolectric starts it: the stand-in server on loopback takes the place of the API
 * server (ApiClient.API_URL) and of the customize-bus server (the JVM's proxy settings), and
 * Fresco finds the native library folder that a device would give it.
 */
public class TestBusApplication extends BusApplication {
    public static StubServer server;

    @Override
    public void onCreate() {
        if (server == null) {
            server = StubServer.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        ApiClient.API_URL = server.apiUrl();
        try {
            // 每个测试都有新的Application：ApiClient重新初始化
            Field instance = ApiClient.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            // ButterKnife的防连点开关在上一个测试里可能没来得及恢复
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        File nativeDir = new File(getFilesDir(), "native");
        nativeDir.mkdirs();
        getApplicationInfo().nativeLibraryDir = nativeDir.getAbsolutePath();
        super.onCreate();
        Utils.init(this);
    }
}
