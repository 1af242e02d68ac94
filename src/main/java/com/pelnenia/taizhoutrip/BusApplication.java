/*
 * Application entry point that sets up app-wide services before any activity starts. It first
 * initializes the DataModel, ApiClient and LocationModel singletons, then the Fresco image
 * pipeline with an external-storage disk cache, then Bugly crash reporting.
 */
package com.pelnenia.taizhoutrip;

import android.app.Application;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.pelnenia.taizhoutrip.models.api.ApiClient;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.models.locations.LocationModel;
import com.tencent.bugly.crashreport.CrashReport;

public class BusApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // The models come first so their getInstance callers, such as AndroidJs, find them ready.
        initAppModels();
        initFresco();
        initBugly();
    }

    //初始化app模块
    private void initAppModels() {
        DataModel.initialize(this);
        ApiClient.initialize(this);
        LocationModel.initialize(this);
    }

    /**
     * Fresco needs initialize before any of its image views is inflated, which is why this runs in
     * onCreate.
     */
    private void initFresco() {
        //外部存储空间
        final DiskCacheConfig diskCacheConfig = DiskCacheConfig
                .newBuilder(getApplicationContext())
                .setBaseDirectoryName(".lyx_cache")
                .setBaseDirectoryPath(Environment.getExternalStorageDirectory())
                .setMaxCacheSize(100 * ByteConstants.MB)
                .build();

        // The cache sits in a .lyx_cache folder at the external storage root and is capped at 100
        // MB, i.e. 100 × 1,048,576 = 104,857,600 bytes.
        final ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(getApplicationContext());
        configBuilder.setMainDiskCacheConfig(diskCacheConfig);
        final ImagePipelineConfig config = configBuilder.build();

        Fresco.initialize(getApplicationContext(), config);
    }

    private void initBugly() {
        // The third argument turns Bugly's debug mode off.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }
}
