/*
 * Limits a permission prompt to one per 30 days for each index, storing the last prompt time in
 * preferences under a key that ends with the index.
 */
package com.belvabex.common.utils;

import android.content.Context;

import com.braberel.uamautil.timetype.TimeUtils;

// 服务策略工具类
public class ServerPolicyUtil {
	private static final String LX_PERMISSION_READ_TIME = "LX_PERMISSION_READ_TIME";
	//更新时间
	public static void update(Context context, String key, int index) {
		PreferenceUtils.setPrefString(context, LX_PERMISSION_READ_TIME + index, key);
	}

	//距上次记录不足30天时更新记录时间并返回false，否则返回true
	public static boolean isNeedAskPermission(Context context, int index) {
		String now = TimeUtils.getSystemTime();//当前时间
		// With no stored time, the 1970 default puts the gap far above 30 days, so the first call
		// for an index returns true.
		String last = PreferenceUtils.getPrefString(context, LX_PERMISSION_READ_TIME + index, "1970-01-01 00:00:00");//上次记录时间
		int day = 30;
		if(TimeUtils.getTimeDifference("DAY", last, now) < day) {
			update(context, now, index);
			return false;
		}
		return true;
	}

}
