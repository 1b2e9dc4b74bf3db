/*
 * Produces the door-opening QR code shown by the scan screen and reacts to server pushes about it.
 * loadQRCodeInfo fetches the door info and stores it in preferences. buildUpQRCode reads it back,
 * asks the server for its time, fills the stored content template with that time and a network
 * flag, optionally encrypts it, and hands the rendered bitmap to the view. The constructor opens a
 * long connection and holds it in wsConnection: a push with business code 2 regenerates the code,
 * and one with business code 1 opens a result screen chosen by scan type, passing the parsed
 * result under the "data" key. releaseConnection closes that connection.
 */
package com.belvabex.xflc.main.scan;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.uama.longconnmanager.LMLongConnManager;
import cn.com.uama.longconnmanager.WSConnection;
import cn.com.uama.longconnmanager.WSMessage;
import cn.com.uama.longconnmanager.WSMessageCode;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.zxing.WriterException;
import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.belvabex.common.entity.QRCodeDoorInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.QRCodeUtils;
import com.belvabex.xflc.main.scan.bean.QRCodeRefresh;
import com.belvabex.xflc.main.scan.bean.QRCodeResult;
import com.videogo.util.ConnectionDetector;
import com.belvabex.common.utils.EncodingHandler;

import java.text.SimpleDateFormat;

import retrofit2.Call;

public class QRCodePresenter extends QRCodeContract.Presenter {

    /**
     * Session token passed to the long connection; set once in the constructor.
     */
    private String token;
    /**
     * Held so releaseConnection can close the same connection the constructor opened.
     */
    private WSConnection wsConnection;
    /**
     * Compared with the status of each pushed message; with any other status the body is never
     * parsed.
     */
    private final String SUCCESS_STATUS = "100";//请求成功

    /**
     * Opens the long connection at once, so pushes can arrive before any code has been drawn.
     */
    public QRCodePresenter(String token) {
        this.token = token;
        establishLongConnection();
    }

    @Override
    void buildUpQRCode() {
        // The network flag is read now, before the server time request, so it reflects the state
        // when the build started.
        String auth = networkStatus();
        // Without stored door info nothing is built; loadQRCodeInfo stores the info and then calls
        // back here.
        if(PreferenceUtils.getQRCodeDoorInfo() != null){
            getServeTime(auth, PreferenceUtils.getQRCodeDoorInfo().getQrCodePrefix(), PreferenceUtils.getQRCodeDoorInfo().getQrCodeContent());
        }

    }

    /**
     * Fills the template and renders it. The placeholders are the literal words "timestamp" and
     * "auth": for content "t=timestamp&a=auth" while offline, the result is "t=" plus the 14-digit
     * yyyyMMddHHmmss time, then "&a=1".
     */
    private void buildUpQRCode(String auth, String qrCodePrefix, String qrCodeContent, String time){
        String content = qrCodeContent.replace("timestamp", time).replace("auth", auth);
        //前缀含&E时内容需要加密
        if(qrCodePrefix.contains("&E")){
            // Only the content is encrypted; the prefix, including its &E marker, stays readable
            // in front of it.
            content = QRCodeUtils.encrypt(content);
        }
        String builder = qrCodePrefix + content;
        handlerCode(builder);
    }

    /**
     * Returns "1" when the device reports no network and "0" otherwise; the value replaces the
     * auth placeholder.
     */
    private String networkStatus(){
        String auth = "0";
        boolean isNetworkAvailable = ConnectionDetector.isNetworkAvailable(mContext);
        if(!isNetworkAvailable){//断网
            auth = "1";
        }else{
            auth = "0";
        }
        return auth;
    }

    /**
     * Returns the stored device numbers, or an empty string when no door info is stored or the
     * value is empty.
     */
    private String getNumbers(){
        String numbers = "";
        if(PreferenceUtils.getQRCodeDoorInfo() != null){
            if(!TextUtils.isEmpty(PreferenceUtils.getQRCodeDoorInfo().getIntelligentDoorDeviceNumbers())){
                numbers = PreferenceUtils.getQRCodeDoorInfo().getIntelligentDoorDeviceNumbers();
            }
        }
        return numbers;
    }

    /**
     * Same lookup as getNumbers, for the stored device floor.
     */
    private String getFloors(){
        String floors = "";
        if(PreferenceUtils.getQRCodeDoorInfo() != null){
            if(!TextUtils.isEmpty(PreferenceUtils.getQRCodeDoorInfo().getIntelligentDoorDeviceFloor())){
                floors = PreferenceUtils.getQRCodeDoorInfo().getIntelligentDoorDeviceFloor();
            }
        }
        return floors;
    }

    /**
     * Fetches the server time so the code carries the server's clock; each handled outcome below
     * still builds a code, falling back to the device clock.
     */
    private void getServeTime(final String auth, final String qrCodePrefix, final String qrCodeContent){
        Call<SimpleResp<String>> call =  RetrofitManager.createService(ServiceService.class).getServerTime();
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<String>>(){
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                super.onSuccess(call, response);
                if(response.getData() != null){
                    String time = "";
                    try {
                        // The response data is read as epoch milliseconds in text form; a
                        // non-numeric value throws and the device clock is used instead.
                        time = new SimpleDateFormat("yyyyMMddHHmmss").format(Long.parseLong(response.getData()));
                    }catch (Exception e){
                        time = getTime();
                    }
                    buildUpQRCode(auth, qrCodePrefix, qrCodeContent, time);
                }else{
                    buildUpQRCode(auth, qrCodePrefix, qrCodeContent, getTime());
                }
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, String errCode, String errMsg) {
                super.onError(call, errCode, errMsg);
                // A failed request still builds a code from the device clock, so the view is not
                // left without a fresh code.
                buildUpQRCode(auth, qrCodePrefix, qrCodeContent, getTime());
            }
        });
    }

    /**
     * Formats the current device time as yyyyMMddHHmmss; returns an empty string if formatting
     * throws.
     */
    private String getTime(){
        String time = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            long stamp = System.currentTimeMillis();
            time = format.format(stamp);
        }catch (Exception e){
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Same lookup as getNumbers, for the stored user code.
     */
    private String getUserCode(){
        String userCode = "";
        if(PreferenceUtils.getQRCodeDoorInfo() != null){
            if(!TextUtils.isEmpty(PreferenceUtils.getQRCodeDoorInfo().getUserCode())){
                userCode = PreferenceUtils.getQRCodeDoorInfo().getUserCode();
            }
        }
        return userCode;
    }

    /**
     * 生成二维码图片
     */
    private void handlerCode(String builder) {
        // The bitmap is sized from the pass_code_size dimension; on an encoding failure or a null
        // bitmap the view keeps whatever code it showed before.
        try {
            Bitmap bitmap = EncodingHandler.createQRCodeNoMargin(builder,
                    mContext.getResources().getDimensionPixelSize(R.dimen.pass_code_size));
            if (bitmap != null)
                getView().refreshQRCode(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    void establishLongConnection() {
        // Each pushed message code is parsed into business and message parts, and only the
        // business code chooses a handler.
        wsConnection = LMLongConnManager.newConnection("https://ws.example/socket", token, new WSConnection.SimpleWSListener() {
            @Override
            public void onMessage(WSConnection connection, WSMessage<String> wsMessage) {
                WSMessageCode messageCode = WSMessageCode.parse(wsMessage.getCode());

                // A code that does not parse gives null, and the message is dropped.
                if (messageCode != null) {
                    messageCode.getBusinessType();
                    int businessCode = messageCode.getBusinessCode();
                    messageCode.getMessageType();

                    // Business codes other than 1 and 2 fall through with no action.
                    if(businessCode == 1){
                        //扫描结果，二维码验证结果
                        qRCodeResult(connection, wsMessage);
                    }else if(businessCode == 2){
                        //二维码刷新
                        qRCodeRefresh(connection, wsMessage);
                    }
                }
            }
        });
    }

    @Override
    void releaseConnection() {
        // The presenter keeps no other reference to this connection, so this is the only path that
        // closes it.
        LMLongConnManager.releaseConnection(wsConnection);
    }

    @Override
    void loadContent() {
        Call<SimpleResp> call = RetrofitManager.createService(ServiceService.class).querySubDescribe("132");
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp>() {

            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                // Non-null data is passed to the view in its toString form; null data leaves the
                // content unchanged.
                if (response.getData() != null) {
                    getView().updateContent(response.getData().toString());
                }
            }
        });
    }

    @Override
    void loadQRCodeInfo() {
        Call<SimpleResp<QRCodeDoorInfo>> call = RetrofitManager.createService(ServiceService.class).getUserOpenDoorQRCodeKey();
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<QRCodeDoorInfo>>() {

            @Override
            public void onSuccess(Call<SimpleResp<QRCodeDoorInfo>> call, SimpleResp<QRCodeDoorInfo> response) {
                super.onSuccess(call, response);
                if (response.getData() != null) {
                    // Saved before building because buildUpQRCode reads the door info only from
                    // preferences, never from this response.
                    PreferenceUtils.setQRCodeDoorInfo(response.getData());
                    buildUpQRCode();
                }
            }
        });
    }

    /**
     * 二维码刷新
     */
    private void qRCodeRefresh(WSConnection connection, WSMessage<String> wsMessage) {
        String status = wsMessage.getStatus();
        // A message with any other status is dropped without regenerating the code.
        if(SUCCESS_STATUS.equals(status)){
            QRCodeRefresh model = connection.parseBody(wsMessage.getBody(), QRCodeRefresh.class);
            int refresh = model.getRefresh();
            // A refresh value of 1 also plays a beep and vibration; every value regenerates the
            // code.
            if(refresh == 1){
                getView().playBeepSoundAndVibrate();
                buildUpQRCode();
            }else{
                buildUpQRCode();
            }
        }
    }

    /**
     * 二维码扫描结果
     */
    private void qRCodeResult(WSConnection connection, WSMessage<String> wsMessage) {
        String status = wsMessage.getStatus();
        // A success status leads to parsing and routing; any other status regenerates the code
        // instead.
        if(SUCCESS_STATUS.equals(status)){
            QRCodeResult model = connection.parseBody(wsMessage.getBody(), QRCodeResult.class);
            if(model != null){
                int type = model.getType();
                // The parsed result travels under the "data" key, which each result screen reads
                // back with getParcelableExtra.
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", model);
                // Types outside 1 to 5 open no screen.
                if(type == 1){//1活动签到
                    ArouterUtils.startActivity("/uama_main/QRCodeResultActivity", bundle);
                }else if(type == 2){//2取快递
                    ArouterUtils.startActivity("/uama_main/QRCodeResultExpressActivity", bundle);
                }else if(type == 3){//3物品寄存
                    ArouterUtils.startActivity("/uama_main/QRCodeResultDepositActivity", bundle);
                }else if(type == 4){//4物品借用
                    ArouterUtils.startActivity("/uama_main/QRCodeResultBorrowActivity", bundle);
                }else if(type == 5){//5物品送出
                    ArouterUtils.startActivity("/uama_main/QRCodeResultThingsOutActivity", bundle);
                }
            }
        }else{
            buildUpQRCode();
        }
    }
}
