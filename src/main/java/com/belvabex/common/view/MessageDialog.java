/*
 * Builds and shows the app's modal dialogs through static factory methods: bottom menus, a
 * payment-password pad, one- and two-button prompts, share sheets, a return-time picker, agreement
 * prompts and a list of firms. Several public methods forward to a private builder. The
 * dialog-based ones inflate a layout into a Dialog with R.style.DialogStyle, wire click handlers
 * that report the choice through a small listener interface declared here, size the window from
 * the current orientation and then call show. Nothing is kept between calls. Each call creates a
 * fresh dialog, and all but two return it so the caller can close it later.
 */
package com.belvabex.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.belvabex.common.R;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.listener.SuccessOrFailListener;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.DayUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.paykeyboard.OnPasswordInputFinish;
import com.belvabex.common.view.paykeyboard.PasswordView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Besides the four share codes it has no fields, so calls do not affect one another and every
 * factory builds its views from scratch.
 */
public class MessageDialog {
    /**
     * Codes that both share menus pass to onItemClick, one for each share row. The share menus
     * reuse MenuDialogOnItemClickListener, so these values 1 to 4 overlap the slot numbers that
     * showBottomMenu reports. A listener can only tell them apart by knowing which menu it was
     * given to.
     */
    public static final int WEIXIN_SHARE            = 1;
    public static final int QQ_SHARE                = 2;
    public static final int CIRCLE_SHARE            = 3;
    public static final int CIRCLE_SMS              = 4;

    // 底部列表菜单 Dialog
    public static Dialog showBottomMenu(Context context, String[] fruits, MenuDialogOnItemClickListener menuDialogClickListener) {
        // Forwards unchanged. The number reported to the listener is the 1-based position of the
        // chosen string in fruits.
        return ShowBottomMenuDialog(context, fruits, menuDialogClickListener);
    }

    /**
     * Fills up to four text slots from lists, in order pop_1, pop_2, pop_4, pop_5, and turns on
     * the dividers between them. An array of any other length matches no case, so the slots and
     * dividers keep whatever visibility the layout gives them. A click on a slot reports its
     * 1-based position and then dismisses. pop_3 only dismisses and never reaches the listener.
     */
    private static Dialog ShowBottomMenuDialog(final Context context, String[] lists, final MenuDialogOnItemClickListener menuDialogClickListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        // Inflated without a parent, so the root's size comes from the window sizing below rather
        // than from layout parameters.
        View content = LayoutInflater.from(context).inflate(R.layout.bottom_menu_dialog, null);

        dialog.setContentView(content);

        final TextView cancelButton = (TextView) content.findViewById(R.id.pop_5);
        final TextView topStatuary = (TextView) content.findViewById(R.id.pop_4);
        final TextView deleteButton = (TextView) content.findViewById(R.id.pop_2);
        final TextView modifyButton = (TextView) content.findViewById(R.id.pop_1);
        final TextView bottomStatuary = (TextView) content.findViewById(R.id.pop_3);

        final View bottomDivider = content.findViewById(R.id.popup_window_bottom_divider1);
        final View bottomDivider2 = content.findViewById(R.id.popup_window_bottom_divider2);
        final View bottomDivider3 = content.findViewById(R.id.popup_window_bottom_divider3);

        // Each case shows one more slot than the one before, plus the divider above it. With three
        // strings the third lands in pop_4, which still reports 3 when tapped.
        switch (lists.length) {
            case 1:
                modifyButton.setVisibility(View.VISIBLE);
                modifyButton.setText(lists[0]);
                break;
            case 2:
                bottomDivider.setVisibility(View.VISIBLE);
                modifyButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                modifyButton.setText(lists[0]);
                deleteButton.setText(lists[1]);
                break;
            case 3:
                bottomDivider.setVisibility(View.VISIBLE);
                bottomDivider2.setVisibility(View.VISIBLE);
                modifyButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                topStatuary.setVisibility(View.VISIBLE);
                modifyButton.setText(lists[0]);
                deleteButton.setText(lists[1]);
                topStatuary.setText(lists[2]);
                break;
            case 4:
                bottomDivider.setVisibility(View.VISIBLE);
                bottomDivider2.setVisibility(View.VISIBLE);
                bottomDivider3.setVisibility(View.VISIBLE);
                modifyButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                topStatuary.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                modifyButton.setText(lists[0]);
                deleteButton.setText(lists[1]);
                topStatuary.setText(lists[2]);
                cancelButton.setText(lists[3]);
                break;
        }

        // Listeners go on all four slots whatever the array length, so the reported number depends
        // only on which slot was tapped. The callback runs before dismiss.
        modifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(1);
                dialog.dismiss();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(2);
                dialog.dismiss();
            }
        });
        topStatuary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(3);
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(4);
                dialog.dismiss();
            }
        });
        // No text is set on pop_3 here. It acts as a plain close row with whatever text the layout
        // gives it.
        bottomStatuary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Landscape uses half of getDisplayHeight and portrait the full getDisplayWidth. For
        // example, a display height of 1080 in landscape gives a menu 540 pixels wide. BOTTOM
        // gravity anchors the window to the lower edge, and the window animation is set before
        // show so that it applies to this appearance.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //根据屏幕方向设置宽度
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = DeviceUtils.getDisplayHeight(context) / 2;
        } else {
            params.width = DeviceUtils.getDisplayWidth(context); // 设置dialog的宽度为当前手机屏幕的宽度;
        }
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_in);
        dialog.show();
        return dialog;
    }

    public interface MenuDialogOnItemClickListener {
        void onItemClick(final int item);
    }

    /**
     * Forwards unchanged. display decides whether the forget-password link is shown.
     */
    public static Dialog showPasswordDialog(Context context, String tips, boolean display, DialogPasswordCompeletedListener tlistener) {
        return ShowPasswordDialog(context, tips, display, tlistener);
    }

    /**
     * Shows the PasswordView pad at the bottom edge. Finishing input reports type 0 with the
     * entered text. Tapping the forget link reports type 1 with whatever the view holds at that
     * moment. Both paths dismiss before calling the listener. The close icon dismisses with no
     * callback, so the listener hears nothing when the user backs out that way.
     */
    private static Dialog ShowPasswordDialog(final Context context, String title, boolean forget, final DialogPasswordCompeletedListener listener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        View content = LayoutInflater.from(context).inflate(R.layout.pay_password_layout, null);
        dialog.setContentView(content);

        final PasswordView pwdView = (PasswordView) content.findViewById(R.id.pwd_view);
        // INVISIBLE rather than GONE keeps the link's space in the layout, so the pad keeps the
        // same height with or without the link.
        pwdView.getForgetTextView().setVisibility(forget ? View.VISIBLE : View.INVISIBLE);
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {

            @Override
            public void inputFinish() {
                // By the time confirm runs the dialog is already dismissed, so the listener can
                // open another dialog without this one still on top.
                dialog.dismiss();
                listener.confirm(0, pwdView.getStrPassword());
            }
        });
        pwdView.getCancelImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        pwdView.getForgetTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.confirm(1, pwdView.getStrPassword());
            }
        });

        // Here the landscape width is the full getDisplayHeight, unlike the bottom menu, which
        // uses half of it.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //根据屏幕方向设置宽度
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = DeviceUtils.getDisplayHeight(context);
        } else {
            params.width = DeviceUtils.getDisplayWidth(context); // 设置dialog的宽度为当前手机屏幕的宽度;
        }
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        return dialog;
    }

    /**
     * The password argument comes from getStrPassword at the moment of the event. For type 1 it is
     * whatever the view holds so far, which need not be a complete entry.
     */
    public interface DialogPasswordCompeletedListener {
        //0代表输入完成，1代表忘记密码
        public void confirm(int type, String password);
    }

    /**
     * The four-text variant passes a null note, which hides the note line.
     */
    public static Dialog showDoubleConfirmDialog(Context context, String title, String message, String btnConfirm, String btnCancel, DialogDoubleConfirmClickListener listener) {
        return ShowDoubleConfirmDialog(context, title, message, null, btnConfirm, btnCancel, listener);
    }

    public static Dialog showDoubleConfirmDialog(Context context, String title, String message, String note, String btnConfirm, String btnCancel, DialogDoubleConfirmClickListener listener) {
        return ShowDoubleConfirmDialog(context, title, message, note, btnConfirm, btnCancel, listener);
    }

    /**
     * A two-button prompt using tips_dialog. setCancelable(false) blocks back-press and
     * outside-touch dismissal, so one of the buttons must be pressed. An empty or null title or
     * note hides its view. Cancel reports 0 and then dismisses. Confirm dismisses and then reports
     * 1, so on the confirm path the dialog is already gone when the listener runs.
     */
    private static Dialog ShowDoubleConfirmDialog(final Context context, String title, String message, String note, String btnConfirm, String btnCancel, final DialogDoubleConfirmClickListener dialogConfirmClickListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        View content = LayoutInflater.from(context).inflate(R.layout.tips_dialog, null);
        dialog.setContentView(content);
        TextView tips_content = (TextView) content.findViewById(R.id.tv_true_false_content);
        tips_content.setText(message);

        TextView tv_tips_dialog_title = (TextView) content.findViewById(R.id.tv_tips_dialog_title);
        TextView tv_note = (TextView) content.findViewById(R.id.tv_note);
        final TextView true_false_cancel = (TextView) content.findViewById(R.id.tv_true_false_cancel);
        final TextView true_false_sure = (TextView) content.findViewById(R.id.tv_true_false_sure);

        if (TextUtils.isEmpty(title)) {
            tv_tips_dialog_title.setVisibility(View.GONE);
        } else {
            tv_tips_dialog_title.setText(title);
        }
        if (TextUtils.isEmpty(note)) {
            tv_note.setVisibility(View.GONE);
        } else {
            tv_note.setVisibility(View.VISIBLE);
            tv_note.setText(note);
        }

        // The cancel text colour is forced to common_color_main, overriding whatever the layout
        // sets for that view.
        true_false_cancel.setTextColor(context.getResources().getColor(com.belvabex.common.R.color.common_color_main));
        true_false_cancel.setText(btnCancel);
        true_false_sure.setText(btnConfirm);
        true_false_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogConfirmClickListener.confirm(0);
                dialog.dismiss();
            }
        });
        true_false_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogConfirmClickListener.confirm(1);
            }
        });
        // Width is 7/9 of the orientation's reference size. Multiplying before dividing keeps
        // integer precision, e.g. 1080 * 7 = 7560 and 7560 / 9 = 840. No gravity is set here, so
        // placement comes from the dialog's style and defaults.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //根据屏幕方向设置宽度
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = DeviceUtils.getDisplayHeight(context) * 7 / 9;
        } else {
            params.width = DeviceUtils.getDisplayWidth(context) * 7 / 9;
        }
        window.setAttributes(params);
        dialog.show();
        return dialog;
    }

    /**
     * Shared by both showDoubleConfirmDialog overloads.
     */
    public interface DialogDoubleConfirmClickListener {
        //0代表取消，1代表确定
        public void confirm(int type);
    }

    /**
     * Forwards unchanged. The four flags decide which share rows appear.
     */
    public static Dialog showShareMenu(Context context, boolean isWeixin, boolean isQq, boolean isCircle, boolean isSms, MenuDialogOnItemClickListener listener) {
        return ShowShareMenuDialog(context, isWeixin, isQq, isCircle, isSms, listener);
    }

    /**
     * positions is one of the codes handled by the switch in the private builder. Any other value
     * leaves the rows as inflated.
     */
    public static Dialog showShareMenuWithImgMsg(Context context, int positions, MenuDialogOnItemClickListener listener) {
        return ShowShareMenuDialogWithImgMsg(context, positions, listener);
    }

    /**
     * Uses invite_share2 and sets each row's visibility from its flag, so with all four false the
     * sheet shows no rows. Each row reports its share code and then dismisses.
     */
    private static Dialog ShowShareMenuDialog(final Context context, boolean isWeixin, boolean isQq, boolean isCircle, boolean isSms, final MenuDialogOnItemClickListener menuDialogClickListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        View content = LayoutInflater.from(context).inflate(R.layout.invite_share2, null);
        LinearLayout mWeixin = (LinearLayout) content.findViewById(R.id.share_weixin);
        LinearLayout mQq = (LinearLayout) content.findViewById(R.id.share_qq);
        LinearLayout mCircle = (LinearLayout) content.findViewById(R.id.share_circle);
        LinearLayout mSms = (LinearLayout) content.findViewById(R.id.share_sms);
        mWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(WEIXIN_SHARE);
                dialog.dismiss();
            }
        });
        mQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(QQ_SHARE);
                dialog.dismiss();
            }
        });
        mCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(CIRCLE_SHARE);
                dialog.dismiss();
            }
        });
        mSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(CIRCLE_SMS);
                dialog.dismiss();
            }
        });

        // Visibility can be changed before setContentView because the views already exist once
        // inflated. A false flag gives GONE, so the remaining rows close up rather than leave
        // gaps.
        mWeixin.setVisibility(isWeixin ? View.VISIBLE : View.GONE);
        mQq.setVisibility(isQq ? View.VISIBLE : View.GONE);
        mCircle.setVisibility(isCircle ? View.VISIBLE : View.GONE);
        mSms.setVisibility(isSms ? View.VISIBLE : View.GONE);

        dialog.setContentView(content);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //根据屏幕方向设置宽度
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = DeviceUtils.getDisplayHeight(context);
        } else {
            params.width = DeviceUtils.getDisplayWidth(context); // 设置dialog的宽度为当前手机屏幕的宽度;
        }
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        // Landscape width is the full getDisplayHeight. The window animation is
        // Menu_PopuWindow_style, not the style the bottom menu uses.
        window.setWindowAnimations(R.style.Menu_PopuWindow_style);
        dialog.show();
        return dialog;
    }

    /**
     * Uses invite_share rather than invite_share2. It only hides rows according to positions, so
     * rows the switch does not touch keep the visibility the layout gives them.
     */
    private static Dialog ShowShareMenuDialogWithImgMsg(final Context context, int positions, final MenuDialogOnItemClickListener menuDialogClickListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        View content = LayoutInflater.from(context).inflate(R.layout.invite_share, null);
        LinearLayout mWeixin = (LinearLayout) content.findViewById(R.id.share_weixin);
        LinearLayout mQq = (LinearLayout) content.findViewById(R.id.share_qq);
        LinearLayout mCircle = (LinearLayout) content.findViewById(R.id.share_circle);
        LinearLayout mSms = (LinearLayout) content.findViewById(R.id.share_sms);
        mWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(WEIXIN_SHARE);
                dialog.dismiss();
            }
        });
        mQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(QQ_SHARE);
                dialog.dismiss();
            }
        });
        mCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(CIRCLE_SHARE);
                dialog.dismiss();
            }
        });
        mSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDialogClickListener.onItemClick(CIRCLE_SMS);
                dialog.dismiss();
            }
        });
       /*0代表显示短信按钮
        *1代表隐藏朋友圈和QQ按钮
        *2代表隐藏朋友圈按钮
        *3代表隐藏短信和QQ按钮
        */
        switch (positions) {
            // Case 0 only forces the SMS row visible and hides nothing. A value outside 0 to 3
            // changes no row.
            case 3:
                mSms.setVisibility(View.GONE);
                mQq.setVisibility(View.GONE);
                break;
            case 1:
                mCircle.setVisibility(View.GONE);
                mQq.setVisibility(View.GONE);
                break;
            case 2:
                mCircle.setVisibility(View.GONE);
                break;
            case 0:
                mSms.setVisibility(View.VISIBLE);
                break;

        }
        // Content is attached after the visibility changes. Sizing, gravity and animation match
        // ShowShareMenuDialog.
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //根据屏幕方向设置宽度
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = DeviceUtils.getDisplayHeight(context);
        } else {
            params.width = DeviceUtils.getDisplayWidth(context); // 设置dialog的宽度为当前手机屏幕的宽度;
        }
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Menu_PopuWindow_style);
        dialog.show();
        return dialog;
    }

    /**
     * 创建一个Dialog 提示用户授权
     *
     * @param context
     * @param title
     * @param message
     * @param dialogConfirmClickListener
     */
    public static void ShowOauthDialog(final Context context, String title, String message,
                                       final MessageDialog.DoubleButtonClickListener dialogConfirmClickListener) {
        // A non-cancelable two-button prompt built with UMAlertDialog.UMBuilder. By default it
        // takes its title from introduce_smart_open_door and its message from tips_authentication
        // formatted around app_nick_name. The negative button dismisses and then calls cancel; the
        // positive button dismisses and then calls confirm. Nothing is returned, so the caller
        // cannot close the dialog from outside.
        AlertDialog.Builder builder = new UMAlertDialog.UMBuilder(context)
                .setTitle(R.string.introduce_smart_open_door)
                .setMessage(String.format(context.getString(R.string.tips_authentication),
                        context.getString(R.string.app_nick_name)))
                .setNegativeButton(R.string.think_about, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialogConfirmClickListener.cancel();
                    }
                })
                .setPositiveButton(R.string.goto_auther, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialogConfirmClickListener.confirm();
                    }
                }).setCancelable(false);
        // The resource title stays unless title is non-empty. The resource message stays unless
        // message is non-empty.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        // show on the builder creates the dialog and shows it in one step.
        builder.show();
    }

    /**
     * Forwards unchanged.
     */
    public static Dialog showSingleConfirmDialog(Context context, String title, String message, String btnconfirm, DialogConfirmClickListener dialogConfirmClickListener) {
        return ShowSingleConfirmDialog(context, title, message, btnconfirm, dialogConfirmClickListener);
    }

    /**
     * A one-button prompt using single_tips_dialog that back press and outside touches cannot
     * close. The title view hides when the title is empty. The button dismisses and then calls
     * confirm. Width follows the two-button prompt, e.g. 7/9 of 1080 is 840.
     */
    private static Dialog ShowSingleConfirmDialog(final Context context, String title, String message, String btnconfirm, final DialogConfirmClickListener dialogConfirmClickListener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        View content = LayoutInflater.from(context).inflate(R.layout.single_tips_dialog, null);
        dialog.setContentView(content);
        TextView tips_content = (TextView) content.findViewById(R.id.tv_true_false_content);
        tips_content.setText(message);

        TextView tv_tips_dialog_title = (TextView) content.findViewById(R.id.tv_tips_dialog_title);
        final TextView true_false_sure = (TextView) content.findViewById(R.id.tv_true_false_sure);

        if (TextUtils.isEmpty(title)) {
            tv_tips_dialog_title.setVisibility(View.GONE);
        } else {
            tv_tips_dialog_title.setText(title);
        }

        true_false_sure.setText(btnconfirm);
        true_false_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogConfirmClickListener.confirm();
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //根据屏幕方向设置宽度
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = DeviceUtils.getDisplayHeight(context) * 7 / 9;
        } else {
            params.width = DeviceUtils.getDisplayWidth(context) * 7 / 9;
        }
        window.setAttributes(params);
        dialog.show();
        return dialog;
    }

    /**
     * Used by ShowOauthDialog: the negative button maps to cancel and the positive button to
     * confirm.
     */
    public interface DoubleButtonClickListener {
        public void confirm();

        public void cancel();
    }

    /**
     * Used by showSingleConfirmDialog. confirm runs after the dialog has been dismissed.
     */
    public interface DialogConfirmClickListener {
        public void confirm();
    }

    /**
     * 选择预计归还时间的弹框
     *
     * @param context
     * @param dateList
     * @param currentHour
     * @param currentMinute
     * @param dialogConfirmClickListener
     */
    public static Dialog ShowBorrowTimeDialog(final Context context, final List<String> dateList, final int currentHour, final int currentMinute, final DialogBorrowConfirmClickListener dialogConfirmClickListener) {
        // Three NumberPickers choose a date label, an hour and a minute. The earliest allowed time
        // comes from the first entry of dateList together with currentHour and currentMinute. On
        // the first date the hour range starts at currentHour, and on that hour the minute range
        // starts at currentMinute. Any other date or hour opens the full 0 to 23 and 0 to 59
        // ranges. Back press and outside touches cannot close the dialog.
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        View content = LayoutInflater.from(context).inflate(R.layout.time_picker_dialog, null);
        dialog.setContentView(content);
        TextView tv_tips_dialog_title = (TextView) content.findViewById(R.id.tv_tips_dialog_title);
        final TextView true_false_cancel = (TextView) content.findViewById(R.id.tv_true_false_cancel);
        final TextView true_false_sure = (TextView) content.findViewById(R.id.tv_true_false_sure);
        final NumberPicker mDateSpinner = (NumberPicker) content.findViewById(R.id.np_date);
        mDateSpinner.setFocusable(true);
        mDateSpinner.setFocusableInTouchMode(true);
        mDateSpinner.setMinValue(0);
        // dateList must hold at least one entry. Its size sets the largest index, and
        // dateList.get(0) below becomes the minimum date.
        mDateSpinner.setMaxValue(dateList.size() - 1);
        mDateSpinner.setDisplayedValues(dateList.toArray(new String[dateList.size()]));
        // findInput finds the picker's inner text field. Its text is later read to build the
        // result, and making it unfocusable stops it from taking keyboard focus, so values change
        // only through the picker.
        final EditText dataInput = findInput(mDateSpinner);
        dataInput.setFocusable(false);

        final NumberPicker mHourSpinner = (NumberPicker) content.findViewById(R.id.np_hour);
        mHourSpinner.setFocusable(true);
        mHourSpinner.setFocusableInTouchMode(true);
        // The maximum is set first, then the minimum, then the value, so the picker starts at
        // currentHour. The labels from DayUtils are built with the same lower bound and go in
        // after the range is fixed.
        mHourSpinner.setMaxValue(23);
        mHourSpinner.setMinValue(currentHour);
        mHourSpinner.setValue(currentHour);
        final EditText hourInput = findInput(mHourSpinner);
        hourInput.setFocusable(false);
        List<String> hourList = DayUtils.getHourAllList(currentHour);
        mHourSpinner.setDisplayedValues(hourList.toArray(new String[hourList.size()]));

        final NumberPicker mMinuteSpinner = (NumberPicker) content.findViewById(R.id.np_minute);
        mMinuteSpinner.setFocusable(true);
        mMinuteSpinner.setFocusableInTouchMode(true);
        mMinuteSpinner.setMaxValue(59);
        mMinuteSpinner.setMinValue(currentMinute);
        mMinuteSpinner.setValue(currentMinute);
        final EditText mMinuteInput = findInput(mMinuteSpinner);
        mMinuteInput.setFocusable(false);
        List<String> minuteList = DayUtils.getMinuteAllList(currentMinute);
        mMinuteSpinner.setDisplayedValues(minuteList.toArray(new String[minuteList.size()]));
        // minDate and defaultDate hold the same string. The date listener compares against one and
        // the hour listener against the other. The comparison is by label and ignores case, so any
        // later entry equal to the first would get the first date's limits too.
        final String minDate = dateList.get(0);
        final String defaultDate = minDate;
        mDateSpinner.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                try {
                    //小时边界的判断
                    int min = 0;
                    // Example with currentHour 14 and currentMinute 30: moving to index 1 gives a
                    // minimum of 0 for both hour and minute. Moving back to index 0 gives an hour
                    // minimum of 14, and a minute minimum of 30 only if the hour picker then shows
                    // 14.
                    if (dateList.get(newVal).equalsIgnoreCase(minDate)) {
                        min = currentHour;
                    } else {
                        min = 0;
                    }
                    // The two branches run their steps in opposite orders. When the minimum drops
                    // to 0, the labels rebuilt from 0 go in before the range widens. When it
                    // rises, the range narrows before the labels rebuilt from the new minimum go
                    // in.
                    if (min == 0) {
                        List<String> hourList = DayUtils.getHourAllList(min);
                        mHourSpinner.setDisplayedValues(hourList.toArray(new String[hourList.size()]));
                        mHourSpinner.setMinValue(min);
                    } else {
                        mHourSpinner.setMinValue(min);
                        List<String> hourList = DayUtils.getHourAllList(min);
                        mHourSpinner.setDisplayedValues(hourList.toArray(new String[hourList.size()]));
                    }

                    //分钟边界的判断
                    int min2 = 0;
                    // getValue is read after the hour minimum was reset. NumberPicker moves a
                    // value below a new minimum up to that minimum, so an hour pushed up to
                    // currentHour also brings the minute limit into force.
                    if (dateList.get(newVal).equalsIgnoreCase(minDate) && mHourSpinner.getValue() == currentHour) {
                        min2 = currentMinute;

                    } else {
                        min2 = 0;
                    }
                    if (min2 == 0) {
                        List<String> minuteList = DayUtils.getMinuteAllList(min2);
                        mMinuteSpinner.setDisplayedValues(minuteList.toArray(new String[minuteList.size()]));
                        mMinuteSpinner.setMinValue(min2);
                    } else {
                        mMinuteSpinner.setMinValue(min2);
                        List<String> minuteList = DayUtils.getMinuteAllList(min2);
                        mMinuteSpinner.setDisplayedValues(minuteList.toArray(new String[minuteList.size()]));
                    }

                } catch (Exception p) {
                    p.printStackTrace();
                }
            }
        });
        // Only the minute range depends on the hour. It starts at currentMinute when both the
        // first date and currentHour are selected, otherwise at 0.
        mHourSpinner.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                try {
                    //分钟边界的判断
                    int min2 = 0;
                    if (dateList.get(mDateSpinner.getValue()).equalsIgnoreCase(defaultDate) && mHourSpinner.getValue() == currentHour) {
                        min2 = currentMinute;
                    } else {
                        min2 = 0;
                    }
                    if (min2 == 0) {
                        List<String> minuteList = DayUtils.getMinuteAllList(min2);
                        mMinuteSpinner.setDisplayedValues(minuteList.toArray(new String[minuteList.size()]));
                        mMinuteSpinner.setMinValue(min2);
                    } else {
                        mMinuteSpinner.setMinValue(min2);
                        List<String> minuteList = DayUtils.getMinuteAllList(min2);
                        mMinuteSpinner.setDisplayedValues(minuteList.toArray(new String[minuteList.size()]));
                    }

                } catch (Exception p) {
                    p.printStackTrace();
                }
            }
        });

        // Cancel dismisses with no callback.
        true_false_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        true_false_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds "date HH:mm" from the three pickers' visible texts and parses it with
                // yyyy-MM-dd HH:mm, so the labels must fit that pattern for the check to run. The
                // current time is formatted and parsed with the same pattern, which drops its
                // seconds so both sides compare at minute precision.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String today = sdf.format(new Date(System.currentTimeMillis()));
                String input = dataInput.getText().toString() + " " + hourInput.getText().toString() + ":" + mMinuteInput.getText().toString();
                try {
                    Date d1 = sdf.parse(today);
                    Date d2 = sdf.parse(input);
                    long todayTime = d1.getTime();
                    long inputTime = d2.getTime();
                    // Only a strictly later time passes. With the clock at 14:30:45 the comparison
                    // uses 14:30, so picking 14:30 is equal and shows the toast, while 14:31
                    // passes and is sent to the listener as that same input string.
                    if (inputTime > todayTime) {
                        dialog.dismiss();
                        dialogConfirmClickListener.confirm(input);
                    } else {
                        ToastUtil.show(context, "预计归还时间不能小于当前时间");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        // Width is 8/9 of the reference size, e.g. 1080 * 8 / 9 = 960.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //根据屏幕方向设置宽度
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = DeviceUtils.getDisplayHeight(context) * 8 / 9;
        } else {
            params.width = DeviceUtils.getDisplayWidth(context) * 8 / 9;
        }
        window.setAttributes(params);
        dialog.show();
        return dialog;
    }

    // 递归查找 ViewGroup 中的第一个 EditText
    private static EditText findInput(ViewGroup np) {
        // Searches depth first, so a nested ViewGroup is searched completely before later siblings
        // are looked at. It returns the first EditText found in child order, and null when none
        // exists anywhere below np.
        int count = np.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = np.getChildAt(i);
            if (child instanceof ViewGroup) {
                EditText found = findInput((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            } else if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return null;
    }

    /**
     * Receives the checked yyyy-MM-dd HH:mm string exactly as it was built from the pickers.
     */
    public interface DialogBorrowConfirmClickListener {
        public void confirm(String endTime);
    }

    /**
     * 同意用户协议和隐私政策的提示框
     */
    public static Dialog ShowAgreeAndPrivacyDialog(final Context context, SuccessOrFailListener listener) {
        // A non-cancelable agreement prompt whose two texts are formatted around app_name.
        // Agreeing requires the PrivacyProtocolView box to be checked. Refusing hides this dialog
        // and opens a second confirmation. That confirmation's success path brings this dialog
        // back; its fail path dismisses it and reports fail to the caller.
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        View content = LayoutInflater.from(context).inflate(R.layout.agreement_privacy_dialog, null);
        final TextView true_false_cancel = (TextView) content.findViewById(R.id.tv_true_false_cancel);
        final TextView true_false_sure = (TextView) content.findViewById(R.id.tv_true_false_sure);
        ((TextView) content.findViewById(R.id.tv_true_false_content)).setText(String.format(context.getString(R.string.common_user_agreement_privacy_content_update), context.getString(R.string.app_name)));
        ((TextView) content.findViewById(R.id.tip)).setText(String.format(context.getString(R.string.read_tip), context.getString(R.string.app_name)));
        PrivacyProtocolView privacyView = (PrivacyProtocolView) content.findViewById(R.id.privacy_protocol_view);
        // An unchecked box only shows a toast and the dialog stays. When the box is checked,
        // listener.success runs first, then PreferenceUtils.agreePrivacyPolicy is called, and
        // dismiss comes last.
        true_false_sure.setOnClickListener(v -> {
            if (!privacyView.isChecked()) {
                ToastUtil.show(context, R.string.common_no_permission);
                return;
            }
            if (listener != null) {
                listener.success();
            }
            PreferenceUtils.agreePrivacyPolicy();
            dialog.dismiss();
        });
        true_false_cancel.setOnClickListener(v -> {
            // hide rather than dismiss keeps this dialog alive, so success in the second dialog
            // can show it again with the same views and checkbox state.
            dialog.hide();
            showSecondSureDialog(context, new SuccessOrFailListener() {
                @Override
                public void success() {
                    dialog.show();
                }

                @Override
                public void fail() {
                    dialog.dismiss();
                    if (null != listener) {
                        listener.fail();
                    }
                }
            });
        });
        dialog.setContentView(content);

        Window window = dialog.getWindow();
        // Size is recomputed on every layout change of the content, because the cap depends on the
        // measured height. In portrait the width is 5/6 of AppUtils width and the height is capped
        // at half of AppUtils height; landscape swaps the two sources. Example: width 1080 and
        // height 1920 give a width of 900, and content measured at 1200 exceeds 960, so the height
        // becomes 960.
        content.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            WindowManager.LayoutParams params = window.getAttributes();
            int height1 = content.getMeasuredHeight();
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.width = AppUtils.getInstance().getHeight() * 5 / 6;
                if (height1 > (AppUtils.getInstance().getWidth() / 2)) {
                    params.height = AppUtils.getInstance().getWidth() / 2;
                }
            } else {
                params.width = AppUtils.getInstance().getWidth() * 5 / 6;
                if (height1 > (AppUtils.getInstance().getHeight() / 2)) {
                    params.height = AppUtils.getInstance().getHeight() / 2;
                }
            }
            window.setAttributes(params);
        });
        // Gravity is set once, before show. Only the size follows the layout listener.
        window.setGravity(Gravity.CENTER);
        dialog.show();
        return dialog;
    }

    /**
     * The second confirmation after a refusal. Each button dismisses and then calls success or
     * fail, and the caller's listener decides what happens to the first dialog. Nothing is
     * returned, and the dialog is not cancelable, so only these two buttons close it.
     */
    private static void showSecondSureDialog(Context context, SuccessOrFailListener listener) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        View content = LayoutInflater.from(context).inflate(R.layout.agreement_privacy_second_dialog, null);
        final TextView true_false_cancel = (TextView) content.findViewById(R.id.tv_true_false_cancel);
        final TextView true_false_sure = (TextView) content.findViewById(R.id.tv_true_false_sure);
        true_false_sure.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.success();
            }
        });
        true_false_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (null != listener) {
                listener.fail();
            }
        });
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width follows the first dialog's 5/6 rule, e.g. 900 for a reference of 1080, but no
        // height cap is applied.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = AppUtils.getInstance().getHeight() * 5 / 6;
        } else {
            params.width = AppUtils.getInstance().getWidth() * 5 / 6;
        }
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * 查看物业、服务政策提示框
     */
    public static Dialog ShowAgreeAndServerPolicyDialog(final Context context, IconBean bean, PrivacyListener listener) {
        // An agreement prompt titled with bean.getCustomName(). Tapping the agreement text calls
        // checkPolicy, tapping the checkbox row toggles the box, and agreeing needs the box
        // ticked. Cancel calls reject without dismissing, so closing the dialog after a reject is
        // left to the listener.
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(false);
        View content = LayoutInflater.from(context).inflate(R.layout.agreement_server_policy_dialog, null);
        TextView tv_tips_dialog_title = (TextView) content.findViewById(R.id.tv_tips_dialog_title);
        tv_tips_dialog_title.setText(bean.getCustomName());
        final TextView tx_agreement = (TextView) content.findViewById(R.id.tx_agreement);
        final TextView true_false_cancel = (TextView) content.findViewById(R.id.tv_true_false_cancel);
        final TextView true_false_sure = (TextView) content.findViewById(R.id.tv_true_false_sure);
        LinearLayout linearLayout = (LinearLayout) content.findViewById(R.id.cb_agreement_layout);
        final AppCompatCheckBox cb_agreement = (AppCompatCheckBox) content.findViewById(R.id.cb_agreement);
        tx_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.checkPolicy();
                }
            }
        });
        true_false_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unticked box shows a toast and keeps the dialog open. A ticked box calls
                // agree before dismiss.
                if (cb_agreement.isChecked()) {
                    if (listener != null) {
                        listener.agree();
                        dialog.dismiss();
                    }
                } else {
                    ToastUtil.show(context, "请同意用户协议和隐私政策");
                }
            }
        });
        true_false_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.reject();
                }
            }
        });
        // A click anywhere on the row that is not taken by the checkbox itself flips the box,
        // giving the label a larger tap target.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_agreement.setChecked(!cb_agreement.isChecked());
            }
        });
        dialog.setContentView(content);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //根据屏幕方向设置宽度
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Width is 5/6 of the reference size, e.g. 1080 * 5 / 6 = 900, centred on screen.
            params.width = DeviceUtils.getDisplayHeight(context) * 5 / 6;
        } else {
            params.width = DeviceUtils.getDisplayWidth(context) * 5 / 6;
        }
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        dialog.show();
        return dialog;
    }

    /**
     * Implemented by callers of ShowAgreeAndServerPolicyDialog. agree runs before dismissal, and
     * reject runs with the dialog still showing.
     */
    public interface PrivacyListener {
        public void checkPolicy();

        public void agree();

        public void reject();
    }

    /**
     * Lists the express firms that may carry a scanned waybill; "其他" lets the user pick another.
     */
    public static Dialog showChooseEms(Context context, List<String> firms, EmsItemClickListener listener) {
        // which is the index into firms in list order. AlertDialog closes itself after an item or
        // button tap. The builder leaves it cancelable, so a back press closes it without calling
        // any listener method.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(firms.toArray(new String[0]), (d, which) -> listener.confirm(which))
                .setNeutralButton("其他", (d, which) -> listener.chooseOther())
                .setNegativeButton(R.string.common_cancel, (d, which) -> listener.cancel())
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * chooseOther comes from the neutral button, confirm from a list row and cancel from the
     * negative button.
     */
    public interface EmsItemClickListener {
        void chooseOther();

        void confirm(int position);

        void cancel();
    }
}
