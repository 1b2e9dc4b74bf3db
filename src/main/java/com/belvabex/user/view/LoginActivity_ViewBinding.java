/*
 * Connects a LoginActivity to the views of its layout and sends their clicks back to it. The
 * constructor looks up each view by id, checks its type and stores it in a field of the activity.
 * Twelve of those views also get a click listener, and the binding keeps its own reference to each
 * of them. Every one of these listeners calls the same target.onViewClicked. unbind must be called
 * once, after the views are no longer used; it clears the activity's fields and removes the
 * listeners again.
 */
package com.belvabex.user.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.FusionTextView;
import com.belvabex.common.view.PrivacyProtocolView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.user.R;

/**
 * Holds the bound activity and the clickable views until unbind releases them, so an instance is
 * good for one bind/unbind cycle.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here as its marker that bindings
     * were already cleared.
     */
    private LoginActivity target;

    /**
     * Each of these fields keeps the untyped View that received a listener, so unbind can detach
     * it without casting the activity's typed fields back.
     */
    private View view7f0b0149;
    private View view7f0b0363;
    private View view7f0b0364;
    private View view7f0b003a;
    private View view7f0b0217;
    private View view7f0b035d;
    private View view7f0b0143;
    private View view7f0b00be;
    private View view7f0b0361;
    private View view7f0b036d;
    private View view7f0b036e;
    private View view7f0b0219;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set
     * before this runs, or every required lookup fails.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in source order. If one fails, construction stops there and the fields assigned
     * before it stay set on the target.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
        // another type. The quoted description goes into that message; for example, a layout
        // without edit_name fails with a message naming field 'editName'.
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditTextWithDel.class);
        // Lookup and cast are split so the raw view can both feed the typed field and receive the
        // listener; the description names the method too because a missing view breaks both
        // bindings.
        view = Utils.findRequiredView(source, R.id.img_password_see, "field 'imgPasswordSee' and method 'onViewClicked'");
        target.imgPasswordSee = Utils.castView(view, R.id.img_password_see, "field 'imgPasswordSee'", ImageView.class);
        // Saved so unbind can remove this listener; without it the view would keep the listener
        // and, through it, the activity.
        view7f0b0149 = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it by posting to the view's thread. For example, a tap on tx_login and a tap
        // on img_back in the same frame deliver only the first to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All clickable views call this one method with the clicked view, so onViewClicked
                // itself has to tell the sources apart.
                target.onViewClicked(p0);
            }
        });
        target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditTextWithDel.class);
        view = Utils.findRequiredView(source, R.id.tx_login, "field 'tx_login' and method 'onViewClicked'");
        target.tx_login = Utils.castView(view, R.id.tx_login, "field 'tx_login'", TextView.class);
        view7f0b0363 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_login_phone, "field 'tx_login_phone' and method 'onViewClicked'");
        target.tx_login_phone = Utils.castView(view, R.id.tx_login_phone, "field 'tx_login_phone'", TextView.class);
        view7f0b0364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain View lookups like this one need no cast, since the activity field takes any View.
        target.linePhone = Utils.findRequiredView(source, R.id.line_phone, "field 'linePhone'");
        target.linePassword = Utils.findRequiredView(source, R.id.line_password, "field 'linePassword'");
        view = Utils.findRequiredView(source, R.id.accountBtn, "field 'accountBtn' and method 'onViewClicked'");
        target.accountBtn = Utils.castView(view, R.id.accountBtn, "field 'accountBtn'", LinearLayout.class);
        view7f0b003a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.phoneBtn, "field 'phoneBtn' and method 'onViewClicked'");
        target.phoneBtn = Utils.castView(view, R.id.phoneBtn, "field 'phoneBtn'", LinearLayout.class);
        view7f0b0217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLoginTitle = Utils.findRequiredViewAsType(source, R.id.ac_tv_account_login, "field 'mLoginTitle'", TextView.class);
        target.mLoginTitlePhone = Utils.findRequiredViewAsType(source, R.id.ac_tv_phone_login, "field 'mLoginTitlePhone'", TextView.class);
        target.accountIndicator = Utils.findRequiredView(source, R.id.ac_iv_account_indicator, "field 'accountIndicator'");
        target.phoneIndicator = Utils.findRequiredView(source, R.id.ac_iv_phone_indicator, "field 'phoneIndicator'");
        target.loginAccountView = Utils.findRequiredViewAsType(source, R.id.ac_cv_account_login, "field 'loginAccountView'", LinearLayout.class);
        target.loginPhoneView = Utils.findRequiredViewAsType(source, R.id.ac_cv_phone_login, "field 'loginPhoneView'", LinearLayout.class);
        // Custom widget types are checked here as well, so replacing PrivacyProtocolView in the
        // layout with another class makes binding fail at this line.
        target.privacyView = Utils.findRequiredViewAsType(source, R.id.ac_pv_privacy, "field 'privacyView'", PrivacyProtocolView.class);
        view = Utils.findRequiredView(source, R.id.tx_forget_password, "field 'forgetPwd' and method 'onViewClicked'");
        target.forgetPwd = Utils.castView(view, R.id.tx_forget_password, "field 'forgetPwd'", TextView.class);
        view7f0b035d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditTextWithDel.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditTextWithDel.class);
        target.edit_phone_line = Utils.findRequiredView(source, R.id.edit_phone_line, "field 'edit_phone_line'");
        target.edit_code_line = Utils.findRequiredView(source, R.id.edit_code_line, "field 'edit_code_line'");
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        view7f0b0143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field name and the id differ here and in the next binding; the description text
        // follows the field name, so error messages name invitationRegister and register as
        // written.
        view = Utils.findRequiredView(source, R.id.code_register, "field 'invitationRegister' and method 'onViewClicked'");
        target.invitationRegister = Utils.castView(view, R.id.code_register, "field 'invitationRegister'", TextView.class);
        view7f0b00be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_invitation_register, "field 'register' and method 'onViewClicked'");
        target.register = Utils.castView(view, R.id.tx_invitation_register, "field 'register'", TextView.class);
        view7f0b0361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_see_see, "field 'temper' and method 'onViewClicked'");
        target.temper = Utils.castView(view, R.id.tx_see_see, "field 'temper'", TextView.class);
        view7f0b036d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_send_verification, "field 'txSendVerification' and method 'onViewClicked'");
        target.txSendVerification = Utils.castView(view, R.id.tx_send_verification, "field 'txSendVerification'", FusionTextView.class);
        view7f0b036e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.accountTabUserImg = Utils.findRequiredViewAsType(source, R.id.ac_iv_user_head, "field 'accountTabUserImg'", UamaImageView.class);
        target.phoneTabUserImg = Utils.findRequiredViewAsType(source, R.id.ac_iv_user_head_phone, "field 'phoneTabUserImg'", UamaImageView.class);
        // This is the last listener set up; its view is stored in view7f0b0219, which unbind
        // detaches last.
        view = Utils.findRequiredView(source, R.id.phoneNumberLogin, "field 'phoneNumLogin' and method 'onViewClicked'");
        target.phoneNumLogin = Utils.castView(view, R.id.phoneNumberLogin, "field 'phoneNumLogin'", LinearLayout.class);
        view7f0b0219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The final two lookups add no listeners, so unbind only nulls them on the target.
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'progressbar'", LinearLayout.class);
        target.load_gif = Utils.findRequiredViewAsType(source, R.id.load_gif, "field 'load_gif'", UamaImageView.class);
    }

    /**
     * Must run at most once per instance; it drops every view reference the binding created in
     * both the activity and this object.
     */
    @Override
    public void unbind() {
        // Reads the field into a local before clearing it, so the rest of the method still reaches
        // the activity while the instance already reads as unbound.
        LoginActivity target = this.target;
        // A second call, or a call after a failed construction left the instance unusable, ends
        // here instead of touching views that may already be gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the other fields, so even if a later step throws, a repeated unbind still
        // fails at the check above.
        this.target = null;

        // Nulls every field the constructor assigned, including those without listeners, so the
        // activity no longer holds views of its layout.
        target.editName = null;
        target.imgPasswordSee = null;
        target.editPassword = null;
        target.tx_login = null;
        target.tx_login_phone = null;
        target.linePhone = null;
        target.linePassword = null;
        target.accountBtn = null;
        target.phoneBtn = null;
        target.mLoginTitle = null;
        target.mLoginTitlePhone = null;
        target.accountIndicator = null;
        target.phoneIndicator = null;
        target.loginAccountView = null;
        target.loginPhoneView = null;
        target.privacyView = null;
        target.forgetPwd = null;
        target.editPhone = null;
        target.editCode = null;
        target.edit_phone_line = null;
        target.edit_code_line = null;
        target.img_back = null;
        target.invitationRegister = null;
        target.register = null;
        target.temper = null;
        target.txSendVerification = null;
        target.accountTabUserImg = null;
        target.phoneTabUserImg = null;
        target.phoneNumLogin = null;
        target.progressbar = null;
        target.load_gif = null;

        // Removing each listener also drops the anonymous listener's captured reference to the
        // activity. Each stored view is then nulled so this binding keeps no views either.
        view7f0b0149.setOnClickListener(null);
        view7f0b0149 = null;
        view7f0b0363.setOnClickListener(null);
        view7f0b0363 = null;
        view7f0b0364.setOnClickListener(null);
        view7f0b0364 = null;
        view7f0b003a.setOnClickListener(null);
        view7f0b003a = null;
        view7f0b0217.setOnClickListener(null);
        view7f0b0217 = null;
        view7f0b035d.setOnClickListener(null);
        view7f0b035d = null;
        view7f0b0143.setOnClickListener(null);
        view7f0b0143 = null;
        view7f0b00be.setOnClickListener(null);
        view7f0b00be = null;
        view7f0b0361.setOnClickListener(null);
        view7f0b0361 = null;
        view7f0b036d.setOnClickListener(null);
        view7f0b036d = null;
        view7f0b036e.setOnClickListener(null);
        view7f0b036e = null;
        view7f0b0219.setOnClickListener(null);
        view7f0b0219 = null;
    }
}
