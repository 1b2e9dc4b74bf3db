/*
 * Displays a refreshable QR code and its caption, and takes presenter callbacks through
 * QRCodeContract.View. initialized sets the title, creates a QRCodeTimer whose tick asks the
 * presenter to rebuild the code, then asks for the caption and the code info. Each new bitmap
 * restarts the timer, so the code is rebuilt again and again while the screen is shown. Brightness
 * is raised to full in onResume and set back in onPause to the system value read at start.
 * EventBus registration from onCreate lets a result-page event finish the screen, and onDestroy
 * undoes the registration, the timer, the progress timeout and the presenter connection.
 */
package com.belvabex.xflc.main.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.xflc.main.scan.di.DaggerQRCodeComponent;
import com.belvabex.xflc.main.scan.di.QRCodeModule;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QRCodeActivity extends MBaseActivity<QRCodeContract.View, QRCodePresenter> implements QRCodeContract.View {
    private static final long VIBRATE_DURATION = 200L;
    private static final float BEEP_VOLUME = 0.9f;
    private Disposable disposable;
    @BindView(R.id.big_layout)
    RelativeLayout mBigLayout;
    @BindView(R.id.failed_layout)
    RelativeLayout mFailedLayout;
    @BindView(R.id.qr_code)
    SquareLogoImageView mQrCode;
    @BindView(R.id.qr_code_big)
    SquareLogoImageView mQrCodeBig;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.title)
    TextView titleTv;
    /**
     * Whether the enlarged overlay is showing; bigger flips it.
     */
    boolean hasBig = false;
    QRCodeTimer mTimer;
    /**
     * System brightness on the 0–255 scale, read once in initialized and applied again in onPause.
     */
    int screenBrightness;
    /**
     * Lets refreshQRCode hide the failure overlay only when scanFailed has shown it.
     */
    boolean isFailedLayoutShow = false;

    @Override
    protected void initInject() {
        DaggerQRCodeComponent.builder()
                .appComponent(AppUtils.getAppComponent())
                .qRCodeModule(new QRCodeModule())
                .build()
                .inject(this);
    }

    @Override
    protected void initialized() {
        String title = getIntent().getStringExtra("title");
        // Falls back to the default title when the extra is missing or empty.
        if(TextUtils.isEmpty(title)) {
            titleTv.setText(R.string.universal_qr_code);
        } else {
            titleTv.setText(title);
        }
        // Each timer tick asks the presenter for a fresh code, and that new code restarts the
        // timer in refreshQRCode.
        mTimer = new QRCodeTimer(() -> {
            mPresenter.buildUpQRCode();
        });
        mPresenter.loadContent();
        mPresenter.loadQRCodeInfo();

        // 亮度
        try {
            screenBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 255 / 255 gives 1.0, the full window brightness, while the screen is visible.
        setScreenBrightness(255.0f);
    }

    @Override
    protected void onPause() {
        super.onPause();
        setScreenBrightness(screenBrightness);
    }

    // 设置屏幕亮度
    private void setScreenBrightness(float value)
    {
        Window localWindow = getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        // Maps the 0–255 scale onto the window's 0.0–1.0 override. For example, a saved 128 gives
        // about 0.50. Only this window changes, not the system setting.
        localLayoutParams.screenBrightness = (value / 255.0f);
        localWindow.setAttributes(localLayoutParams);
    }

    @Override
    public void refreshQRCode(Bitmap bitmap) {
        mQrCode.setImageBitmap(bitmap);
        mQrCodeBig.setImageBitmap(bitmap);
        // Cancelling before starting makes a manual refresh restart the countdown rather than run
        // a second one.
        mTimer.cancel();
        mTimer.start();
        if(isFailedLayoutShow) {
            isFailedLayoutShow = false;
            mFailedLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.back_icon)
    public void back() {
        finish();
    }

    @OnClick({R.id.refresh_btn, R.id.refresh_repeat_btn})
    public void refreshQRCode() {
        mPresenter.buildUpQRCode();
    }

    @OnClick({R.id.qr_code, R.id.qr_code_big, R.id.big_layout})
    public void qRCodeClick() {
        bigger();
    }

    @OnClick(R.id.info)
    public void info() {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            QRCodeInfoFragment mQRCodeInfoFragment = QRCodeInfoFragment.newInstance();
            // commitAllowingStateLoss lets the dialog be added even after the activity's state has
            // been saved.
            fragmentManager.beginTransaction().add(mQRCodeInfoFragment, "mQRCodeInfoFragment").commitAllowingStateLoss();
        }catch (Exception e){

        }

    }

    @Override
    public void bigger() {
        // Shows the overlay when it is hidden and hides it when it is shown. All three clickable
        // views call this, so tapping the overlay closes it again.
        mBigLayout.setVisibility(hasBig ? View.GONE : View.VISIBLE);
        hasBig = !hasBig;
    }

    @Override
    public void playBeepSoundAndVibrate() {
        try {
            // If the beep fails, the trace is printed and the vibration still runs.
            beep();
        } catch (IOException e) {
            e.printStackTrace();
        }

        vibrator();
    }

    @Override
    public void scanFailed() {
        mFailedLayout.setVisibility(View.VISIBLE);
        isFailedLayoutShow = true;
    }

    @Override
    public void updateContent(String content) {
        mContent.setText(content);
    }

    @Override
    public void showProgress() {
        // A timeout still pending is disposed, so only the latest progress dialog gets the 10 s
        // limit.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        ProgressDialogUtils.showProgress(this);

        //设置10s定时
        disposable = Observable.timer(10 * 1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                ToastUtil.show(QRCodeActivity.this, "请重新扫码");
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    @Override
    public void scanSuccess(String url) {
        ArouterUtils.startActivity("/uama_main/SSWebView", "subUrl", url);
    }

    @Override
    public void onDestroy() {
        // Matches the registration made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        mTimer.cancel();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        mPresenter.releaseConnection();
    }

    private void beep() throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
        // Builds an android.resource URI from the package name and a numeric resource id.
        String shutter = "android.resource://" + getPackageName() + "/2131689480";

        MediaPlayer beepPlayer =  new MediaPlayer();
        beepPlayer.setDataSource(this, Uri.parse(shutter));
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Plays only when the alarm stream is not muted. When it plays, the completion listener
        // releases the player; otherwise the player is released at once without being prepared.
        if (audioManager != null && audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
            beepPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            beepPlayer.setLooping(false);
            beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            beepPlayer.prepare();
            beepPlayer.setOnCompletionListener(mp -> mp.release());
            beepPlayer.start();
        } else {
            beepPlayer.release();
        }

    }

    private void vibrator() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Vibrates for VIBRATE_DURATION, 200 ms.
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onResultPageCallback receives events.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultPageCallback(QRCodeEvent.QRCodeResultPage qrCodeResultPage) {
        // Closes this screen once a QRCodeResultPage event is posted.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_scan_activity_code;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean statusBarIsDark() {
        return true;
    }
}
