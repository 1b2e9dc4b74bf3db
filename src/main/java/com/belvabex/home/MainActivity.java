/*
 * Hosts the app's four main screens as fragments in a view pager and drives the bottom tab bar
 * that switches between them. Tab constants 1 to 4 map to pager pages 0 to 3. onCreate takes the
 * selected tab from saved state or the launch intent, and onNewIntent can change it later.
 * onTabSelected moves the pager, and changeState swaps the tab icons. On create and on each new
 * intent it also binds the push alias, uploads the push registration ID, opens any stored target
 * URL and handles shortcut launches. Back presses go through a two-press exit, and successful
 * activity results are rebroadcast over EventBus.
 */
package com.belvabex.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.net.ApiEnvManager;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.AppRecordUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.business.BusinessValueEvent;
import com.belvabex.common.business.BusinessValueUtil;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.ExtendKt;
import com.belvabex.common.utils.NoticeCheckUtil;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.utils.WebViewJumpHelper;
import com.belvabex.common.view.UnScrollViewPager;
import com.belvabex.mid.provider.ISettingProvider;
import com.belvabex.mine.home.MineFragment;
import com.belvabex.service.SquareFragment;
import com.belvabex.xflc.adapter.MainActivityFragmentAdapter;
import com.belvabex.xflc.home.HomeFragment;
import com.belvabex.xflc.message.MessageFragment;
import com.belvabex.xflc.voice.event.ChooseImageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MainActivity extends BaseActivity {
    //主页UI
    @BindView(R.id.vp_main_content)
    UnScrollViewPager mViewPager;
    MainActivityFragmentAdapter fragmentAdapter;
    List<Fragment> fragmentList;

    /**
     * tab title
     */
    @BindView(R.id.tab_first_txt)
    TextView tabFirstTxt;
    @BindView(R.id.tab_second_txt)
    TextView tabSecondTxt;
    @BindView(R.id.tab_third_txt)
    TextView tabThirdTxt;
    @BindView(R.id.tab_fourth_txt)
    TextView tabFourthTxt;
    @BindView(R.id.red_tip)
    View redTip;

    /**
     * Selected tab as a tab constant (1 to 4), not a pager index; onCreate and initUI overwrite it
     * before it is used.
     */
    private int position = TAB_INDEX;

    //帅选tab
    public static final String TAB_SELECT = "TAB_SELECT";
    //第一
    public static final int TAB_INDEX = 1;
    //第二
    public static final int TAB_SECOND = 2;
    //第三
    public static final int TAB_THIRD = 3;
    //第四
    public static final int TAB_FOURTH = 4;
    /**
     * Back-press counter for exit(). It is static, so every MainActivity instance shares it, and
     * it is reset to 0 two seconds after each press.
     */
    public static int backValue = 0;

    HomeFragment homeFragment;
    SquareFragment squareFragment;
    MessageFragment messageFragment;
    MineFragment mineFragment;

    /**
     * 防截屏
     */
    @Autowired
    ISettingProvider mSettingProvider;


    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }

    /**
     * Message sub-tab key passed to MessageFragment. onCreate and onNewIntent replace it with the
     * "msgType" extra, so it becomes null when that extra is absent.
     */
    private String msgTab = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Removing the saved fragment state before super.onCreate keeps the fragment manager from
        // restoring the old fragment instances, so the pager uses only the new ones initUI
        // creates. If TAB_SELECT is missing, getInt gives 0, which matches no tab case.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
            position = savedInstanceState.getInt(TAB_SELECT);
        } else {
            position = TAB_INDEX;
        }
        // Read before initUI, which hands it to MessageFragment when building the fragments.
        msgTab = getIntent().getStringExtra("msgType");
        super.onCreate(savedInstanceState);
        AppRecordUtils.recordStartTimes(this);
        initUI();
        linkJPush();
        parseTargetUrl();
        PreferenceUtils.setFirstEnter();
        //app快捷方式跳转
        shortcut(getIntent());
    }

    /**
     * Acts only when IS_SHORTCUT is true: the ICON_BEAN extra is parsed from JSON into an IconBean
     * and handed to ServerJumpUtils.qStartActivity.
     */
    private void shortcut(Intent intent) {
        boolean isShortcut = intent.getBooleanExtra("IS_SHORTCUT", false);
        if (isShortcut) {
            IconBean iconBean = new Gson().fromJson(intent.getStringExtra("ICON_BEAN"), IconBean.class);
            ServerJumpUtils.qStartActivity(MainActivity.this, iconBean);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the tab constant, not the page index: page 2 is saved as 3 (TAB_THIRD), which
        // onCreate reads back into position.
        outState.putInt(TAB_SELECT, mViewPager.getCurrentItem() + 1);
    }

    /**
     * Runs on the main thread when a BusinessValueEvent is posted. Labels are replaced only if
     * exactly four nav names come back; otherwise the current tab texts stay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBusinessUI(BusinessValueEvent businessValueEvent) {
        List<String> navName = BusinessValueUtil.getNavNames();
        if (navName.size() == 4){
            tabFirstTxt.setText(navName.get(0));
            tabSecondTxt.setText(navName.get(1));
            tabThirdTxt.setText(navName.get(2));
            tabFourthTxt.setText(navName.get(3));
        }
    }

    @Override
    protected void initialized() {
        // Registration is undone in onDestroy. Injection must come before the null check because
        // it is what may fill mSettingProvider; with no provider, no screenshot service is started
        // or later stopped.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);

        if (mSettingProvider != null) {
            startService(new Intent(this, mSettingProvider.getScreenshotService()));
        }

    }

    private void initUI() {
        //fragment
        homeFragment = new HomeFragment();
        squareFragment = new SquareFragment();
        messageFragment = MessageFragment.Companion.getInstance(ExtendKt.safe(msgTab, "1"));
        mineFragment = new MineFragment();

        fragmentList = new ArrayList<>();
        fragmentList.add(homeFragment);
        fragmentList.add(squareFragment);
        fragmentList.add(messageFragment);
        fragmentList.add(mineFragment);


        fragmentAdapter = new MainActivityFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(fragmentAdapter);
        // With four pages, a limit of 3 keeps every other page alive while one is shown, so
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(3);
        // The launch intent decides the first tab and defaults to the one onCreate restored.
        position = getIntent().getIntExtra(TAB_SELECT, position);
        // click is false here, so opening directly on the third tab also applies msgTab to the
        // message fragment.
        onTabSelected(position, false);
    }


    /**
     * Push setup, run on every create and new intent. The alias step runs only when a stored alias
     * exists: push is resumed if stopped, and the alias is set unless a preference keyed by the
     * alias name already reads true.
     */
    private void linkJPush() {
        if (!TextUtils.isEmpty(PreferenceUtils.getAlias())) {
            if (JPushInterface.isPushStopped(this)) {
                JPushInterface.resumePush(this);
            }
            // 如果没有绑定别名，那么请绑定别名
            if (!PreferenceUtils.getPrefBoolean(this, PreferenceUtils.getAlias(), false)) {
                // 绑定别名
                JPushInterface.setAlias(getApplicationContext(), 1, PreferenceUtils.getAlias());
            }
        }
        // The ID is uploaded only when it and the login token are non-empty, and it is either not
        // yet confirmed (no true preference keyed by the ID) or differs from the last stored ID.
        // The ID is stored before the request, but the confirmation flag is set only on success,
        // so a failed upload is retried on the next call.
        final String registId = JPushInterface.getRegistrationID(this);
        if (!TextUtils.isEmpty(registId) && !TextUtils.isEmpty(PreferenceUtils.getToken()) &&
                (!PreferenceUtils.getPrefBoolean(this, registId, false) ||
                        !registId.equalsIgnoreCase(PreferenceUtils.getRegistrationID()))) {
            // 上传registrationId到云端
            PreferenceUtils.putRegistrationID(registId);
            AdvancedRetrofitHelper.enqueue(
                    this,
                    RetrofitManager.createService(CommonService.class).uloadJpushRegistrationID(registId),
                    new SimpleRetrofitCallback<BaseResp>() {
                        @Override
                        public void onSuccess(Call<BaseResp> call, BaseResp response) {
                            super.onSuccess(call, response);
                            PreferenceUtils.setPrefBoolean(MainActivity.this, registId, true);
                        }
                    }
            );
        }
    }

    /**
     * fragment切换
     *
     * @param position
     */
    public void onTabSelected(int position, boolean click) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each tab constant selects page constant minus one without animation; any other value,
        // such as 0, changes neither the page nor the icons.
        switch (position) {
            case TAB_INDEX:
                mViewPager.setCurrentItem(0, false);
                changeState(TAB_INDEX);
                break;
            case TAB_SECOND:
                mViewPager.setCurrentItem(1, false);
                changeState(TAB_SECOND);
                break;
            case TAB_THIRD:
                mViewPager.setCurrentItem(2, false);
                // Only a programmatic switch (click false, from an intent or restore) forces the
                // message sub-tab from msgTab; a user tap keeps whichever sub-tab was showing.
                if (!click && messageFragment != null) {
                    messageFragment.switchSelectTab(ExtendKt.safe(msgTab, "1"));
                }
                changeState(TAB_THIRD);
                break;
            case TAB_FOURTH:
                mViewPager.setCurrentItem(3, false);
                changeState(TAB_FOURTH);
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 底部tab切换UI
     *
     * @param position
     */
    public void changeState(int position) {
        // All four icons are reset to unchecked first, so exactly one tab shows its checked icon
        // for a valid position and none for any other value.
        setDefaultSelectDrawable();
        switch (position) {
            case TAB_INDEX:
                tabFirstTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.tab_main_check, 0, 0);
                break;
            case TAB_SECOND:
                tabSecondTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.tab_service_check, 0, 0);
                break;
            case TAB_THIRD:
                tabThirdTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.tab_find_check, 0, 0);
                break;
            case TAB_FOURTH:
                tabFourthTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.tab_mine_check, 0, 0);
                break;
        }
    }

    private void setDefaultSelectDrawable() {
        tabFirstTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.tab_main_uncheck, 0, 0);
        tabSecondTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.tab_service_uncheck, 0, 0);
        tabThirdTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.tab_find_uncheck, 0, 0);
        tabFourthTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.tab_mine_unckeck, 0, 0);
    }

    @OnClick({R.id.tab_first_txt, R.id.tab_second_txt, R.id.cl_tab_third, R.id.tab_fourth_txt, R.id.iv_scene})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_first_txt:
                onTabSelected(TAB_INDEX, true);
                break;
            case R.id.tab_second_txt:
                onTabSelected(TAB_SECOND, true);
                break;
            case R.id.cl_tab_third:
                    // The third tab and the scene entry act only when RolesUtil.loginInterceptor()
                    // returns true. The third tab listens on its container cl_tab_third rather
                    // than on its text view.
                    if(RolesUtil.loginInterceptor())
                    onTabSelected(TAB_THIRD, true);
                break;
            case R.id.tab_fourth_txt:
                onTabSelected(TAB_FOURTH, true);
                break;
            case R.id.iv_scene:
                if (RolesUtil.loginInterceptor()) {
                    // Opens the web view route with ApiEnvManager's map roam home URL passed as
                    // subUrl.
                    ArouterUtils.startActivity("/uama_main/SSWebView", "subUrl", ApiEnvManager.INSTANCE.getMapRoamHomeUrl());
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // -1 marks an intent without TAB_SELECT, which keeps the current tab. msgTab is updated
        // first, so a switch to the third tab uses the new sub-tab key.
        int position = intent.getIntExtra(TAB_SELECT, -1);
        msgTab = intent.getStringExtra("msgType");
        if (position != -1) {
            onTabSelected(position, false);
        }
        linkJPush();
        parseTargetUrl();
        // Optional extras: needCheckNotice runs NoticeCheckUtil.check, and a non-empty gotoPage is
        // opened as an ARouter path.
        boolean needCheckNotice = intent.getBooleanExtra("needCheckNotice", false);
        if (needCheckNotice) {
            NoticeCheckUtil.check(this, 4);
        }
        String gotoPage = intent.getStringExtra("gotoPage");
        if (!TextUtils.isEmpty(gotoPage)) {
            ArouterUtils.startActivity(gotoPage);
        }
        shortcut(intent);

    }

    /**
     * One-shot jump: a stored targetUrl is opened and then removed, so later creates or new
     * intents do not open it again. Empty or missing values are ignored.
     */
    private void parseTargetUrl() {
        String targetUrl = PreferenceUtils.getPrefString(this, "targetUrl", null);
        if (TextUtils.isEmpty(targetUrl)) {
            return;
        }
        WebViewJumpHelper.jumpExternal(targetUrl);
        PreferenceUtils.removePreference(this, "targetUrl");
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the screenshot service started in initialized and unregisters from EventBus,
        // pairing the calls made there.
        super.onDestroy();
        if (mSettingProvider != null) {
            stopService(new Intent(this, mSettingProvider.getScreenshotService()));
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 物理按键监听
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled, and it is routed to exit(). Every key, back included,
        // returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            exit();
        return false;
    }

    /**
     * 退出应用方式
     */
    private void exit() {
        // Two presses within the 2000 ms reset window exit. Example: a press at 0 ms makes
        // backValue 1 and shows the toast, and a press at 1500 ms makes it 2, clears
        // MainApp.EYE_KEY and finishes. If the second press comes at 2500 ms, the first reset has
        // already set it to 0, so it becomes 1 and the toast shows again.
        backValue++;
        if (backValue == 1) {
            ToastUtil.show(mContext, R.string.press_one_more_time_to_exit_app);
        }
        DelayUtils.doAfterDelay(2000, () -> backValue = 0);
        if (backValue >= 2) {
            MainApp.EYE_KEY = "";
            MainActivity.this.finish();
        }
    }

    @Override
    protected boolean statusBarIsDark() {
        return true;
    }

    /**
     * Shows the red_tip dot when flag is true; otherwise sets it to GONE, so it takes no layout
     * space.
     */
    public void setRedDotStatus(boolean flag) {
        redTip.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are forwarded to EventBus subscribers, as a ChooseImageEvent
        // carrying the request code and data; other results are dropped.
        if (resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(new ChooseImageEvent(requestCode, resultCode, data));
        }
    }

}
