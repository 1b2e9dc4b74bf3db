/*
 * Registers JavaScript bridge handlers on a BridgeWebView and answers each one through its
 * CallBackFunction. Picture choosing works in two steps. The _app_choose_photo handler stores its
 * callback in a static field and starts the camera or the album. The hosting activity must then
 * forward onActivityResult to setOnActivityResult, which answers with the chosen paths as
 * UploadPicture JSON and clears the callback. Location answers use the last location that AppUtils
 * holds. Sharing, mini-program launch and upload are instance registrations.
 */
package com.belvabex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.entity.H5ShareEntity;
import com.belvabex.common.entity.UploadPicture;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;
import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uama.hangzhou.image.album.Matisse;

/**
 * The app's own H5 bridges ("_app_" handlers): take a photo or pick pictures, share, open a WeChat
 * mini program and upload pictures.
 */
public class BridgeWebViewUtils {
    /**
     * These request codes start the camera or the album, and setOnActivityResult uses them to tell
     * the two results apart.
     */
    private static final int REQUEST_CAMERA = 203;
    private static final int REQUEST_ALBUM = 204;
    /**
     * The waiting photo request's callback. It is static, so only one request is held at a time,
     * and a new request replaces one that is still waiting.
     */
    private static CallBackFunction mPhotoCallBack;

    public static void initWebViewToPhoto(Activity activity, BridgeWebView webView, CameraUtils cameraUtils, BridgeWebViewClient.WebClientListener listener) {
        if (webView.getWebViewClient() instanceof BridgeWebViewClient) {
            ((BridgeWebViewClient) webView.getWebViewClient()).registWebClientListener(listener);
        }
        // data: "camera" takes a photo, anything else picks up to 9 pictures
        webView.registerHandler("_app_choose_photo", (data, function) -> {
            mPhotoCallBack = function;
            if ("camera".equals(data)) {
                try {
                    cameraUtils.dispatchTakePictureIntent(REQUEST_CAMERA);
                } catch (IOException e) {
                    // No file could be created, so the waiting callback is dropped and the page
                    // gets no answer.
                    mPhotoCallBack = null;
                }
            } else {
                SelectImageUtils.goToChooseImageInActivity(activity, 9, false, REQUEST_ALBUM);
            }
        });
    }

    /**
     * The page asks for the phone's location with "Uama_getLocation".
     */
    public static void getLocation(Context context, BridgeWebView webView) {
        webView.registerHandler("Uama_getLocation", (data, function) -> getLocationInfo(context, function));
    }

    /**
     * Answers the page with the last location the app got: {latitude, longitude, city, areaCode}, or {} when none.
     */
    public static void getLocationInfo(Context context, CallBackFunction function) {
        AMapLocation location = AppUtils.getAmapLocation();
        JsonObject answer = new JsonObject();
        if (location != null) {
            answer.addProperty("latitude", location.getLatitude());
            answer.addProperty("longitude", location.getLongitude());
            answer.addProperty("city", location.getCity());
            answer.addProperty("areaCode", location.getAdCode());
        }
        function.onCallBack(answer.toString());
    }

    public static void setOnActivityResult(int requestCode, int resultCode, Intent data, CameraUtils cameraUtils) {
        // A cancelled pick answers nothing and leaves the callback set, so a later successful
        // result for the same request can still answer.
        if (mPhotoCallBack == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        List<String> paths;
        if (requestCode == REQUEST_CAMERA) {
            // The camera result carries no data. The path comes from the file CameraUtils created
            // before the intent, so the same CameraUtils must be passed here.
            paths = Collections.singletonList(cameraUtils.getCurrentPhotoPath());
        } else if (requestCode == REQUEST_ALBUM && data != null) {
            // An album result needs its intent; a null intent falls through to the return below
            // without answering.
            paths = new ArrayList<>(Matisse.obtainPathResult(data));
        } else {
            return;
        }
        UploadPicture picture = new UploadPicture();
        picture.setTempFilePaths(paths);
        mPhotoCallBack.onCallBack(new Gson().toJson(picture));
        // The callback is cleared after answering, so a second result for the same request cannot
        // call the page twice.
        mPhotoCallBack = null;
    }

    public BridgeWebViewUtils setShareRegister(Context context, BridgeWebView webView) {
        webView.registerHandler("_app_share", (data, function) ->
                new ActiveShareManger().share(context, GsonStreamUtils.jsonFormatter(data, H5ShareEntity.class)));
        return this;
    }

    /**
     * data: {"userName": mini program id, "path": page}
     */
    public BridgeWebViewUtils setWXMini(Context context, BridgeWebView webView) {
        webView.registerHandler("_app_wx_mini", (data, function) -> {
            JsonObject json = GsonStreamUtils.jsonFormatter(data, JsonObject.class);
            // A payload that is missing, cannot be parsed or has no userName is ignored, and the
            // page gets no callback.
            if (json == null || !json.has("userName")) {
                return;
            }
            IWXAPI api = WXAPIFactory.createWXAPI(context, AppUtils.getInstance().getWxAppId());
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = json.get("userName").getAsString();
            req.path = json.has("path") ? json.get("path").getAsString() : "";
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        });
        return this;
    }

    /**
     * data: {"tempFilePaths": [...], "type": folder}; answers with the uploader's answer.
     */
    public void uploadImages(Context context, BridgeWebView webView) {
        webView.registerHandler("_app_upload_image", (data, function) -> {
            JsonObject json = GsonStreamUtils.jsonFormatter(data, JsonObject.class);
            if (json == null || !json.has("tempFilePaths")) {
                return;
            }
            List<String> paths = new ArrayList<>();
            // Each element of tempFilePaths is read as a string, so an element that is not a
            // string throws inside the handler.
            json.getAsJsonArray("tempFilePaths").forEach(e -> paths.add(e.getAsString()));
            String type = json.has("type") ? json.get("type").getAsString() : "user";
            UpLoadImagesUtil.uploadImage(context, null, paths, type, new UpLoadImagesUtil.UploadListener() {
                @Override
                public void success(String json) {
                    function.onCallBack(json);
                }

                @Override
                public void error(String message) {
                    // On an upload error the page gets no callback; the user only sees a toast.
                    ToastUtil.show(context, message);
                }
            });
        });
    }
}
