package com.belvabex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.braberel.uamautil.permission.PermissionUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.entity.H5LocationBridgeBean;
import com.belvabex.common.entity.H5PickBean;
import com.belvabex.common.entity.H5UploadImageBean;
import com.belvabex.common.entity.UploadPicture;
import com.belvabex.common.view.CameraAlbumDialog;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import uama.hangzhou.image.album.Matisse;

public class UamaBridgeWebViewUtils {
    /**
     * Shared by every Uama_getLocation handler; each request releases the previous client before
     * creating a new one, so at most one is live.
     */
    static AMapLocationClient mLocationClient;
    /**
     * Added to local file paths handed to the page, and stripped again when the page asks for
     * those files.
     */
    private static final String PrefixUrl = "lmimgs://";
    /**
     * Callback of the most recent Uama_chooseImage call; a later call replaces it, so only the
     * latest page request receives picked paths.
     */
    private static CallBackFunction mChooseImageCallBackFunction;
    /**
     * Canonical paths of files already returned to the page; entries are only added, never
     * removed. The set is synchronized because activity results add entries while request
     * interception reads them.
     */
    private static final Set<String> sSelectedPaths = Collections.synchronizedSet(new HashSet<>());

    /**
     * The handler only launches the camera (request 201) or album (request 202), so the activity
     * must forward onActivityResult to setOnActivityResult with the same CameraUtils instance.
     */
    public static void initWebViewToPhoto(Activity context, BridgeWebView mWbHelp, CameraUtils mCameraUtils, BridgeWebViewClient.WebClientListener webClientListener) {
        mWbHelp.getSettings().setJavaScriptEnabled(true);
        mWbHelp.getSettings().setDomStorageEnabled(true);
        mWbHelp.getSettings().setUseWideViewPort(true);
        mWbHelp.getSettings().setLoadWithOverviewMode(true);
        mWbHelp.getSettings().setAllowFileAccess(true);
        mWbHelp.getSettings().setDomStorageEnabled(true);
        mWbHelp.getSettings().setCacheMode(2);// 设置缓存模式（不使用缓存）
        //兼容https和http
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets an https page still load some http subresources.
            mWbHelp.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        BridgeWebViewClient webViewClient = new BridgeWebViewClient(context, mWbHelp) {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Matches the prefix anywhere in the URL and passes the whole URL on;
                // getWebResourceResponse strips every occurrence of the prefix.
                if (url.contains(PrefixUrl)) {
                    return getWebResourceResponse(url);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (request.getUrl() != null && request.getUrl().getScheme() != null && request.getUrl().getScheme().contains("lmimgs")) {
                    return getWebResourceResponse(request.getUrl().getPath());
                }
                return super.shouldInterceptRequest(view, request);
            }
        };
        if (webClientListener != null) {
            webViewClient.registWebClientListener(webClientListener);
        }
        mWbHelp.setWebViewClient(webViewClient);
        mWbHelp.registerHandler("Uama_chooseImage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Gson yields a null bean for null input, in which case no dialog is shown.
                H5PickBean h5PickBean = new Gson().fromJson(data, H5PickBean.class);
                // Stored before the null check, so even a request that shows no dialog replaces
                // any pending callback.
                mChooseImageCallBackFunction = function;
                if (h5PickBean != null) {
                    CameraAlbumDialog.show(context, h5PickBean.getType(), new CameraAlbumDialog.CameraAlbumChooseListener() {
                        @Override
                        public void camera() {
                            PermissionUtils.checkCameraPermission(context, "",()->{
                                try {
                                    // Request code 201 must match the camera branch of
                                    // setOnActivityResult; an IOException is only logged, so the
                                    // page gets no answer.
                                    mCameraUtils.dispatchTakePictureIntent(201);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            });
                        }

                        @Override
                        public void album() {
                            // Request code 202 must match the album branch of setOnActivityResult;
                            // the page's maxCount limits how many images can be picked.
                            SelectImageUtils.goToChooseImageInActivity(context, h5PickBean.getMaxCount(), false, 202);
                        }
                    });
                }
            }
        });
    }

    private static String getUrlByHtmlPath(String htmlPath) {
        return htmlPath.replace(PrefixUrl, "");
    }

    private static String getHtmlPathByUrl(String url) {
        // Recording the file lets later interception and upload requests for it pass
        // isSelectedPath; a null or unresolvable path is not recorded.
        String canonical = canonicalPath(url);
        if (canonical != null) {
            sSelectedPaths.add(canonical);
        }
        return com.braberel.uamautil.datatype.StringUtils.concatString(PrefixUrl, url);
    }

    private static String canonicalPath(String path) {
        if (path == null) {
            return null;
        }
        try {
            // The canonical form resolves "." and ".." segments and symbolic links, so different
            // spellings of the same file compare equal.
            return new File(path).getCanonicalPath();
        } catch (IOException e) {
            return null;
        }
    }

    private static boolean isSelectedPath(String path) {
        String canonical = canonicalPath(path);
        // A path that cannot be resolved counts as not selected.
        return canonical != null && sSelectedPaths.contains(canonical);
    }

    /**
     * Returns null when the file is missing or was never handed to the page, and WebView then
     * handles the request itself.
     */
    private static WebResourceResponse getWebResourceResponse(String url) {
        try {
            WebResourceResponse response = new WebResourceResponse();
            // Encoding and MIME type are fixed for every file, whatever its real format.
            response.setEncoding("gzip");
            response.setMimeType("image/png");
            File dest = new File(getUrlByHtmlPath(url));
            if (dest.exists() && isSelectedPath(dest.getPath())) {
                FileInputStream is = new FileInputStream(dest);
                response.setData(is);
                return response;
            }
        } catch (FileNotFoundException e) {
            return null;
        }
        return null;
    }

    /**
     * Does nothing when no choose-image call is pending; the callback is kept after answering.
     */
    public static void setOnActivityResult(int requestCode, int resultCode, Intent data, CameraUtils mCameraUtils) {
        if (mChooseImageCallBackFunction == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // 202: album selection
            if (requestCode == 202 && data != null) {
                // Matisse returns the album paths of the picked images.
                List<String> mSelected = Matisse.obtainPathResult(data);
                // An empty selection sends nothing back to the page.
                if (CollectionUtils.hasData(mSelected)) {

                    List<String> urls = new ArrayList<>();
                    for (String image : mSelected) {
                        urls.add(getHtmlPathByUrl(image));
                    }
                    UploadPicture uploadPicture = new UploadPicture();
                    uploadPicture.setTempFilePaths(urls);
                    // The page receives UploadPicture serialized by Gson, holding the prefixed
                    // paths as tempFilePaths.
                    mChooseImageCallBackFunction.onCallBack(new Gson().toJson(uploadPicture));
                }
            // 201: camera capture
            } else if (requestCode == 201) {
                // Without CameraUtils the captured photo's path is unknown, so nothing is sent.
                if (mCameraUtils == null) {
                    return;
                }
                List<String> urls = new ArrayList<>();
                urls.add(getHtmlPathByUrl(mCameraUtils.getCurrentPhotoPath()));
                UploadPicture uploadPicture = new UploadPicture();
                uploadPicture.setTempFilePaths(urls);
                mChooseImageCallBackFunction.onCallBack(new Gson().toJson(uploadPicture));
            }
        }
    }

    /**
     * Instance method that returns this, so handler registrations can be chained, e.g. with
     * getLocation.
     */
    public UamaBridgeWebViewUtils uploadImages(Context context, BridgeWebView mWbHelp) {
        mWbHelp.registerHandler("Uama_uploadImage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                H5UploadImageBean h5UploadImageBean = GsonStreamUtils.jsonFormatter(data, H5UploadImageBean.class);
                // A bean that cannot be parsed ends the call without any callback to the page.
                if (h5UploadImageBean == null) {
                    return;
                }
                List<String> filePaths = new ArrayList<>();
                for (String url : h5UploadImageBean.getImageFilePaths()) {
                    // Only paths earlier returned by setOnActivityResult pass; others are dropped,
                    // and if none remain UpLoadImagesUtil reports an empty-path error.
                    if (url != null && isSelectedPath(getUrlByHtmlPath(url))) {
                        filePaths.add(getUrlByHtmlPath(url));
                    }
                }
                // The page supplies the upload URL, and its type is passed through as the upload
                // directory.
                UpLoadImagesUtil.uploadImage(context, h5UploadImageBean.getUploadUrl(), filePaths, h5UploadImageBean.getType(), new UpLoadImagesUtil.UploadListener() {
                    @Override
                    public void success(String path) {
                        // The uploader's JSON goes to the page unchanged.
                        callBackFunction.onCallBack(path);
                    }

                    @Override
                    public void error(String message) {
                        try {
                            JSONObject object = new JSONObject();
                            // Errors reach the page as {"errorMsg": message}, the same shape the
                            // location handler uses.
                            object.put("errorMsg", message);
                            callBackFunction.onCallBack(object.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        return this;
    }

    public UamaBridgeWebViewUtils getLocation(Context context, BridgeWebView mWbHelp) {
        mWbHelp.registerHandler("Uama_getLocation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PermissionUtils.checkLocationPermission(context, "", ()->{
                    // Stops and destroys any client left from an earlier request before the shared
                    // field is replaced.
                    releaseLocation();
                    mLocationClient = new AMapLocationClient(context);
                    AMapLocationClientOption option = new AMapLocationClientOption();
                    option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    mLocationClient.setLocationOption(option);
                    mLocationClient.setLocationListener(new AMapLocationListener() {
                        @Override
                        public void onLocationChanged(AMapLocation aMapLocation) {
                            // A zero error code is treated as success; any other code sends the
                            // client's error text instead.
                            if (aMapLocation.getErrorCode()==0){
                                H5LocationBridgeBean locationBridgeBean = new H5LocationBridgeBean();
                                locationBridgeBean.setLongitude(aMapLocation.getLongitude());
                                locationBridgeBean.setLatitude(aMapLocation.getLatitude());
                                locationBridgeBean.setProvince(aMapLocation.getProvince());
                                locationBridgeBean.setCity(aMapLocation.getCity());
                                locationBridgeBean.setDistrict(aMapLocation.getDistrict());
                                locationBridgeBean.setAreaCode(aMapLocation.getAdCode());
                                function.onCallBack(new Gson().toJson(locationBridgeBean));
                                // Releasing after the first fix means each page call gets a single
                                // location answer.
                                releaseLocation();
                            } else {
                                try {
                                    JSONObject object = new JSONObject();
                                    object.put("errorMsg",aMapLocation.getErrorInfo());
                                    function.onCallBack(object.toString());
                                    releaseLocation();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    mLocationClient.startLocation();
                });
            }
        });
        return this;
    }

    /**
     * Does nothing when no client is live; clearing the field makes the next request build a fresh
     * client.
     */
    static void releaseLocation(){
        if (mLocationClient!=null){
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }
}
