/*
 * Connects QRCodeActivity's annotated fields and click handlers to views under a source view,
 * which by default is the window's decor view. Each required view is looked up by id, and the
 * lookup fails with the given description if the view is missing. Clickable views get debouncing
 * listeners that call the activity's qRCodeClick, back, refreshQRCode or info. Views that carry
 * listeners are kept in fields so unbind can remove the listeners, and unbind also clears the
 * activity's fields; it may run only once.
 */
package com.belvabex.xflc.main.scan;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class QRCodeActivity_ViewBinding implements Unbinder {
  private QRCodeActivity target;

  /**
   * This and the fields below are kept only so unbind can detach their listeners.
   */
  private View bigLayoutView;

  private View qrCodeView;

  private View qrCodeBigView;

  private View backIconView;

  private View refreshBtnView;

  private View refreshRepeatBtnView;

  private View infoView;

  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    View view;
    // big_layout both fills mBigLayout and takes a click, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.big_layout, "field 'mBigLayout' and method 'qRCodeClick'");
    target.mBigLayout = Utils.castView(view, R.id.big_layout, "field 'mBigLayout'", RelativeLayout.class);
    bigLayoutView = view;
    // ButterKnife's debouncing listener ignores taps that arrive before the previous one has been
    // handled, so a quick double tap does not toggle the overlay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qRCodeClick();
      }
    });
    // A view with no click handler is looked up and cast in one step.
    target.mFailedLayout = Utils.findRequiredViewAsType(source, R.id.failed_layout, "field 'mFailedLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.qr_code, "field 'mQrCode' and method 'qRCodeClick'");
    target.mQrCode = Utils.castView(view, R.id.qr_code, "field 'mQrCode'", SquareLogoImageView.class);
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qRCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_code_big, "field 'mQrCodeBig' and method 'qRCodeClick'");
    target.mQrCodeBig = Utils.castView(view, R.id.qr_code_big, "field 'mQrCodeBig'", SquareLogoImageView.class);
    qrCodeBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qRCodeClick();
      }
    });
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    // A view that has only a handler is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'back'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // refresh_btn and refresh_repeat_btn both end in the same refreshQRCode call.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "method 'refreshQRCode'");
    refreshBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshQRCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_repeat_btn, "method 'refreshQRCode'");
    refreshRepeatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshQRCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.info, "method 'info'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.info();
      }
    });
  }

  @Override
  public void unbind() {
    QRCodeActivity target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the activity's references to the views.
    target.mBigLayout = null;
    target.mFailedLayout = null;
    target.mQrCode = null;
    target.mQrCodeBig = null;
    target.mContent = null;
    target.titleTv = null;

    bigLayoutView.setOnClickListener(null);
    bigLayoutView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    qrCodeBigView.setOnClickListener(null);
    qrCodeBigView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
    refreshRepeatBtnView.setOnClickListener(null);
    refreshRepeatBtnView = null;
    infoView.setOnClickListener(null);
    infoView = null;
  }
}
