/*
 * Builds the dialog-style authorization screen for JVerify one-click login, with one builder for
 * portrait and one for landscape, and maps JVerify error codes to toast messages. Both builders
 * turn a pixel height into dp to size the dialog, hide the logo, and stack the number, slogan and
 * login button by vertical offsets. They then style the privacy line and add a custom header
 * (phone icon plus title) and a close button before building the config. The two differ in dialog
 * size, header placement, number size and checkbox images.
 */
package com.belvabex.user.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerifyUIConfig;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.user.R;

public class JPushUtils {


    /**
     * 竖屏状态配置
     */
    public static JVerifyUIConfig getDialogPortraitConfig(Context context, int height) {
        // Example: a height that converts to 360 dp gives a first size argument of 300, with a
        // fixed 300 as the second and zero offsets.
        int dialogHeight = ConvertUtils.px2dip(context, height);
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder()
                .setDialogTheme(dialogHeight - 60, 300, 0, 0, false);

        //隐藏logo
        configBuilder.setLogoHidden(true);
        //自定义授权弹窗背景

        configBuilder.setAuthBGImgPath("user_jg_dialog_bg");
        //自定义手机
        configBuilder.setNumFieldOffsetY(104).setNumberColor(Color.BLACK);
        //自定义slogen
        configBuilder.setSloganOffsetY(135);
        configBuilder.setSloganTextColor(0xFFD0D0D9);

        //自定义登录按钮
        configBuilder.setLogBtnOffsetY(161);
        //自定义隐私协议布局
        configBuilder.setPrivacyOffsetY(15);
        // Checkbox images, like the background and button images, are given as drawable names
        // rather than R ids, so renaming those drawables is not caught at compile time.
        configBuilder.setCheckedImgPath("one_click_selected");
        configBuilder.setUncheckedImgPath("one_click_unselected");
        configBuilder.setPrivacyCheckboxSize(11);
        // This later call sets the number color that takes effect, replacing the black set
        // together with the number offset.
        configBuilder.setNumberColor(0xFF222328);
        configBuilder.setLogBtnImgPath("user_one_click_btn_bg");
        // The privacy checkbox starts checked and, with the next line, stays visible.
        configBuilder.setPrivacyState(true);
        configBuilder.setPrivacyCheckboxHidden(false);
        configBuilder.setLogBtnText("本机号码一键登录");
        configBuilder.setLogBtnHeight(44);
        configBuilder.setLogBtnWidth(250);
        // The first color is for the plain privacy text, the second for the agreement links.
        configBuilder.setAppPrivacyColor(0xFFBBBCC5, 0xFF8998FF);
        configBuilder.setPrivacyTextCenterGravity(true);
        configBuilder.setPrivacyTextSize(10);

        //自定label


        LinearLayout linearLayout = new LinearLayout(context);
        // The header is placed with RelativeLayout rules, 50 dp below the top and centered
        // horizontally; inside it the icon and title sit in a row, vertically centered.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, ConvertUtils.dip2px(context, 50), 0, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setLayoutParams(layoutParams);

        ImageView image = new ImageView(context);

        image.setImageResource(R.drawable.phone_icon);

        TextView textView = new TextView(context);
        textView.setText("手机认证");
        textView.setTextSize(19);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        LinearLayout.LayoutParams imgLP;
        imgLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Leaves a 6 dp gap between icon and title; the title has 4 dp after it.
        imgLP.setMargins(0, 0, ConvertUtils.dip2px(context, 6), 0);

        LinearLayout.LayoutParams txtLP;
        txtLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtLP.setMargins(0, 0, ConvertUtils.dip2px(context, 4), 0);
        linearLayout.addView(image, imgLP);
        linearLayout.addView(textView, txtLP);

        // The false flag keeps a tap on the header from closing the page, while the close button
        // below passes true so a tap on it dismisses the page.
        configBuilder.addCustomView(linearLayout, false, null);

        ImageView close = new ImageView(context);
        RelativeLayout.LayoutParams layoutCloseParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The close button sits in the top-right corner, 10 dp in from the top and right edges.
        layoutCloseParams.setMargins(0, ConvertUtils.dip2px(context, 10), ConvertUtils.dip2px(context, 10), 0);
        layoutCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutCloseParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        close.setLayoutParams(layoutCloseParams);
        close.setImageResource(R.mipmap.jg_login_close);
        configBuilder.addCustomView(close, true, null);
        return configBuilder.build();
    }


    /**
     * 横屏状态配置
     */
    public static JVerifyUIConfig getDialogLandscapeConfig(Context context, int height) {
        // Landscape fixes the first size at 480 and takes 100 from the converted height, e.g. 360
        // dp gives 260.
        int dialogHeight = ConvertUtils.px2dip(context, height);
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder()
                .setDialogTheme(480, dialogHeight - 100, 0, 0, false);

        //隐藏logo
        configBuilder.setLogoHidden(true);
        //自定义授权弹窗背景

        configBuilder.setAuthBGImgPath("user_jg_dialog_bg");
        //自定义手机
        configBuilder.setNumFieldOffsetY(104).setNumberColor(Color.BLACK)
                .setNumberSize(22); // 字体大小
        //自定义slogen
        configBuilder.setSloganOffsetY(135);
        configBuilder.setSloganTextColor(0xFFD0D0D9);

        //自定义登录按钮
        configBuilder.setLogBtnOffsetY(161);
        //自定义隐私协议布局
        configBuilder.setPrivacyOffsetY(15);
        // Landscape uses cb_chosen and cb_unchosen as checkbox images and, unlike portrait, sets
        // no checkbox size, so the SDK default applies.
        configBuilder.setCheckedImgPath("cb_chosen");
        configBuilder.setUncheckedImgPath("cb_unchosen");
        // Overrides the black given with the 104 offset; this color and the size 22 set there are
        // the number's final style.
        configBuilder.setNumberColor(0xFF222328);
        configBuilder.setLogBtnImgPath("user_one_click_btn_bg");
        configBuilder.setPrivacyState(true);
        configBuilder.setLogBtnText("本机号码一键登录");
        configBuilder.setLogBtnHeight(44);
        configBuilder.setLogBtnWidth(250);
        configBuilder.setAppPrivacyColor(0xFFBBBCC5, 0xFF8998FF);
        configBuilder.setPrivacyCheckboxHidden(false);
        configBuilder.setPrivacyTextCenterGravity(true);
        configBuilder.setPrivacyTextSize(10);

        //自定label


        LinearLayout linearLayout = new LinearLayout(context);
        // Unlike portrait, the header is left-aligned, 20 dp from the left and 15 dp from the top,
        // with no horizontal centering or vertical gravity.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ConvertUtils.dip2px(context, 20), ConvertUtils.dip2px(context, 15), 0, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        linearLayout.setLayoutParams(layoutParams);

        ImageView image = new ImageView(context);
        image.setImageResource(R.drawable.phone_icon);
        TextView textView = new TextView(context);
        textView.setText("手机认证");
        textView.setTextSize(19);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗

        LinearLayout.LayoutParams imgLP;
        imgLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imgLP.setMargins(0, 0, ConvertUtils.dip2px(context, 6), 0);
        LinearLayout.LayoutParams txtLP;
        txtLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtLP.setMargins(0, 0, ConvertUtils.dip2px(context, 4), 0);
        linearLayout.addView(image, imgLP);
        linearLayout.addView(textView, txtLP);

        // Both custom views are added in the same order and with the same close behavior as in
        // portrait.
        configBuilder.addCustomView(linearLayout, false, null);

        ImageView close = new ImageView(context);
        RelativeLayout.LayoutParams layoutCloseParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutCloseParams.setMargins(0, ConvertUtils.dip2px(context, 10), ConvertUtils.dip2px(context, 10), 0);
        layoutCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutCloseParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        close.setLayoutParams(layoutCloseParams);
        close.setImageResource(R.mipmap.jg_login_close);
        configBuilder.addCustomView(close, true, null);
        return configBuilder.build();
    }

    /**
     * Code 6002 shows nothing; 2003, 2016, 2018 and 1001 each show a fixed message; any other code
     * shows errMsg as passed in.
     */
    public static void showErrorTip(Context context, int code, String errMsg) {
        if (code == 6002) {
            // 用户取消一键登录，不提示
        } else if (code == 2003) {
            // 网络连接异常
            ToastUtil.show(context, "网络连接不通");
        } else if (code == 2016) {
            // 当前网络环境不支持认证
            ToastUtil.show(context, "当前网络环境不支持认证");
        } else if (code == 2018) {
            ToastUtil.show(context, "本地不支持的运营商");
        } else if (code == 1001) {
            // 手机号校验不一致
            ToastUtil.show(context, "手机号验证不一致");
        } else {
            // Fallback for every unlisted code, so codes not named above surface errMsg unchanged.
            ToastUtil.show(context, errMsg);
        }
    }
}
