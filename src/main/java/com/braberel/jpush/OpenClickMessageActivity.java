/*
 * Runs when a push notification is tapped and finds the extras JSON in one of three places, tried
 * in order: the intent data URI string, the "JMessageExtra" extra, then the
 * "cn.jpush.android.EXTRA" extra. The first two hold a wrapper whose "n_extras" field carries the
 * extras, while the third holds the extras directly. normalHandler reads "type" from them. Type
 * "6" starts the intercom video screen, and any other type opens login or the main screen; these
 * paths finish the activity after starting the next screen.
 */
package com.braberel.jpush;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.activity.server.EZRealPlayActivity;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenClickMessageActivity extends BaseActivity {

    private static final String TAG = "JPushMessageReceiver";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    /**
     * Filled from EZOpenSDK.getInstance in eZVideoSpeak, which initializes the library first when
     * no instance exists.
     */
    private EZOpenSDK mEZOpenSDK = null;

    @Override
    protected void initialized() {
        //被点击打开了
        Log.d(TAG, "用户点击打开了通知");
        String extras = null;
        if (getIntent().getData() != null) {
            extras = getIntent().getData().toString();
            Log.d(TAG, "华为通道---------------");
        }
        // Consulted only when the data URI gave nothing.
        if (TextUtils.isEmpty(extras) && getIntent().getExtras() != null) {
            extras = getIntent().getExtras().getString("JMessageExtra");
        }
        if (TextUtils.isEmpty(extras)) {
            Log.d(TAG, "进入通道---------------");
            // This extra is already the extras JSON, so it goes to normalHandler unwrapped.
            String extraMap = getIntent().getExtras().getString("cn.jpush.android.EXTRA");
            normalHandler(extraMap);
        } else {
            try {
                Log.d(TAG, "OPPO或者华为通道---------------");
                JSONObject jsonObject = new JSONObject(extras);
                // optString returns "" when the field is absent, and normalHandler then falls back
                // to type "1".
                String n_extras = jsonObject.optString("n_extras");
                normalHandler(n_extras);
            } catch (JSONException e) {
                Log.w(TAG, "parse notification error");
                // An unparseable wrapper opens the default type "1" destination.
                goPushDetailActivity("1");
            }
        }
    }

    private void normalHandler(String extraMap) {
        // Type falls back to "1" on null extras (parsed as ""), invalid JSON or a missing "type"
        // key, since getString throws for all three; for example {"type":"6"} goes to eZVideoSpeak
        // and {"type":"3"} opens the main screen with msgType "3".
        String msgType = "1";
        try {
            JSONObject extra = new JSONObject(extraMap == null ? "" : extraMap);
            String type = extra.getString("type");
            msgType = (TextUtils.isEmpty(type) ? "1" : type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if ("6".equals(msgType)) {
            eZVideoSpeak(extraMap);
        } else {
            goPushDetailActivity(msgType);
        }
    }

    private void eZVideoSpeak(String n_extras) {
        try {
            // Requires appKey, accessToken and msg in the extras, where msg is itself a JSON
            // string whose header holds channelNo and deviceId.
            JSONObject jsonObject = new JSONObject(n_extras);
            String appKey = jsonObject.getString("appKey");
            String accessToken = jsonObject.getString("accessToken");
            String data = jsonObject.getString("msg");
            JSONObject msgData = new JSONObject(data);
            JSONObject header = msgData.getJSONObject("header");
            // The value is discarded, but getString still throws when channelNo is missing, which
            // sends control to the catch.
            header.getString("channelNo");
            String deviceId = header.getString("deviceId");

            mEZOpenSDK = EZOpenSDK.getInstance();
            if (mEZOpenSDK == null) {
                EZOpenSDK.initLib(MainApp.getInstance(), appKey);
                mEZOpenSDK = EZOpenSDK.getInstance();
            }
            mEZOpenSDK.setAccessToken(accessToken);
            // Camera and device info are built here from the push data alone: camera number 1, the
            // deviceId as serial, unencrypted, status 1.
            EZCameraInfo cameraInfo = new EZCameraInfo();
            cameraInfo.setCameraCover("");
            cameraInfo.setCameraName("门口机");
            cameraInfo.setCameraNo(1);
            cameraInfo.setDeviceSerial(deviceId);
            EZDeviceInfo deviceInfo = new EZDeviceInfo();
            deviceInfo.setIsEncrypt(0);
            deviceInfo.setStatus(1);
            Intent intent = new Intent(mContext, EZRealPlayActivity.class);
            intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
            intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", deviceInfo);
            intent.putExtra("accessToken", accessToken);
            intent.putExtra("deviceSerial", deviceId);
            // The raw msg string is passed on for the play screen to read.
            intent.putExtra("msgData", data);

            //判断是否为对讲
            intent.putExtra("isVideoTalk", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (JSONException e) {
            // Any missing field ends here. No screen is launched and the activity is finished.
            e.printStackTrace();
            finish();
        }
    }

    private void goPushDetailActivity(String msgType) {
        // Without a stored token the login screen opens instead; either way the new screen starts
        // a new task and clears the activities above it, and then this activity finishes.
        if (TextUtils.isEmpty(PreferenceUtils.getToken())) {
            ArouterUtils.startActivity("/uama_user/LoginActivity", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("msgType", msgType);
            ArouterUtils.startActivity("/uama_main/MainActivity", bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.push_lock_activity;
    }
}
