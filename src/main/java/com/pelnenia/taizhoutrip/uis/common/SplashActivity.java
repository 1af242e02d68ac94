/*
 * Runs the startup screen: it asks the server for a splash picture and a display time, then walks
 * a fixed chain of gates before opening MainActivity. Both reply paths of getBannerPic call
 * splash(), which shows the privacy dialog on a first launch or goes on to checkPermission.
 * Permission results, the already-granted case and the return from location settings all lead into
 * checkLocation, which starts countDown only once location is on. The countdown and the skip
 * button both end in pass(), which refreshes the stored profile when logged in and then calls
 * toMainAC. mTotalCountDown is shared between the banner reply, which may set it, and countDown,
 * which reads it.
 */
package com.pelnenia.taizhoutrip.uis.common;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.dialog.DialogUtils;
import com.pelnenia.taizhoutrip.globals.AppParam;
import com.pelnenia.taizhoutrip.globals.Const;
import com.pelnenia.taizhoutrip.models.api.ApiClient;
import com.pelnenia.taizhoutrip.models.api.ResponseListener;
import com.pelnenia.taizhoutrip.models.api.bean.UserMessage;
import com.pelnenia.taizhoutrip.models.api.bean.request.ApiRequest;
import com.pelnenia.taizhoutrip.models.api.bean.result.GetBannerPicResult;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.uis.base.TntNavigatorActivity;
import com.pelnenia.taizhoutrip.uis.main.MainActivity;
import com.pelnenia.taizhoutrip.utils.LocationUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends TntNavigatorActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code handed to EasyPermissions; the granted and denied callbacks below do not check
     * it, so any permission result moves on to checkLocation.
     */
    private static final int RC_PERMISSION = 10000;
    /**
     * Matched in onActivityResult to recognise the return from the system location settings
     * screen.
     */
    private static final int REQUEST_CODE_LOCATION = 90;
    @BindView(R.id.iv_splash)
    SimpleDraweeView mIvSplash;
    @BindView(R.id.btn_pass)
    Button mBtnPass;

    /**
     * Seconds the skip button counts down from; starts at the app default and is replaced by the
     * server's seconds when the banner reply gives a positive value.
     */
    private int mTotalCountDown = Const.SECOND_SPLASH_COUNT_DOWN;
    /**
     * Seconds still left in the running countdown, reset from mTotalCountDown each time countDown
     * starts.
     */
    private int mCountDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        setNavigatorHidden(true);

        // The whole startup chain starts here, so the privacy and permission steps wait until the
        // banner request has answered.
        getBannerPic();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode,
                permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        checkLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A refusal does not block startup: it still goes on to the location check and only warns
        // the user.
        checkLocation();
        showMessage("拒绝权限会导致功能无法正常使用");
    }

    /**
     * All six permissions are checked together; if any one is missing the whole set is requested,
     * and the answer comes back through onRequestPermissionsResult.
     */
    private void checkPermission() {
        String[] perms =
                {
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                };

        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission
            checkLocation();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "拒绝权限会导致功能无法正常使用",
                    RC_PERMISSION, perms);
        }
    }

    /**
     * Gate before the countdown: with location services off the user gets the dialog, and the
     * check runs again when they come back from settings.
     */
    private void checkLocation() {
        if (LocationUtil.isOpenLocation(this)) {
            countDown();
        } else {
            showLocationDialog();
        }
    }

    private void showLocationDialog() {
        // The dialog's single button leads to the system location settings screen.
        DialogUtils.showDialog(this, false, false,
                getString(R.string.splash_dialog_location_msg),
                null,
                getString(R.string.splash_dialog_location_btn),
                true, new DialogUtils.BtnListener() {
                    @Override
                    public void onBtn() {
                        toOpenLocation();
                    }
                });
    }

    private void toOpenLocation() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Started for a result only so that onActivityResult is called on return; the settings
        // screen's result code itself is not used.
        startActivityForResult(intent, REQUEST_CODE_LOCATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Location is rechecked however the user left settings, so the dialog comes back until
        // location is turned on.
        if (requestCode == REQUEST_CODE_LOCATION) {
            checkLocation();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs after the banner reply and again after the privacy dialog is accepted; on a first
     * launch the permission check waits for that acceptance.
     */
    private void splash() {
        if (DataModel.getInstance().isFirstLaunch()) {
            toPrivacy();
        } else {
            checkPermission();
        }
    }

    private void getUserMessage() {

        // Refreshes the stored profile of the logged-in user. Both callbacks end in toMainAC; a
        // null profile or a failed call clears the login first, so the main screen opens logged
        // out.
        ApiClient.getInstance().getUserMessage(DataModel.getInstance().getUserNo(), this, new ResponseListener<UserMessage>() {
            @Override
            public void onSuccess(String resultMsg, UserMessage data) {
                if (data != null) {
                    DataModel.getInstance().setUserMessage(data);
                    toMainAC();
                } else {
                    showMessage(resultMsg);
                    DataModel.getInstance().clearLogin();
                    toMainAC();
                }
            }

            @Override
            public void onFail(String resultMsg) {
                DataModel.getInstance().clearLogin();
                toMainAC();
                showMessage(resultMsg);
            }
        });

    }

    /**
     * Sends the screen width and height with the request; the reply may change the picture and the
     * countdown length, and success and failure both go on to splash().
     */
    private void getBannerPic() {
        ApiRequest request = new ApiRequest();
        request.addParam("width", String.valueOf(ScreenUtils.getScreenWidth()));
        request.addParam("height", String.valueOf(ScreenUtils.getScreenHeight()));
        ApiClient.getInstance().getBannerPic(request, this, new ResponseListener<GetBannerPicResult>() {
            @Override
            public void onSuccess(String resultMsg, GetBannerPicResult data) {
                if (data != null) {
                    if (!TextUtils.isEmpty(data.picPath)) {
                        mIvSplash.setImageURI(data.picPath);
                    }
                    // A zero or negative value keeps the default countdown.
                    if (data.seconds > 0) {
                        mTotalCountDown = data.seconds;
                    }
                }

                splash();
            }

            @Override
            public void onFail(String resultMsg) {
                splash();
            }
        });
    }

    /**
     * Shows the skip button and ticks once per second. Example with 3 seconds: the label shows 3
     * at once, 2 after one second, 1 after two, and pass() runs after three.
     */
    private void countDown() {
        mBtnPass.setVisibility(View.VISIBLE);
        mCountDown = mTotalCountDown;
        // The label is set just after posting; the first tick cannot run before it, since both
        // happen on the main thread.
        mBtnPass.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A tap on skip has already passed.
                if (!mBtnPass.isEnabled()) {
                    return;
                }
                // Decrement first, then test, so the last label shown is 1 and zero is never
                // displayed.
                mCountDown--;
                if (mCountDown == 0) {
                    pass();
                } else {
                    mBtnPass.setText(getString(R.string.splash_btn_pass, mCountDown));
                    mBtnPass.postDelayed(this, 1000);
                }
            }
        }, 1000);
        mBtnPass.setText(getString(R.string.splash_btn_pass, mCountDown));
    }

    /**
     * finishAffinity finishes this activity too, so isFinishing() turns true and a later second
     * call starts no second MainActivity.
     */
    private void toMainAC() {
        if (isFinishing()) {
            return;
        }
        // Clears this activity and those below it in the task, so back from the main screen does
        // not return here.
        ActivityCompat.finishAffinity(this);
        startActivity(new Intent(this, MainActivity.class));
    }

    @OnClick(R.id.btn_pass)
    public void pass() {
        // Disabled once used, which also ends the countdown, so the profile is asked for once.
        mBtnPass.setEnabled(false);
        // Logged-in users wait for the profile request before leaving; others go straight to the
        // main screen.
        if (DataModel.getInstance().alreadyLogin()) {
            getUserMessage();

        } else {
            toMainAC();

        }
    }

    /**
     * Back is swallowed so the splash can only be left through toMainAC or the privacy dialog's
     * disagree button.
     */
    @Override
    public void onBackPressed() {
        // 不做操作
    }

    /**
     * Builds a dialog that cannot be cancelled, from the privacy text in assets read as GB2312 and
     * rendered as HTML, so the user must press agree or disagree.
     */
    public void toPrivacy() {

        // 读取隐私条款文件
        String policy = ResourceUtils.readAssets2String(AppParam.FILE_PATH_POLICY_PRIVACY,  "GB2312");
        // 使用Html格式显示
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setMargin(SizeUtils.dp2px(20), SizeUtils.dp2px(30), SizeUtils.dp2px(20), SizeUtils.dp2px(30))
                .setContentHolder(new ViewHolder(R.layout.dialog_privacy))
                .setContentBackgroundResource(R.drawable.shape_dialog_border).setGravity(Gravity.CENTER)
                .setCancelable(false).create();

        ((TextView) dialog.getHolderView().findViewById(R.id.dialog_title)).setText("用户协议和隐私政策");

        TextView tvMsg = dialog.getHolderView().findViewById(R.id.dialog_msg);
        tvMsg.setText(Html.fromHtml(policy));

        dialog.getHolderView().findViewById(R.id.dialog_btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the launch through DataModel before re-running splash(), which reads
                // isFirstLaunch to pick its branch.
                DataModel.getInstance().launched();
                splash();
                dialog.dismiss();
            }
        });
        dialog.getHolderView().findViewById(R.id.dialog_btn_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Declining ends the app's process outright; there is no way past the splash
                // without agreeing.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        dialog.show();

    }
}
