/*
 * Broadcast receiver that, for every intent it receives, creates a WeChat API handle and registers
 * AppParam's WeChat app id with it.
 */
package com.pelnenia.taizhoutrip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelnenia.taizhoutrip.globals.AppParam;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 收到广播时向微信注册App
 */

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The app id is left null here and supplied through registerApp instead.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(AppParam.QC_WECHAT_APPID);
    }
}
