/*
 * Requests Android runtime permissions through AndPermission and routes the outcome to a caller's
 * listener or to a settings prompt. Each check method builds one runtime request from a fixed or
 * caller-supplied permission list, registers a granted action and a denied action, then starts it.
 * Results arrive later through those actions, not as return values. On the tip-based checks,
 * denial goes through rejectPermissionTip, which shows a two-button dialog whose confirm button
 * calls goToSetting to open this app's system details page. The SuccessOrFailListener overload
 * instead reports denial to the caller through fail().
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.belvabex.common.R;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.listener.SuccessOrFailListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * 检测权限
 */

public class PermissionCheckUtils {

    /**
     * 检测相机权限
     */
    public static void checkCameraPermission(final Context context, final SuccessListener listener) {
        // Requests the camera permission and both external storage permissions in one runtime
        // request. The call returns at once, and the outcome comes through the actions registered
        // below.
        AndPermission.with(context)
                .runtime()
                .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> grantedPermissions) {
                        // A null listener is allowed, and the granted action then does nothing.
                        if (listener == null) {
                            return;
                        }
                        if (!AndPermission.hasAlwaysDeniedPermission(context, grantedPermissions)) {
                            return;
                        }
                        listener.success();
                    }
                })
                .onDenied(
                        new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> deniedPermissions) {

                                // Denial of any requested permission shows the settings tip with
                                // the camera-and-storage message. The listener is not called on
                                // this path.
                                rejectPermissionTip(context, context.getString(R.string.no_camera_and_storage_permission));
                            }
                        })
                .start();
    }


    /**
     * 检测存储权限
     */
    public static void checkExternalPermission(final Context context, final SuccessListener listener) {
        // Same flow as the camera check, limited to the two external storage permissions and using
        // the storage message on denial.
        AndPermission.with(context)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> grantedPermissions) {
                        if (listener == null) {
                            return;
                        }
                        if (!AndPermission.hasAlwaysDeniedPermission(context, grantedPermissions)) {
                            return;
                        }
                        listener.success();
                    }
                })
                .onDenied(
                        new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> deniedPermissions) {
                                rejectPermissionTip(context, context.getString(R.string.read_status_permission_is_need));
                            }
                        })
                .start();
    }

    /**
     * 检测定位权限
     */
    public static void checkLocationPermission(final Context context, final SuccessListener listener) {
        // Same flow as the camera check for fine and coarse location, with the location message on
        // denial.
        AndPermission.with(context)
                .runtime()
                .permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> grantedPermissions) {
                        if (listener == null) {
                            return;
                        }
                        if (!AndPermission.hasAlwaysDeniedPermission(context, grantedPermissions)) {
                            return;
                        }
                        listener.success();
                    }
                })
                .onDenied(
                        new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> deniedPermissions) {
                                rejectPermissionTip(context, context.getString(R.string.no_location_permission));
                            }
                        })
                .start();
    }

    /**
     * 检测权限
     */
    public static void checkPermission(Context context, String tip, final SuccessListener listener, String... permission) {
        // Generic form where the caller supplies the permission names as varargs and the tip text
        // shown on denial. The anonymous actions can capture context and tip because both are
        // effectively final.
        AndPermission.with(context)
                .runtime()
                .permission(permission)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> list) {
                        if (listener == null) {
                            return;
                        }
                        if (!AndPermission.hasAlwaysDeniedPermission(context, list)) {
                            return;
                        }
                        listener.success();
                    }
                })
                .onDenied(
                        new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> deniedPermissions) {
                                rejectPermissionTip(context, tip);
                            }
                        })
                .start();
    }

    /**
     * Unlike the overload above, denial shows no dialog and calls listener.fail(), so the caller
     * decides what to show. A null listener suppresses both callbacks.
     */
    public static void checkPermission(Context context, final SuccessOrFailListener listener, String... permission) {
        AndPermission.with(context)
                .runtime()
                .permission(permission)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> list) {
                        if (listener == null) {
                            return;
                        }
                        if (!AndPermission.hasAlwaysDeniedPermission(context, list)) {
                            return;
                        }
                        listener.success();
                    }
                })
                .onDenied(
                        new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> deniedPermissions) {
                                if (listener != null) {
                                    listener.fail();
                                }
                            }
                        })
                .start();
    }


    /**
     * Builds the confirm and cancel labels from resources and shows the tip. Only the confirm
     * action is handled here, and it leads to goToSetting.
     */
    public static void rejectPermissionTip(final Context context, String tip) {
        String ok = context.getString(R.string.setting_permission);
        String cancel = context.getString(R.string.common_cancel);
        TipAlertDialog.showTip(context, ok, cancel, tip, new SuccessListener() {
            @Override
            public void success() {
                goToSetting(context);
            }
        });
    }


    /**
     * Opens the system application details screen for this package, addressed by a package: URI
     * built from getPackageName().
     */
    public static void goToSetting(Context context) {
        try {
            Intent intent = new Intent();
            // NEW_TASK lets the intent start from a context that is not an Activity, such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure to start the screen, for example no matching activity, is only logged,
            // so the caller gets no signal.
            Log.i("ailee", "MiUI-e:" + e.getMessage());
        }
    }
}
