package com.belvabex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes a photo with the camera app into a new file of this app; the context is the activity
 * that gets the result.
 */
public class CameraUtils {
    private final Context context;
    private String currentPhotoPath;

    public CameraUtils(Context context) {
        this.context = context;
    }

    public void dispatchTakePictureIntent(int requestCode) throws IOException {
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_";
        File image = File.createTempFile(name, ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        currentPhotoPath = image.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(context, AppUtils.getInstance().getApplicationId() + ".provider", image);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * The file of the last photo asked for.
     */
    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }
}
