/*
 * Runs the launch screen. Once the privacy policy is accepted, it saves a signed deep-link target
 * and fetches a sign key, then a key for MainApp. It then either shows one community advert or
 * waits briefly. Several triggers can hand off to the next screen: a two-second advert timer, the
 * skip text, an advert click or the short delay. isBreak lets only the first trigger that finds
 * the router ready go through. realGoStartApp then picks the guide, login, project chooser or main
 * screen from stored preferences and closes this activity.
 */
package com.braberel.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.bumptech.glide.Glide;
import com.braberel.BuildConfig;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.EagleEyeKeyBean;
import com.belvabex.common.utils.DelayUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.utils.SecureUtils;
import com.braberel.utils.SignKeyUtils;
import com.braberel.utils.ThirdSdkManager;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.listener.SignKeyListener;
import com.belvabex.common.listener.SuccessOrFailListener;
import com.belvabex.common.utils.AppDeviceUniUtils;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.xflc.MainFramentService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.welcome_iv)
    ImageView welcomeIv;
    @BindView(R.id.tx_break)
    TextView tx_break;
    /**
     * Holds the two-second advert timer so an advert click or onDestroy can cancel it.
     */
    Disposable disposable;


    /**
     * Sent as the page argument of the advert request.
     */
    int curPage = 1;
    /**
     * Set once an advert arrives; realGoStartApp then finishes at once instead of after a delay.
     */
    boolean hasAd = false;
    String imgUrl;
    /**
     * Becomes true on the first hand-off that finds the router ready, so later triggers return
     * without starting another screen.
     */
    private boolean isBreak = false;

    @Override
    protected void setupViews() {
        tx_break.setOnClickListener(this);
    }

    @Override
    protected void initialized() {
        if (PreferenceUtils.hasAgreePrivacyPolicy()) {
            // 用户已同意隐私协议，直接进入
            next();
        } else {
            popPrivacyPolicy();
        }
    }

    /**
     * The deep-link target is stored first, and the key and advert requests are sent only from the
     * end callback; success does nothing here.
     */
    private void next() {
        // Stores the result of parseTargetUrl, which is null when the link is absent or fails a
        // check.
        PreferenceUtils.setPrefString(WelcomeActivity.this, "targetUrl", parseTargetUrl());
        AppDeviceUniUtils.genUniId(this);
        SignKeyUtils.getSignKey(this, new SignKeyListener() {
            @Override
            public void end() {
                getEyeKey();
                // Only users with an organisation are asked for an advert; others go on after the
                // short delay.
                if (RolesUtil.hasOrg()) {
                    getCommunityAd();
                } else {
                    delayToStart();
                }
            }

            @Override
            public void success() {
            }
        });
    }

    private void popPrivacyPolicy() {
        // Declining just closes this screen; accepting runs the late SDK setup and then the same
        // flow as an earlier consent.
        MessageDialog.ShowAgreeAndPrivacyDialog(this, new SuccessOrFailListener() {
            @Override
            public void success() {
                // 用户同意隐私协议之后，再次初始化第三方SDK
                ThirdSdkManager.getInstance(getApplication()).lateInitSdk();
                next();
            }

            @Override
            public void fail() {
                finish();
            }
        });
    }

    /**
     * Accepts a target only from an https link whose host equals the fixed host string and whose
     * last path segment is dapp.html, and which carries non-empty targetUrl and sign values. The
     * sign must equal the lowercase MD5 of the target plus a salt parameter. Any failed check
     * returns null.
     */
    private String parseTargetUrl() {
        Uri uri = getIntent().getData();
        if (uri == null) {
            return null;
        }
        if (!"https".equals(uri.getScheme())) {
            return null;
        }
        String host = uri.getHost();
        String path = uri.getLastPathSegment();
        if (!"域名".equals(host) || !"dapp.html".equals(path)) {
            return null;
        }

        String targetUrl = uri.getQueryParameter("targetUrl");
        String sign = uri.getQueryParameter("sign");
        if (TextUtils.isEmpty(targetUrl) || TextUtils.isEmpty(sign)) {
            return null;
        }
        Uri targetUri = Uri.parse(targetUrl);
        // The salt is joined with & when the target already has a query or fragment, else with ?;
        // for example a target ending in ?id=1 is hashed as that text followed by &salt= and the
        // salt value.
        boolean hasFragmentOrQuery = targetUri.getFragment() != null || targetUri.getQuery() != null;
        StringBuilder currentSign = new StringBuilder();
        currentSign.append(targetUri.toString());
        currentSign.append(hasFragmentOrQuery ? "&" : "?")
                .append("salt=SALT_PLACEHOLDER");
        String currentSignMD5 = SecureUtils.getMD5(currentSign.toString()).toLowerCase();
        if (sign.equals(currentSignMD5)) {
            return targetUrl;
        } else {
            return null;
        }
    }

    /**
     * 判断当前时间，是否在设置的时间段内
     */
    private boolean range() {
        // The stored range has the form start~end, for example 08:00~10:30; a value without
        // exactly two parts counts as outside.
        String range = PreferenceUtils.getWelcomeTimeRange();
        if (!TextUtils.isEmpty(range) && range.contains("~")) {
            String[] rangeArr = range.split("~");
            if (rangeArr.length == 2) {
                return compare(rangeArr[0], rangeArr[1]);
            }
        }
        return false;
    }

    /**
     * Compares minutes since midnight. With 08:00 and 10:30 the window is 480 to 630, so 09:15
     * (555) is inside. When end is not after start, as with 22:00 and 06:00, the window wraps past
     * midnight. Every minute then counts except 360 through 1320, so both boundary minutes fall
     * outside. A malformed time throws and is treated as outside.
     */
    private boolean compare(String start, String end) {
        boolean isContain = false;
        try {
            Calendar calendar = Calendar.getInstance();
            int curHour = calendar.get(Calendar.HOUR_OF_DAY);
            int curMinute = calendar.get(Calendar.MINUTE);
            int curMinutes = curHour * 60 + curMinute;

            String[] startSplit = start.split(":");
            String[] endSplit = end.split(":");
            int startMinutes = Integer.parseInt(startSplit[0]) * 60 + Integer.parseInt(startSplit[1]);
            int endMinutes = Integer.parseInt(endSplit[0]) * 60 + Integer.parseInt(endSplit[1]);
            if (endMinutes > startMinutes) {
                if (curMinutes >= startMinutes && curMinutes <= endMinutes) {
                    isContain = true;
                }
            } else {
                if (curMinutes >= endMinutes && curMinutes <= startMinutes) {
                } else {
                    isContain = true;
                }
            }
        }catch (Exception e){
        }
        return isContain;
    }

    /**
     * 获取广告
     */
    private void getCommunityAd() {
        // Inside the configured window no advert is requested and the app moves on after the short
        // delay.
        if (range()) {
            delayToStart();
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width and height in pixels joined by a comma, for example 1080,1920.
        String adSize = dm.widthPixels + "," + dm.heightPixels; //宽，高
        Call<SimpleListResp<FocusBean>> call = RetrofitManager.createService(MainFramentService.class).getCommunityAd(adSize, curPage, 1);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleListResp<FocusBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<FocusBean>> call, SimpleListResp<FocusBean> response) {
                super.onSuccess(call, response);
                // Without data, as on error, the app moves on after the short delay.
                if (CollectionUtils.hasData(response.getData())) {
                    hasAd = true;
                    tx_break.setVisibility(View.VISIBLE);
                    // After two seconds gotoStart runs on the main thread. An advert click or
                    // onDestroy cancels this, and after a completed skip isBreak turns it into a
                    // no-op.
                    disposable = Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(t -> {
                        gotoStart();
                    });

                    // Only the first advert in the list is shown, and loadimgUrl caches its image
                    // address.
                    FocusBean bean = response.getData().get(0);
                    imgUrl = bean.getNewsUrl();
                    loadimgUrl(imgUrl);
                    welcomeIv.setOnClickListener(view -> {
                        if (Tool.isFastDoubleClick()){
                            return;
                        }
                        // An advert without skip data keeps the timer running and only logs the
                        // click. Otherwise the timer is stopped and the operate page opens, with
                        // begin handing off to the next screen.
                        if (!TextUtils.isEmpty(bean.getSkipData())){
                            if (disposable != null){
                                disposable.dispose();
                            }
                            if (!ArouterUtils.isARouterInitSuccess()) {
                                return;
                            }
                            OperateRouterUtils.goOperatePage(WelcomeActivity.this, bean.getSkipData(), new OperateRouterUtils.InOperateResult() {
                                @Override
                                public void begin() {
                                    gotoStart();
                                }

                                @Override
                                public void onEnd() {
                                }
                            });
                        }
                        LotuseeAndUmengUtils.onV40Event(mContext,"ad_detail_duration_click");
                    });
                } else {
                    delayToStart();
                }
            }

            @Override
            public void onError(Call<SimpleListResp<FocusBean>> call, BaseResp baseResp) {
                super.onError(call, baseResp);
                delayToStart();
            }
        });
    }

    private void getEyeKey() {
        Call<SimpleResp<EagleEyeKeyBean>> call = RetrofitManager.createService(MainFramentService.class).getEyeKey();
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<EagleEyeKeyBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<EagleEyeKeyBean>> call, SimpleResp<EagleEyeKeyBean> response) {
                EagleEyeKeyBean keyBean = response.getData();
                // Stores the returned key in the static MainApp.EYE_KEY.
                MainApp.EYE_KEY=keyBean.getEagleEyeKey();
            }
        });
    }

    /**
     * Used whenever there is no advert to show: hands off after 300 ms.
     */
    final void delayToStart() {
        DelayUtils.doAfterDelay(300, () -> {
            gotoStart();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only for request code 108 with result 10800 or 10801; other results
        // leave it open.
        if (requestCode == 108 && (resultCode == 10800 || resultCode == 10801)) {
            finish();
        }
    }

    /**
     * Remembers the latest advert address under welcomeUrl, writing only when it changed, then
     * loads the image with Glide.
     */
    final void loadimgUrl(String url) {
        String imgStr = PreferenceUtils.getPrefString(this.mContext, "welcomeUrl", "");
        if (!url.equals(imgStr)) {
            PreferenceUtils.setPrefString(this.mContext, "welcomeUrl", url);
        }
        Glide.with(this).load(url).into(this.welcomeIv);
    }

    /**
     * Reached from the timer, the skip text, an advert click and the short delay. When the router
     * is not ready it returns without setting isBreak, so a later trigger can still proceed.
     */
    final void gotoStart() {
        if (isBreak) {
            return;
        }
        if (!ArouterUtils.isARouterInitSuccess()) {
            return;
        }
        isBreak = true;
        realGoStartApp();
    }

    private void realGoStartApp() {
        /** 判断是否显示新手指引页 */
        int perVerCode = PreferenceUtils.getPrefInt(this.mContext, "perVersionCode", -1);
        // The guide is skipped for one specific application id, when showGuides is off, or once
        // perVersionCode holds 6. Showing it stores 6, so later launches skip it.
        if (!"com.belvabex.communityforzhwg".equalsIgnoreCase(AppUtils.getInstance().getApplicationId())
                && BuildConfig.showGuides && perVerCode != 6) {
            PreferenceUtils.setPrefInt(this.mContext, "perVersionCode", 6);
            qStartActivity(GuidanceActivity.class);
        } else if (PreferenceUtils.isFirstEnter()) {
            ArouterUtils.startActivity("/uama_user/LoginActivity", Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            if (PreferenceUtils.hasToken()) {
                if (PreferenceUtils.hasCommunityId()) {
                    ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("NOT_ORG", true);
                    ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", bundle);
                }
            } else {
                if (PreferenceUtils.hasCommunityId()) {
                    ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    ArouterUtils.startActivity("/uama_user/LoginActivity", Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }

        }
        // With an advert shown this finishes at once; otherwise it finishes after 200 ms unless
        // already finishing.
        if (hasAd) {
            finish();
        } else {
            DelayUtils.doAfterDelay(200, () -> {
                if (!isFinishing()) {
                    finish();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.welcome;
    }

    @Override
    public void onClick(View v) {
        // Repeated fast taps on the skip text are dropped before reaching gotoStart.
        if (Tool.isFastDoubleClick()){
            return;
        }
        gotoStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending advert timer so gotoStart cannot run after the screen is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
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
