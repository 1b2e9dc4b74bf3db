/*
 * Shows a centred dialog built from main_scan_fragment_code in DialogStyle, closed by its ok
 * button; QRCodeActivity adds it by tag from its info handler.
 */
package com.belvabex.xflc.main.scan;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.braberel.R;

public class QRCodeInfoFragment extends DialogFragment {

    public static QRCodeInfoFragment newInstance() {
        QRCodeInfoFragment fragment = new QRCodeInfoFragment();
        return fragment;
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built here instead of in onCreateView, so the content view is set on it
        // directly.
        Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);

        View view = LayoutInflater.from(getContext()).inflate(R.layout
                .main_scan_fragment_code, null);
        ButterKnife.bind(this, view);
        // dismiss removes the fragment as well as the dialog.
        view.findViewById(R.id.ok).setOnClickListener(v -> dismiss());
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Centres the dialog window on the screen.
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        return dialog;
    }

}
