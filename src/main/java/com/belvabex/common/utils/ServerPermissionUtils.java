/*
 * Reacts to server response statuses with a dialog or a toast, and wipes a signed-in user's local
 * state on logout. handResult reads the status, message and message code from a BaseResp and
 * branches on the status. clearUserInfo removes the push and session preferences and deletes the
 * push alias. It then clears the cached user id and sends the user to the login screen in a fresh
 * task.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.jpush.android.api.JPushInterface;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.R;
import com.belvabex.common.constant.DataConstants;

public class ServerPermissionUtils {

	//处理状态码 根据需求判断是否返回BaseResp的消息
	public static boolean handResult(Context context, BaseResp baseResp) {
		boolean result = false;
		String status = StringUtils.newString(baseResp.getStatus());
		String msg = StringUtils.newString(baseResp.getMsg());
		String msgCode = StringUtils.newString(baseResp.getMsgCode());
		// The bundle passes all three fields to the dialog activity under the keys status, message
		// and msgCode.
		Bundle bundle = new Bundle();
		bundle.putString("status", status);
		bundle.putString("message", msg);
		bundle.putString("msgCode", msgCode);
		switch (status) {
			case "100":
				Log.d("ApiStatusInterceptor", "intercept: " + status);
				result = false;
				break;
			case "102":
				ArouterUtils.startActivity("/uama_main/PermissionDialogActivity", bundle);
				result = true;
				break;
			case "108":
			case "109":
				ArouterUtils.startActivity("/uama_main/PermissionDialogActivity", bundle);
				result = false;
				break;
			case "-2"://服务器异常
				ToastUtil.show(context, R.string.net_server_error);
				result = false;
				break;
			default:
				// Any other status shows the server's message, or a generic retry text when that
				// message is empty.
				ToastUtil.show(context, TextUtils.isEmpty(msg) ? context.getString(R.string.loading_failure_retry_after) : msg);
				result = false;
				break;
		}
		return result;
	}

	//上传设置的pushID
	public static void uploadRegistrationID(Context context) {

	}

	public static void clearJPushLinkResult() {
		PreferenceUtils.removePreference(AppUtils.getAppContext(), PreferenceUtils.getAlias());
		PreferenceUtils.removePreference(AppUtils.getAppContext(), PreferenceUtils.getRegistrationID());
		PreferenceUtils.removePreference(AppUtils.getAppContext(), "RegistrationID");
	}

	public static void clearUserInfo(Context context) {
		// Push-link keys go first, then the session keys such as token, user id and the default
		// community, room and org.
		clearJPushLinkResult();
		PreferenceUtils.removePreference(AppUtils.getAppContext(), "token");
		PreferenceUtils.removePreference(AppUtils.getAppContext(), "alias");
		PreferenceUtils.removePreference(AppUtils.getAppContext(), "useId");
		PreferenceUtils.removePreference(AppUtils.getAppContext(), "defCommunityId");
		PreferenceUtils.removePreference(AppUtils.getAppContext(), "COMMUNITY_NAME");
		PreferenceUtils.removePreference(AppUtils.getAppContext(), "defRoomId");
		PreferenceUtils.removePreference(AppUtils.getAppContext(), "defOrgId");
		PreferenceUtils.setFirstEnter();
		JPushInterface.deleteAlias(AppUtils.getAppContext(), 2);
		//清除缓存用户id
		RetrofitManager.setCacheId(null);
		// NEW_TASK together with CLEAR_TASK finishes every activity already in the task, so Back
		// cannot return to signed-in screens.
		ArouterUtils.startActivity("/uama_user/LoginActivity",
				Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PreferenceUtils.clearServiceBleList();
		DataConstants.setUserInfoHistory(null);
		PreferenceUtils.removeUserInfo(AppUtils.getAppContext());

		// 删除桌面快捷方式
		ShortcutUtil.Companion.removeShortcut(context);
	}

}
