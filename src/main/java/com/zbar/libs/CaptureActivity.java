/*
 * Runs a camera scanning screen that decodes QR and bar codes, either from the live preview
 * through CaptureActivityHandler or from an image picked from the album, and then routes the
 * decoded text to one of many actions. Live results arrive in handleDecode, while picked images go
 * through scanningImage and recode. Both then reach registerByW, followed by requestCommunityInfo
 * when no strMain extra was given, or processing otherwise, which dispatches on prefixes, URL
 * shape, JSON and device-code rules. The field msg holds the last decoded text and is read later
 * by network callbacks and dialog buttons. Camera setup waits for the preview surface, and paths
 * that keep the user on this screen re-arm decoding through reStartPreview after a two-second
 * delay.
 */
package com.zbar.libs;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.my.customerServer.ExpressFirmActivity;
import com.braberel.domain.EmsBean;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.BusinessCircleService;
import com.braberel.net.service.AfterSalesService;
import com.braberel.net.service.JService;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.permission.EnterPermissionSettingUtils;
import com.braberel.utils.AnimUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.base.event.RegisterEvent;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.QrCodeInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.QRCodeUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.xflc.MainFramentService;
import com.zbar.libs.camera.CameraManager;
import com.zbar.libs.decode.CaptureActivityHandler;
import com.zbar.libs.decode.InactivityTimer;
import com.zbar.libs.decode.RGBLuminanceSource;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;

/**
 * Implements SurfaceHolder.Callback so opening the camera can wait until the preview surface
 * exists, and View.OnClickListener for the finish and album buttons.
 */
public final class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {
    /**
     * Request code whose result carries a content URI; onActivityResult queries its DATA column
     * for a file path and falls back to Utils.getPath when that column is null.
     */
    private static final int REQUEST_CODE = 234;

    /**
     * Created by initCamera once the driver opens and set back to null in onPause; while it is
     * null no decoding loop runs, and reStartPreview checks for that before sending.
     */
    private CaptureActivityHandler handler;
    /**
     * True while the preview surface exists, which lets onResume open the camera directly instead
     * of waiting for surfaceCreated.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;

    LinearLayout barcode_layout;
    ImageView mQrLineView;

    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private static final float BEEP_VOLUME = 0.5f;
    private boolean vibrate;
    private static final long VIBRATE_DURATION = 200L;
    private LinearLayout light_open_diver;
    private LinearLayout album_btn;
    private RelativeLayout dialog_cap;
    private TextView open_btn;
    private TextView con_text;
    private TextView cancle_btn;
    private String photo_path;
    private Bitmap scanBitmap;
    private String strMain;
    /**
     * Crop rectangle in camera-image coordinates, filled by initCamera each time the camera opens
     * and exposed through the public accessors below.
     */
    private int x = 0;
    private int y = 0;
    private int cropWidth = 0;
    private int cropHeight = 0;
    private LinearLayout mContainer = null;
    private RelativeLayout mCropLayout = null;
    private boolean isNeedCapture = false;
    private ImageView open_light_icon;
    private TextView code_des;
    private String barCode;
    /**
     * Torch state toggled by the light button and reset to off in onPause.
     */
    boolean flag = false;
    RelativeLayout qrcode_layout, qrcode_layout_temp;
    /**
     * Last decoded text. Set by handleDecode and the album paths, then read later by registerByW,
     * requestCommunityInfo, the dialog buttons and the express-company result, so it must hold the
     * current scan before those run.
     */
    private String msg = "";
    boolean scanable = true;

    public boolean isNeedCapture() {
        // initCamera sets this to false each time the camera opens.
        return isNeedCapture;
    }

    public void setNeedCapture(boolean isNeedCapture) {
        this.isNeedCapture = isNeedCapture;
    }

    /**
     * @return 返回 X
     */
    public int getX() {
        return x;
    }

    /**
     * @param x 设置 x
     */
    public void setX(int x) {
        this.x = x;
    }

    /**
     * @return 返回 Y
     */
    public int getY() {
        return y;
    }

    /**
     * @param y 设置 y
     */
    public void setY(int y) {
        this.y = y;
    }

    /**
     * @return 返回 cropWidth
     */
    public int getCropWidth() {
        return cropWidth;
    }

    /**
     * @param cropWidth 设置 cropWidth
     */
    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    /**
     * @return 返回 cropHeight
     */
    public int getCropHeight() {
        return cropHeight;
    }

    /**
     * @param cropHeight 设置 cropHeight
     */
    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }


    @Override
    protected int getLayoutId() {
        // No layout id is returned here; init sets the content view itself.
        return 0;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void setupViews() {

    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // init sets the content view and wires the views; the camera itself is opened later, from
        // onResume or surfaceCreated.
        init();
    }

    @Override
    public void onClick(View view) {
        // Taps inside the fast-click window are ignored, so a quick double tap cannot finish or
        // open the picker twice.
        if (Tool.isFastDoubleClick()) {

        } else {
            switch (view.getId()) {
                case R.id.capture_finish_btn:
                    finish();
                    break;
                case R.id.album_btn:
                    photo();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Mode switch: 0 shows the QR frame, starts the scan-line animation and sets the hint text, 1
     * opens the album picker; any other value does nothing.
     */
    private void scanSelect(int i) {
        switch (i) {
            case 1:
                photo();
                break;
            case 0:
                qrcode_layout.setVisibility(View.VISIBLE);
                qrcode_layout_temp.setVisibility(View.VISIBLE);
                barcode_layout.setVisibility(View.GONE);
                AnimUtils.scanMask(mQrLineView);

                // The bar_code extra changes only the hint text here; in both cases the QR frame
                // stays visible and the bar-code layout hidden.
                if (strMain != null && strMain.equals("bar_code")) {
                    code_des.setText(R.string.put_bar_code_into_scanning_frame);
                } else {
                    code_des.setText(R.string.put_qr_into_scanning_frame);
                }
                break;
        }
    }

    private void photo() {
        // Uses request code 1943, which onActivityResult matches to read the chosen image path.
        SelectImageUtils.goToChooseImageInActivity(this, 1, false, 1943);
    }

    @SuppressWarnings("deprecation")
    private void init() {
        setContentView(R.layout.main_scan_activity);
        mContext = this;
        // strMain steers routing later: empty sends codes to requestCommunityInfo, bar_code turns
        // non-URL text into an express-company lookup, and any non-empty value goes through
        // processing.
        strMain = getIntent().getStringExtra("strMain");
        beepManager = new BeepManager(this);
        // CameraManager is reached through the static get() everywhere below, so it must be
        // initialised here before onResume or the light button use it.
        CameraManager.init(getApplication());
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);


        /************** 初始化扫描 *****************/
        light_open_diver = (LinearLayout) this.findViewById(R.id.open_light_btn);
        album_btn = (LinearLayout) this.findViewById(R.id.album_btn);
        code_des = (TextView) this.findViewById(R.id.code_des);
        dialog_cap = (RelativeLayout) this.findViewById(R.id.dialog_rel);
        qrcode_layout = this.findViewById(R.id.qrcode_layout);
        qrcode_layout_temp = this.findViewById(R.id.qrcode_layout_temp);
        barcode_layout = this.findViewById(R.id.barcode_layout);
        this.findViewById(R.id.capture_finish_btn).setOnClickListener(this);
        album_btn.setOnClickListener(this);
        open_light_icon = (ImageView) this.findViewById(R.id.open_light_icon);
        mContainer = this.findViewById(R.id.capture_containter);
        mCropLayout = this.findViewById(R.id.capture_crop_layout);
        mQrLineView = this.findViewById(R.id.capture_scan_line);
        con_text = (TextView) this.findViewById(R.id.con_text);
        cancle_btn = (TextView) this.findViewById(R.id.cancle_btn);
        open_btn = (TextView) this.findViewById(R.id.open_btn);
        code_des.setTextSize(14);
        // Starts in QR mode, which also starts the scan-line animation.
        scanSelect(0);
        light_open_diver.setOnClickListener(new MyOnClickListener() {

            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                } else {
                    // flag flips first, so its new value decides whether the light goes on or off
                    // and which icon is shown.
                    flag = !flag;
                    if (flag) {
                        CameraManager.get().openLight();
                        open_light_icon.setImageResource(R.mipmap.main_scan_flashlight_buttongreen);
                    } else {
                        CameraManager.get().offLight();
                        open_light_icon.setImageResource(R.mipmap.main_scan_flashlight_button);
                    }

                }

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // Back finishes the screen; returning false leaves the key event unconsumed.
        return false;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        super.onResume();

        // The camera check gates the rest: without camera access only the permission dialog
        // appears and no surface callback is registered.
        if (com.braberel.utils.Utils.cameraIsCanUse()) {
            scanable = true;
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            // A surface that survived the pause will not fire surfaceCreated again, so the camera
            // opens right away; otherwise surfaceCreated opens it.
            if (hasSurface) {
                initCamera(surfaceHolder);
            } else {
                surfaceHolder.addCallback(this);
                // PUSH_BUFFERS was required for camera preview surfaces on early platform versions
                // and is ignored on later ones.
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
            playBeep = true;
            AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
            // Any ringer mode other than normal, such as silent or vibrate, suppresses creation of
            // the beep player.
            if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                playBeep = false;
            }
            initBeepSound();
            vibrate = true;
            // Queues a restart message two seconds later, so decoding resumes if a handler already
            // exists by then.
            reStartPreview();
        } else {
            MessageDialog.showDoubleConfirmDialog(mContext, getString(R.string.tips), getString(R.string.please_grant_camera_permission), getString(R.string.setting_permission), getString(R.string.common_cancel), new MessageDialog.DialogDoubleConfirmClickListener() {
                @Override
                public void confirm(int i) {
                    /**
                     * 0是取消
                     * 1是设置
                     */
                    if (i == 0) {
                        finish();
                    } else {
                        EnterPermissionSettingUtils.enterPermissionSettingPage(mContext);
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The decode handler is stopped before the camera driver closes, so decoding stops before
        // the camera goes away; nulling it makes the next initCamera build a new one.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
        // Torch state and icon go back to off so the next session matches the toggle logic in
        // init.
        flag = false;
        open_light_icon.setImageResource(R.mipmap.main_scan_flashlight_button);
    }

    @Override
    protected void onDestroy() {
        // Stops the inactivity timer created in init and frees the beep player built in
        // initBeepSound.
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * @param result The contents of the barcode.
     */
    public void handleDecode(String result) {
        // Resets the inactivity timer and plays beep and vibration through BeepManager before
        // routing.
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        msg = result;
        // A null or empty result is replaced with the localised not-recognised text, so routing
        // always receives a non-empty string.
        if (msg == null || "".equals(msg)) {
            msg = this.getString(R.string.not_recognized);
        }
        handle(strMain, msg);
    }

    private void handle(String strMain, String msg) {
        // Invite codes take precedence over every other route and end the screen.
        if(this.registerByW()){
            return;
        }
        // With no strMain extra the code is treated as a registration QR code; the vibration here
        // comes on top of the one from BeepManager.
        if (TextUtils.isEmpty(strMain)) {
            playBeepSoundAndVibrate();
            requestCommunityInfo(msg);
        } else {
            // 根据二维码做对应的处理
            processing(msg);
        }
    }


    private void handleAndRestart(String strMain, String msg) {
        if(this.registerByW()){
            return;
        }
        // Used for album images: unlike handle it does not vibrate, and in the processing branch
        // it queues a preview restart so live scanning resumes after the picked image is handled.
        if (TextUtils.isEmpty(strMain)) {
            requestCommunityInfo(msg);
        } else {
            // 根据二维码做对应的处理
            processing(msg);
            reStartPreview();
        }
    }

    /**
     * Reads the msg field, not a parameter, so callers must set msg first. Example: text ending in
     * myInviteCode=AB12 splits into two parts; the second is =AB12, and dropping its first
     * character gives AB12. If the marker appears twice, or ends the text so split drops the
     * trailing empty part, the count is not 2 and false is returned.
     */
    private boolean registerByW(){
        if(msg.contains("myInviteCode")){
            String[] strings = msg.split("myInviteCode");
            if(strings!=null && strings.length==2){
                String inviteCode = strings[1].substring(1,strings[1].length());
                // The code is posted on the default EventBus and also passed to the registration
                // route, then this screen finishes.
                EventBus.getDefault().post(new RegisterEvent(inviteCode));

                Bundle bundle = new Bundle();
                bundle.putString("myInviteCode",inviteCode);
                ArouterUtils.startActivity("/uama_user/RegisterActivity",bundle);
                finish();
                return true;
            }
        }
        return false;
    }

    /**
     * 通过接口返回的数据跳转注册界面
     * @param msgCode
     */
    private void requestCommunityInfo(String msgCode) {
        // Asks the server about the scanned text. Only a non-null result whose validTag is "0"
        // opens registration; a null result or any other tag shows the expired-invitation toast.
        JService service = RetrofitManager.createService(JService.class);
        Call<SimpleResp<QrCodeInfo>> call = service.selectQrcodeByQrcode(msgCode);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<QrCodeInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<QrCodeInfo>> call, SimpleResp<QrCodeInfo> response) {
                super.onSuccess(call, response);
                QrCodeInfo qrCodeInfo =response.getData();
                if (qrCodeInfo != null && "0".equals(qrCodeInfo.getValidTag())) {
                    Bundle bundle = new Bundle();
                    // The bundle takes the msg field rather than msgCode; on the shown call paths
                    // both hold the same text.
                    bundle.putString("msgCode", msg);
                    bundle.putSerializable("QrCodeInfo", qrCodeInfo);
                    ArouterUtils.startActivity("/uama_user/RegisterActivity", bundle);
                } else {
                    ToastUtil.show(mContext, R.string.invitation_code_has_expired);
                }
            }

            @Override
            public void onError(Call<SimpleResp<QrCodeInfo>> call, BaseResp response) {
                super.onError(call, response);
            }
        });
    }

    /**
     * Vibrates if vibration is enabled.
     */
    private void playBeepSoundAndVibrate() {
        // Only vibrates, for the fixed 200 ms, and only when vibrate is set, which onResume does.
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * 初始化照相机
     *
     * @param surfaceHolder
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // openDriver needs the surface holder, so this runs only once the surface exists.
            CameraManager.get().openDriver(surfaceHolder);
            Point point = CameraManager.get().getCameraResolution();
            // The camera resolution is reported in landscape while the screen is portrait, so the
            // axes are swapped before scaling.
            int width = point.y;
            int height = point.x;
            //***** 重要 *****//
            // 对CameraManager对象的截图位置参数进行初始化
            // 由于获得的相机图像相对于屏幕来说旋转了90度
            // 所以这里使用的是对于相机图像的坐标偏移量

            int x = mCropLayout.getLeft() * width / mContainer.getWidth();
            // Each screen offset is scaled by camera size over container size, with the multiply
            // done before the integer division. Example: a 1080 by 2160 container and a camera
            // resolution of 1920 by 1080 give width 1080 and height 1920, so a crop top of 540
            // maps to 540 * 1920 / 2160 = 480.
            int y = mCropLayout.getTop() * height / mContainer.getHeight();
            int cropWidth = mCropLayout.getWidth() * width / mContainer.getWidth();
            int cropHeight = mCropLayout.getHeight() * height / mContainer.getHeight();
            // 此处请不要随意修改，否则很容易发生异常
            this.setX(x);
            this.setY(y);
            this.setCropWidth(cropWidth);
            this.setCropHeight(cropHeight);
            this.setNeedCapture(false);
        } catch (IOException ioe) {
            // Any IOException or RuntimeException, including an ArithmeticException from a
            // container of zero size, returns before the handler is created, so no decoding loop
            // starts.
            return;
        } catch (RuntimeException e) {
            return;
        }
        // An existing handler is reused; because onPause nulls it, a resumed session builds a new
        // one here.
        if (handler == null) {
            handler = new CaptureActivityHandler(this);
        }
    }


    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated callback from opening the driver twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared; the camera itself is closed in onPause.
        hasSurface = false;

    }

    public void surfaceChanged(SurfaceHolder holder, int format,
                               int width, int height) {
    }


    public Handler getHandler() {
        return handler;
    }

    private void initBeepSound() {
        // The player is built once and reused; a failed setup leaves it null so a later onResume
        // tries again.
        if (playBeep && mediaPlayer == null) {
            // play the beep on the music stream
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            // Raw resources live inside the APK and have no standalone path, so the player reads
            // the resource through its descriptor with start offset and length.
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.weixin_beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                // Closing the descriptor once setDataSource returns is allowed, since the player
                // holds its own reference to the data.
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinding to zero keeps the prepared player ready for another start without a new
            // prepare.
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Set by processing when the text contains a URL scheme and read when the dialog's open button
     * is tapped, to choose between opening the link and copying the text.
     */
    boolean isUrl = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK carries picked images; result codes 100 and 1992 come back from the
        // product and express-company screens this activity starts.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // 获取选中图片的路径
                    Cursor cursor = getContentResolver().query(data.getData(),
                            proj, null, null, null);

                    // When the cursor has no row, photo_path keeps its previous value.
                    if (cursor.moveToFirst()) {
                        int column_index = cursor
                                .getColumnIndexOrThrow(proj[0]);
                        photo_path = cursor.getString(column_index);
                        if (photo_path == null) {
                            photo_path = Utils.getPath(getApplicationContext(),
                                    data.getData());
                        }
                    }
                    cursor.close();

                    // onActivityResult already runs on the main thread, so runOnUiThread executes
                    // this at once and the image is decoded synchronously.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Result result = scanningImage(photo_path);
                            if (result == null) {
                                ToastUtil.show(mContext, R.string.image_type_error);
                            } else {
                                // 解析返回结果
                                msg = result.toString();
                                // recode re-reads text that came out as ISO-8859-1 characters as
                                // GB2312 before routing.
                                msg = recode(msg);
                                handleAndRestart(strMain, msg);
                            }
                        }
                    });
                    break;
                // The picker from photo() returns here; the first returned path is used, and a
                // missing result leaves photo_path unchanged.
                case 1943:
                    if (null != data) {
                        List<String> data1 = Matisse.obtainPathResult(data);
                        if (CollectionUtils.hasData(data1)) {
                            photo_path = data1.get(0);
                        }
                    }
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Result result = scanningImage(photo_path);
                            if (result == null) {
                                ToastUtil.show(mContext, R.string.image_type_error);
                            } else {
                                // 解析返回结果
                                msg = result.toString();
                                msg = recode(msg);
                                handleAndRestart(strMain, msg);
                            }
                        }
                    });
                    break;
            }
        } else if (resultCode == 100) {
            //没属于服务体系内产品，将动作交于M1处理
            if (requestCode == 1000) {
                ToastUtil.show(mContext, R.string.failed_to_target_the_corresponding_service_product);
            }
        } else if (resultCode == 1992) {
            // The company list started from matchingEmsCompany returns here; the scanned bar code
            // in msg is combined with the chosen company and returned to the caller as result
            // 1991.
            if (requestCode == 1992) {
                Intent intent1 = new Intent();
                intent1.putExtra("ems_code", msg);
                if (data != null) {
                    intent1.putExtra("ems_name", data.getStringExtra("ems_name"));
                    intent1.putExtra("emsCode", data.getStringExtra("emsCode"));
                }

                setResult(1991, intent1);
                finish();

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 扫描二维码图片的方法
     *
     * @param path
     * @return
     */
    protected Result scanningImage(String path) {
        // A null or empty path returns null, which the callers show as an image-type error.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Hashtable<DecodeHintType, String> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); // 设置二维码内容的编码

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 先获取原大小
        scanBitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false; // 获取新的大小
        // Down-samples to roughly 200 pixels tall. Example: outHeight 1000 gives 5, which the
        // decoder rounds down to the power of two 4, so the image loads at 250 rows; heights under
        // 200 give 0, which is raised to 1.
        int sampleSize = (int) (options.outHeight / (float) 200);
        if (sampleSize <= 0)
            sampleSize = 1;
        options.inSampleSize = sampleSize;
        scanBitmap = BitmapFactory.decodeFile(path, options);
        // A file that is not a decodable image yields null here.
        if (scanBitmap == null) {
            return null;
        }

        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rgb2YUV(scanBitmap), scanBitmap.getWidth(), scanBitmap.getHeight(), 0, 0, scanBitmap.getWidth(), scanBitmap.getHeight(), false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        MultiFormatReader reader = new MultiFormatReader();
        try {
            String content = reader.decode(bitmap).getText();
        } catch (Exception e) {

        }
        // The result comes from an RGBLuminanceSource over the bitmap, read by a QR-only reader
        // with the UTF-8 hint, so this path reads QR codes only.
        RGBLuminanceSource source1 = new RGBLuminanceSource(scanBitmap);// 转换为子类
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source1));
        QRCodeReader reader1 = new QRCodeReader();
        Result result1;
        try {
            result1 = reader1.decode(bitmap1, hints);
            return result1;
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        // Not-found, checksum and format failures all end in null.
        return null;
    }

    /**
     * Converts ARGB pixels to luma with integer BT.601 weights. Only the first width*height bytes
     * are written, while the array is sized for a 4:2:0 layout at 1.5 bytes per pixel;
     * PlanarYUVLuminanceSource reads just that leading Y plane.
     */
    public byte[] rgb2YUV(Bitmap bitmap) {
        // 该函数有待优化
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int len = width * height;
        byte[] yuv = new byte[len * 3 / 2];
        int y, u, v;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int rgb = pixels[i * width + j] & 0x00FFFFFF;

                int r = (rgb >> 16) & 0xFF;
                int g = (rgb >> 8) & 0xFF;
                int b = rgb & 0xFF;

                // Example: white (255, 255, 255) gives (56100 + 128) >> 8 = 219, plus 16 = 235,
                // and black gives 16, so luma spans 16 to 235 before clamping.
                y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;

                // Clamping keeps each value inside byte range before the cast.
                y = y < 16 ? 16 : (y > 255 ? 255 : y);
                u = u < 0 ? 0 : (u > 255 ? 255 : u);
                v = v < 0 ? 0 : (v > 255 ? 255 : v);

                yuv[i * width + j] = (byte) y;
            }
        }
        return yuv;
    }

    /**
     * If every character fits ISO-8859-1, the text is treated as GB2312 bytes misread as Latin-1
     * and decoded again; otherwise it is kept as is. Plain ASCII comes back unchanged because both
     * charsets share those bytes. If the charset is unsupported, the empty string is returned.
     */
    private String recode(String str) {
        String format = "";
        try {
            boolean ISO8859 = Charset.forName("ISO-8859-1").newEncoder().canEncode(str);
            if (ISO8859) {
                format = new String(str.getBytes(StandardCharsets.ISO_8859_1), "GB2312");
                Log.i("1234      ISO8859-1", format);
            } else {
                format = str;
                Log.i("1234      stringExtra", format);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return format;
    }

    private boolean justNumber(String msg) {
        // The star allows zero digits, so the empty string counts as numeric; isDevice then
        // rejects it on length.
        return msg.matches("[0-9]*");
    }

    //判断是否是设备码
    private boolean isDevice(String msg) {
        // Only the part before the first ∝ is checked. Examples: 123456 passes with six digits,
        // 412345678 passes with nine digits starting with 4, 312345678 fails, any all-digit string
        // longer than nine passes, and 12∝x fails on length 2.
        if (msg.contains("∝")) {
            return isDevice(msg.split("∝")[0]);
        }
        if (!justNumber(msg))
            return false;
        return (msg.length() == 6 || (msg.length() == 9 && msg.startsWith("4")) || msg.length() > 9);
    }


    /**
     * 根据二维码做对应的处理
     *
     * @param msg
     */
    private void processing(final String msg) {
        // The result dialog's listeners are reset first so its buttons act on this text.
        initDialog(msg);
        // Checks run in order and the first match wins: productId prefix, sub_id prefix, type=01&
        // prefix, TV-box marker, then URL, bar-code mode, jump JSON, decrypted plant code, sign-in
        // code, device code, and finally the plain-text dialog.
        if (msg.startsWith("productId:")) {
            String productId = msg.replaceFirst("productId:", "");
            Bundle bundle = new Bundle();
            bundle.putSerializable("productId", productId);
            bundle.putInt("type", 0);
            // Started for request 1000; a result code 100 from it shows the service-product
            // failure toast in onActivityResult.
            ArouterUtils.startActivityForResult("/uama_main/SkuProductDetailActivity", bundle, this, 1000);
            LotuseeAndUmengUtils.onV40MapEvent(this, "home_scan_qrcode_products_click", "productId", productId);
        } else if (msg.startsWith("sub_id:")) {
            String subId = msg.replaceFirst("sub_id:", "");
            requestServer(subId);
        } else if (msg.startsWith("type=01&")) {
            try {
                // The whole scanned text is Base64-encoded using the platform default charset,
                // then sent to requestArm unchanged.
                String encoded = Base64.encodeToString(msg.getBytes(), Base64.NO_WRAP);
                requestArm(encoded);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.contains("uama_scantype=2&class=2")) {
            // Binding needs a login token and a room id whose examine state is 1. States 0 and 2
            // only show a toast, other states do nothing, and a missing room opens the bind
            // prompt.
            if (TextUtils.isEmpty(PreferenceUtils.getToken())) {
                ArouterUtils.startActivity("/uama_user/LoginActivity");
            } else {
                if (DataConstants.getCurrentUser().getOwnerAsset() != null && !TextUtils.isEmpty(DataConstants.getCurrentUser().getOwnerAsset().getRoomId())) {
                    if (DataConstants.getCurrentUser().getOwnerAsset().getIsExamine() == 0) {
                        ToastUtil.show(mContext, "您的房号正在审核中，请耐心等待！");
                    } else if (DataConstants.getCurrentUser().getOwnerAsset().getIsExamine() == 2) {
                        ToastUtil.show(mContext, "您的房号信息正在审核中，请前往“我的-我的小区”修改后再确认提交");
                    } else if (DataConstants.getCurrentUser().getOwnerAsset().getIsExamine() == 1) {
                        // The value after the last = becomes the box id; for example, text ending
                        // in &stbid=X7 gives X7.
                        String[] split = msg.split("=");
                        Bundle b = new Bundle();
                        b.putString("stbid", split[split.length - 1]);
                        ArouterUtils.startActivity("/uama_mine/BindingTVBoxActivity", b);
                        finish();
                    }
                } else {
                    MessageDialog.showDoubleConfirmDialog(this, "提示", "该功能只有绑定了小区房号才能使用哦", "去绑定", "取消", new MessageDialog.DialogDoubleConfirmClickListener() {
                        @Override
                        public void confirm(int i) {
                            if (i == 0) {
                                finish();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("userId", DataConstants.getCurrentUser().getUserId());
                                ArouterUtils.startActivity("/uama_user/RegisterCompleteActivity", bundle);
                            }
                        }
                    });
                }
            }
        } else {
            Pattern p = Pattern.compile("((http[s]{0,1}|ftp)://[\\\\d\\\\D]*)");
            Matcher m = p.matcher(msg);
            isUrl = false;
            if (m.find()) {
                isUrl = true;
                dialog_cap.setVisibility(View.VISIBLE);
                open_btn.setText(R.string.open_the_link);
                con_text.setTextColor(getResources().getColor(R.color.main_background));
                con_text.setText(msg);
                con_text.getPaint().setFlags(con_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                LotuseeAndUmengUtils.onV40MapEvent(this, "home_scan_qrcode_url_click", "url", msg);
            } else {
                // In bar-code mode the code is kept in barCode for the company chooser, and the
                // camera preview stops until a choice, cancel or error restarts it.
                if (strMain != null && strMain.equals("bar_code")) {
                    barCode = msg;
                    showProgressWin(getString(R.string.in_shipping_by_express_company));
                    matchingEmsCompany(barCode);
                    CameraManager.get().stopPreview();
                } else {
                    try {
                        Gson gson = new Gson();
                        // Text that parses to jump data goes to the operate-page router and ends
                        // routing; a parse exception falls through to the checks below.
                        CommonJumpBean commonJumpBean = gson.fromJson(msg, CommonJumpBean.class);
                        if (commonJumpBean != null) {
                            OperateRouterUtils.goOperatePage(mContext, msg);
                            LotuseeAndUmengUtils.onV40MapEvent(this, "home_scan_qrcode_services_click", "subId", commonJumpBean.getDetailId());
                            return;
                        }
                    } catch (Exception e) {

                    }

                    QRCodeUtils.QRCode qrCode = QRCodeUtils.decrypt(msg);
                    // Scan type and class must both be "2" to open the plant page with type 2.
                    if ("2".equals(qrCode.getScanType()) && "2".equals(qrCode.getClazz())) {
                        Intent intent = new Intent(CaptureActivity.this, CaptureUrl2Activity.class);
                        intent.putExtra("code", qrCode.getCode());
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        HashMap<String, String> hashMap = MapUtils.getHashMap();
                        hashMap.put("plantsId", StringUtils.newString(qrCode.getCode()));
                        LotuseeAndUmengUtils.onV40MapEvent(getContext(), "scan_qrcode_green_plants", hashMap);
                    } else if (msg.startsWith("scantype=6&class=3")) {
                        // Example: scantype=6&class=3&id=88 splits into two parts and opens
                        // sign-in with id 88; without &id= nothing happens.
                        String[] split = msg.split("&id=");
                        if (split.length > 1) {
                            ArouterUtils.startActivity("/uama_main/ActiveSignActivity", "id", split[1]);
                        }
                    } else if (isDevice(msg)) {
                        // The server verifies device codes first; only a data value of true opens
                        // the device page, using the code before any ∝.
                        MainFramentService service = RetrofitManager.createService(MainFramentService.class);
                        Call<SimpleResp> call = service.verifyQRCode(msg);
                        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp>() {
                            @Override
                            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                                super.onSuccess(call, response);
                                if (response != null) {
                                    try {
                                        Object data = response.getData();
                                        // A null or non-boolean data value throws on this cast and
                                        // is caught below, so it shows the text dialog just as a
                                        // false answer does.
                                        if ((boolean) data) {
                                            String code = msg.split("∝")[0];
                                            Intent intent = new Intent(CaptureActivity.this, CaptureUrl2Activity.class);
                                            intent.putExtra("code", code);
                                            intent.putExtra("type", 1);
                                            startActivity(intent);
                                            HashMap<String, String> hashMap = MapUtils.getHashMap();
                                            hashMap.put("equipmentId", StringUtils.newString(msg));
                                            LotuseeAndUmengUtils.onV40MapEvent(getContext(), "scan_qrcode_equipment", hashMap);
                                        } else {
                                            showDialog(msg);
                                        }
                                    } catch (Exception e) {
                                        showDialog(msg);
                                    }
                                } else {
                                    showDialog(msg);
                                }
                            }

                            @Override
                            public void onError(Call<SimpleResp> call, BaseResp response) {
                                super.onError(call, response);
                                showDialog(msg);
                            }
                        });
                    } else {
                        showDialog(msg);
                    }
                }
            }
        }
    }

    /**
     * Replaces the dialog's listeners on every scan. The open button uses this msg, but isUrl is
     * read at tap time, so it reflects the latest processing call.
     */
    private void initDialog(String msg) {
        con_text.setOnClickListener(new MyOnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        cancle_btn.setOnClickListener(new MyOnClickListener() {

            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                } else {
                    // Hiding the dialog and re-arming decoding lets scanning continue after
                    // cancel.
                    dialog_cap.setVisibility(View.GONE);
                    reStartPreview();
                }

            }
        });
        open_btn.setOnClickListener(new MyOnClickListener() {

            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                } else {
                    dialog_cap.setVisibility(View.GONE);
                    reStartPreview();
                    if (isUrl) {
                        Intent intent = new Intent(CaptureActivity.this, CaptureUrlActivity.class);
                        intent.putExtra("webUrl", msg);
                        startActivity(intent);
                    } else {
                        // 复制文本
                        ClipboardManager clipboard = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                        // Uses the text-only ClipboardManager; surrounding whitespace is trimmed
                        // before copying.
                        clipboard.setText(msg.trim());
                        ToastUtil.show(mContext, R.string.copied_to_clipboard);
                    }

                }

            }
        });
    }

    /**
     * Shows the dialog in plain-text mode, removing the underline, link colour and open label that
     * processing may have set for an earlier URL.
     */
    private void showDialog(String msg) {
        dialog_cap.setVisibility(View.VISIBLE);
        con_text.setText(msg);
        con_text.getPaint().setFlags(con_text.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        con_text.setTextColor(getResources().getColor(R.color.common_font_normal));
        open_btn.setText(R.string.copy_content);
    }

    //华树接口
    private void requestHuashuo(final String msg) {
        // Sends the text to the binding endpoint; success shows a toast and closes the screen, and
        // with no onError override, failures get only the base callback's handling.
        ServiceService service = RetrofitManager.createService(ServiceService.class);
        Call<BaseResp> call = service.binderHuaShu(msg);
        AdvancedRetrofitHelper.enqueue(this,call,new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                ToastUtil.show(mContext, R.string.docking_successfully);
                finish();
            }
        });
    }

    //服务详情接口
    private void requestServer(String subId) {
        BusinessCircleService businessCircleService = RetrofitManager.createService(BusinessCircleService.class);
        Call<SimpleResp<IconBean>> call = businessCircleService.getServiceInfo(subId);
        AdvancedRetrofitHelper.enqueue(this,call,new SimpleRetrofitCallback<SimpleResp<IconBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<IconBean>> call, SimpleResp<IconBean> response) {
                super.onSuccess(call, response);
                // A null result means no matching service product, so the preview restarts and
                // another code can be scanned.
                IconBean iconBean = response.getData();
                if (iconBean != null) {
                    ServerJumpUtils.qStartActivity(mContext, iconBean);
                } else {
                    reStartPreview();
                    ToastUtil.show(mContext, R.string.failed_to_target_the_corresponding_service_product);
                }
            }

            @Override
            public void onError(Call<SimpleResp<IconBean>> call, String code, String message) {
                super.onError(call, code, message);
                reStartPreview();
            }
        });


    }

    //开闸门的接口
    private void requestArm(String msg) {
        // The tracking event records the encoded barrier payload before the request is sent.
        HashMap<String, String> hashMap = MapUtils.getHashMap();
        hashMap.put("barrierId", StringUtils.newString(msg));
        LotuseeAndUmengUtils.onV40MapEvent(this, "scan_qrcode_barrier", hashMap);
        ServiceService service = RetrofitManager.createService(ServiceService.class);
        Call<BaseResp> call = service.ownerPassage(msg);
        AdvancedRetrofitHelper.enqueue(this,call,new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                ToastUtil.show(mContext, R.string.gate_is_open);
                finish();
            }

            @Override
            public void onError(Call<BaseResp> call, String code, String message) {
                super.onError(call, code, message);
                // Failures re-arm scanning, while success finishes the screen.
                reStartPreview();
            }
        });

    }

    /**
     * Looks up express companies for the bar code and shows a chooser; a failed request only
     * re-arms scanning.
     */
    private void matchingEmsCompany(String code) {
        AfterSalesService service = RetrofitManager.createService(AfterSalesService.class);
        Call<SimpleListResp<EmsBean>> call = service.autoExpInfo(code);
        AdvancedRetrofitHelper.enqueue(this,call,new SimpleRetrofitCallback<SimpleListResp<EmsBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<EmsBean>> call, SimpleListResp<EmsBean> response) {
                super.onSuccess(call, response);
                // Company names are collected in the same order as the beans, so a chooser
                // position indexes both lists.
                final List<EmsBean> configItemlistBeans = response.getData();
                final List<String> list = new ArrayList<>();
                if (CollectionUtils.hasData(configItemlistBeans)) {
                    for (EmsBean configItemlistBean : configItemlistBeans) {
                        list.add(configItemlistBean.getExpFirm());
                    }
                }

                MessageDialog.showChooseEms(mContext, list, new MessageDialog.EmsItemClickListener() {
                            @Override
                            public void chooseOther() {
                                Bundle bundle = new Bundle();
                                Intent intent = new Intent(CaptureActivity.this, ExpressFirmActivity.class);
                                // The full company list returns under request 1992, handled in
                                // onActivityResult.
                                startActivityForResult(intent, 1992);
                                reStartPreview();
                                CameraManager.get().startPreview();
                            }

                            @Override
                            public void confirm(int position) {
                                Intent intent = new Intent();
                                intent.putExtra("ems_name", list.get(position));
                                intent.putExtra("ems_code", barCode);
                                intent.putExtra("emsCode", configItemlistBeans.get(position).getExpCode());

                                // Returns result 1992 with the bar code, company name and company
                                // code, then closes the scanner.
                                setResult(1992, intent);
                                finish();
                            }

                            @Override
                            public void cancel() {
                                // Cancelling resumes the camera preview stopped in processing and
                                // re-arms decoding.
                                CameraManager.get().startPreview();
                                reStartPreview();
                            }
                        }
                );
            }

            @Override
            public void onError(Call<SimpleListResp<EmsBean>> call, String code, String message) {
                super.onError(call, code, message);
                reStartPreview();
            }
        });
    }

    private void reStartPreview() {
        // Waits two seconds before asking the decode handler to restart preview; the handler is
        // checked only when the delay ends, so a pause in between makes this send nothing.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (handler != null) {
                    handler.sendEmptyMessage(R.id.restart_preview);
                }
            }
        }, 2000);
    }
}
