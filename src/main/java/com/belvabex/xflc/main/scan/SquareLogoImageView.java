/*
 * Composite view that inflates a layout holding a QR-code image and a logo image. On every measure
 * pass it resizes the logo relative to the width it was given. setImageBitmap sets the QR bitmap
 * and the fixed logo resource together.
 */
package com.belvabex.xflc.main.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.braberel.R;

/**
 * Description : 正方形的ImageView
 */

public class SquareLogoImageView extends RelativeLayout {

    ImageView logo;
    SquareImageView qrCode;

    public SquareLogoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.main_scan_logo, null);
        logo = view.findViewById(R.id.logo);
        qrCode = view.findViewById(R.id.qr_code);
        addView(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The logo is sized to a sixth of the measured width
        int childWidthSize = MeasureSpec.getSize(widthMeasureSpec);

        ViewGroup.LayoutParams layoutParams = logo.getLayoutParams();
        // The logo is kept square: a 600 px width gives a 100 × 100 px logo, and integer division
        // drops the remainder, so 605 px also gives 100.
        layoutParams.height = layoutParams.width = childWidthSize / 6;
        logo.setLayoutParams(layoutParams);
    }

    public void setImageBitmap(Bitmap bitmap) {
        qrCode.setImageBitmap(bitmap);
        // This is the only place the logo image is set, so it appears together with the first QR
        // bitmap.
        logo.setImageResource(R.mipmap.main_green_logo);
    }
}
