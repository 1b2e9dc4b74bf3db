package com.belvabex.common.view;

import android.app.AlertDialog;
import android.content.Context;

import com.belvabex.common.R;

/**
 * Asks where a picture comes from. Type 1 goes straight to the camera, type 2 straight to the
 * album; any other type offers both.
 */
public class CameraAlbumDialog {

    public static void show(Context context, int type, final CameraAlbumChooseListener listener) {
        if (type == 1) {
            listener.camera();
        } else if (type == 2) {
            listener.album();
        } else {
            new AlertDialog.Builder(context)
                    .setItems(new String[]{context.getString(R.string.views_take_photo), context.getString(R.string.views_choose_album)},
                            (dialog, which) -> {
                                if (which == 0) {
                                    listener.camera();
                                } else {
                                    listener.album();
                                }
                            })
                    .show();
        }
    }

    public interface CameraAlbumChooseListener {
        void camera();

        void album();
    }
}
