/*
 * Delegates permission requests to PermissionCheckUtils, filling in a default refusal tip when the
 * caller passes none.
 */
package com.braberel.uamautil.permission;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.belvabex.common.R;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.listener.SuccessOrFailListener;
import com.belvabex.common.utils.PermissionCheckUtils;

/**
 * Asks for runtime permissions through PermissionCheckUtils. On a refusal the tip is shown with a
 * way to the app's settings; an empty tip gives the default one for that permission.
 */
public class PermissionUtils {

    /**
     * Storage read and write are requested along with the camera, so a refusal of any one of the
     * three counts as refused.
     */
    public static void checkCameraPermission(Context context, String tip, SuccessListener listener) {
        PermissionCheckUtils.checkPermission(context, tipOr(context, tip, R.string.no_camera_and_storage_permission), listener,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void checkExternalPermission(Context context, String tip, SuccessListener listener) {
        PermissionCheckUtils.checkPermission(context, tipOr(context, tip, R.string.read_status_permission_is_need), listener,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Asks for fine and coarse location together.
     */
    public static void checkLocationPermission(Context context, String tip, SuccessListener listener) {
        PermissionCheckUtils.checkPermission(context, tipOr(context, tip, R.string.no_location_permission), listener,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Unlike the three calls above it takes no tip, and the listener hears both success and
     * failure, so the caller decides what to show on refusal.
     */
    public static void checkPermission(Context context, SuccessOrFailListener listener, String... permission) {
        PermissionCheckUtils.checkPermission(context, listener, permission);
    }

    /**
     * Shows the refusal tip directly, with no request made first.
     */
    public static void rejectPermissionTip(Context context, String tip) {
        PermissionCheckUtils.rejectPermissionTip(context, tip);
    }

    /**
     * A null or empty tip gives the resource text instead; for example, checkLocationPermission
     * with "" shows the no_location_permission string, while "Need GPS" is shown exactly as given.
     */
    private static String tipOr(Context context, String tip, int defaultTip) {
        return TextUtils.isEmpty(tip) ? context.getString(defaultTip) : tip;
    }
}
