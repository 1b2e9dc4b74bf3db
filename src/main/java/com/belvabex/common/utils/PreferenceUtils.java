/*
 * Static helpers that store app state in Android SharedPreferences and in one private JSON file.
 * Most single settings go to the default preferences file. Named files group related data:
 * user_info holds serialized objects, door lists and payment flags; the package-named file holds
 * login details and feature switches; patch holds patch bookkeeping; smaller files hold device,
 * download and QR data. Most writers call commit, so the value is on disk when the call returns
 * and the boolean reports success. Some keys come from other stored values, so the BLE door list
 * is keyed by the current community id and follows whatever setCommunityId last stored.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.BleDoorInfo;
import com.belvabex.common.entity.OwnerUserAddressBean;
import com.belvabex.common.entity.QRCodeDoorInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The class holds no instance state and every member is static. Each call reopens the preferences
 * it needs, so a value written by one method is visible to any other method that uses the same
 * file and key.
 */
public class PreferenceUtils {

    /**
     * The public key and file-name constants below are shared with callers. Changing a value
     * leaves data already stored under the old name unreachable.
     */
    public static final String LOCATION_INFO = "location_info";
    /**
     * Key in user_info that clearOrgAddressCache blanks; the address history itself is read from
     * the file named address.
     */
    private static final String OrgAddressTag = "OrgAddress";
    private static final String APPOption = "option_app";
    /**
     * Preferences file for serialized objects, per-community BLE door lists, BLE open status,
     * withdrawal accounts and the pay password flag; removeUserInfo wipes all of them in one call.
     */
    private final static String USER_INFO = "user_info";
    /**
     * Key in user_info whose value getToCashAlipayAccount parses as a JSON array of strings.
     */
    public final static String T0_CASH_ALIPAY = "tocashalipay";
    private final static String WORK_ROOM = "work_room";
    private static final String HEALTH_URL = "health_url";
    public static final String LANGUAGE = "language";
    public static final String HAS_AGREE_PRIVACY_POLICY = "PrivacyPolicy";
    public static final String ACCOUNT_HISTORY = "account_history";
    public static final String PHONE_INFO_DEVICE_ID = "phone_info_device_id";
    public static final String DEVICE_MANAGER = "device_manager";
    /**
     * Current community id in the default file; its value is also the key under which the BLE door
     * list is kept in user_info.
     */
    public static final String COMMUNITY_ID = "defCommunityId";
    public static final String DEF_ORG_ID = "defOrgId";
    public static final String COMMUNITY_NAME = "COMMUNITY_NAME";
    public static final String ROOM_ID = "defRoomId";
    /**
     * The stored key is the literal text of this constant, not its name, so existing data is found
     * under that exact text.
     */
    public static final String LOGIN_USER_ID = "useId";
    public static final String PATCH_INFO = "patch";
    public static final String UPDATE_TOAST = "firstInstall";
    public final static String POST_TOPIC_URL = "post_topic_url";
    public final static String NINE_SCENES_URL = "nine_scenes_url";
    /**
     * Separate file for the device id, so clearing user_info does not touch it.
     */
    public static final String TABLE_PHONE_INFO = "table_phone_info";
    public static final String ALIAS = "alias";
    public static final int Alias_Ver = 1;
    /**
     * ALIAS and ALIAS_RESULT hold the same text, so both name one preference entry.
     */
    public static final String ALIAS_RESULT = "alias";
    /**
     * 存放“最近访客”的分割符，用于切割一串字符串。
     */
    public final static String VISITOR_SPLIT_STR = "_~92!";
    public final static String WATER_CARD_ID = "water_ecard_labelid";
    /**
     * 最多保留的最近访客数量
     */
    public static final int MAX_VISITOR_HISTORY = 8;
    public static final String TOKEN = "token";
    /**
     * Evaluated once when the class loads, so AppUtils must already return the application context
     * before any member of this class is first used. The file is named after the app package.
     */
    public static final String TABLE_SYSTEM = AppUtils.getAppContext().getPackageName();

    /**
     * Reads from the default preferences file of the given context. defaultValue is returned only
     * when the key is absent; a non-string value under the key makes SharedPreferences throw
     * ClassCastException.
     */
    public static String getPrefString(Context context, final String key, final String defaultValue) {

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getString(key, defaultValue);
    }

    /**
     * commit writes synchronously on the calling thread, so the value is persisted when this
     * returns, though the boolean result is dropped. Passing null removes the key, so a later read
     * returns the caller's default.
     */
    public static void setPrefString(Context context, final String key, final String value) {

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        settings.edit().putString(key, value).commit();
    }

    /**
     * Uses the same default file as getPrefString and returns empty text when no card id was ever
     * stored.
     */
    public static String getWaterCardId() {

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(AppUtils.getAppContext());
        return settings.getString(WATER_CARD_ID, "");
    }

    public static void setWaterCardId(String value) {

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(AppUtils.getAppContext());
        settings.edit().putString(WATER_CARD_ID, value).commit();
    }

    public static boolean getPrefBoolean(Context context, final String key, final boolean defaultValue) {

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getBoolean(key, defaultValue);
    }

    /**
     * True whenever any value is stored under the key, even false or empty text. Use it to tell a
     * stored value from a getter's default.
     */
    public static boolean hasKey(Context context, String key) {

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.contains(key);
    }

    public static void setPrefBoolean(Context context, final String key, final boolean value) {

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        settings.edit().putBoolean(key, value).commit();
    }

    public static void setPrefInt(Context context, final String key, final int value) {

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        settings.edit().putInt(key, value).commit();
    }

    public static int getPrefInt(Context context, final String key, final int defaultValue) {

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getInt(key, defaultValue);
    }

    public static void setPrefFloat(Context context, final String key, final float value) {

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        settings.edit().putFloat(key, value).commit();
    }

    public static float getPrefFloat(Context context, final String key, final float defaultValue) {

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getFloat(key, defaultValue);
    }

    /**
     * Writing counterpart of getPrefLong despite the different prefix; both use the default file.
     */
    public static void setSettingLong(Context context, final String key, final long value) {

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        settings.edit().putLong(key, value).commit();
    }

    public static long getPrefLong(Context context, final String key, final long defaultValue) {

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getLong(key, defaultValue);
    }

    /**
     * Clears every entry in the preferences object passed in, not in the default file, and commits
     * synchronously.
     */
    public static void clearPreference(Context context, SharedPreferences p) {

        SharedPreferences.Editor editor = p.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 删除一个key-value
     *
     * @param context
     * @param key
     */
    public static void removePreference(Context context, String key) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().remove(key).commit();
    }

    /**
     * Empties the whole user_info file: BLE lists for every community, bleOpenStatus, PayPwd,
     * withdrawal accounts and objects written by save. The address file and the default
     * preferences are untouched.
     */
    public static void removeUserInfo(Context context) {

        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Returns commit's result, true when the write reached disk.
     */
    public static boolean putUpdateUrl(Context context, String updateUrl) {

        SharedPreferences sp = context.getSharedPreferences(DEVICE_MANAGER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("UpdateUrl", updateUrl);
        return editor.commit();
    }

    public static boolean putWorkRoom(Context context, int workRoom) {

        // WORK_ROOM names both the preferences file and the key inside it.
        SharedPreferences sp = context.getSharedPreferences(WORK_ROOM, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(WORK_ROOM, workRoom);
        return editor.commit();
    }

    /**
     * Returns 0 when no work room has been stored.
     */
    public static int getWorkRoom(Context context) {

        SharedPreferences sp = context.getSharedPreferences(WORK_ROOM, Context.MODE_PRIVATE);
        return sp.getInt(WORK_ROOM, 0);
    }

    /**
     * Takes the caller's context, while getUserLoginPhone uses AppUtils' context. Both open the
     * package-named file, so they read and write the same entry.
     */
    public static boolean putUserLoginPhone(Context context, String phone) {

        SharedPreferences sp = context.getSharedPreferences(TABLE_SYSTEM, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("user_phone", phone);
        return editor.commit();
    }

    public static String getUserLoginPhone() {

        Context context = AppUtils.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(TABLE_SYSTEM, Context.MODE_PRIVATE);
        return sp.getString("user_phone", "");
    }

    public static boolean putLoginUserHead(String head) {

        Context context = AppUtils.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(TABLE_SYSTEM, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("headImage", head);
        return editor.commit();
    }

    public static String getLoginUserHead() {

        Context context = AppUtils.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(TABLE_SYSTEM, Context.MODE_PRIVATE);
        return sp.getString("headImage", "");
    }

    /**
     * Encrypts through AESOperator before storing, so the entry holds the encrypted text that
     * getLoginUserPassword turns back into the password.
     */
    public static boolean putLoginUserPassword(String password) {

        try {
            password = AESOperator.getInstance().encrypt(password);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Context context = AppUtils.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(TABLE_SYSTEM, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("password", password);
        return editor.commit();
    }

    /**
     * Reverses putLoginUserPassword by passing the stored text through AESOperator.decrypt.
     */
    public static String getLoginUserPassword() {

        Context context = AppUtils.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(TABLE_SYSTEM, Context.MODE_PRIVATE);
        String password = sp.getString("password", "");
        return AESOperator.getInstance().decrypt(password);
    }

    public static boolean putLoginType(String loginType) {

        Context context = AppUtils.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(TABLE_SYSTEM, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("loginType", loginType);
        return editor.commit();
    }

    public static String getLoginType() {

        Context context = AppUtils.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(TABLE_SYSTEM, Context.MODE_PRIVATE);
        return sp.getString("loginType", "");
    }

    /**
     * Defaults to true, so this reports true until setFirstEnter stores false; no method here sets
     * it back.
     */
    public static boolean isFirstEnter() {

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(AppUtils.getAppContext());
        return settings.getBoolean("isFirstEnter", true);
    }

    public static void setFirstEnter() {

        setPrefBoolean(AppUtils.getAppContext(), "isFirstEnter", false);
    }

    public static void putDefOrgId(String orgId) {

        PreferenceUtils.setPrefString(AppUtils.getAppContext(), PreferenceUtils.DEF_ORG_ID, orgId);
    }

    public static String getDefOrgId() {

        return PreferenceUtils.getPrefString(AppUtils.getAppContext(), PreferenceUtils.DEF_ORG_ID, "");
    }

    public static void putToken(String token) {

        PreferenceUtils.setPrefString(AppUtils.getAppContext(), PreferenceUtils.TOKEN, token);
    }

    public static String getToken() {

        return PreferenceUtils.getPrefString(AppUtils.getAppContext(), PreferenceUtils.TOKEN, "");
    }

    /**
     * True for any non-empty stored token; a missing key reads as empty text and counts as no
     * token.
     */
    public static boolean hasToken() {

        String token = PreferenceUtils.getPrefString(AppUtils.getAppContext(), PreferenceUtils.TOKEN, "");
        return !TextUtils.isEmpty(token);
    }

    /**
     * Same rule as hasToken: only non-empty text counts as a chosen community.
     */
    public static boolean hasCommunityId() {

        String communityId = PreferenceUtils.getPrefString(AppUtils.getAppContext(), PreferenceUtils.COMMUNITY_ID, "");
        return !TextUtils.isEmpty(communityId);
    }

    public static String getCommunityId() {

        return PreferenceUtils.getPrefString(AppUtils.getAppContext(), PreferenceUtils.COMMUNITY_ID, "");
    }

    public static void setCommunityId(String communityId) {

        PreferenceUtils.setPrefString(AppUtils.getAppContext(), PreferenceUtils.COMMUNITY_ID, communityId);
    }

    public static void setRoomId(String roomId) {

        PreferenceUtils.setPrefString(AppUtils.getAppContext(), PreferenceUtils.ROOM_ID, roomId);
    }

    public static String getRoomId() {

        return PreferenceUtils.getPrefString(AppUtils.getAppContext(), PreferenceUtils.ROOM_ID, "");
    }

    public static String getCommunityName() {

        return PreferenceUtils.getPrefString(AppUtils.getAppContext(), PreferenceUtils.COMMUNITY_NAME, "");
    }

    public static void setCommunityName(String communityName) {

        PreferenceUtils.setPrefString(AppUtils.getAppContext(), PreferenceUtils.COMMUNITY_NAME, communityName);
    }

    /**
     * The range is stored as plain text, and its format is left to callers.
     */
    public static String getWelcomeTimeRange() {

        return PreferenceUtils.getPrefString(AppUtils.getAppContext(), "WelcomeTimeRange", "");
    }

    public static void setWelcomeTimeRange(String timeRange) {

        PreferenceUtils.setPrefString(AppUtils.getAppContext(), "WelcomeTimeRange", timeRange);
    }

    public static String getBusinessValueInfo() {

        return PreferenceUtils.getPrefString(AppUtils.getAppContext(), "BusinessValueInfo", "");
    }

    public static void setBusinessValueInfo(String businessValueInfo) {

        PreferenceUtils.setPrefString(AppUtils.getAppContext(), "BusinessValueInfo", businessValueInfo);
    }

    /**
     * Defaults to style 1 when no style was ever stored.
     */
    public static int getAPPStyle() {

        return PreferenceUtils.getPrefInt(AppUtils.getAppContext(), "APPStyle", 1);
    }

    public static void setAPPStyle(int APPStyle) {

        PreferenceUtils.setPrefInt(AppUtils.getAppContext(), "APPStyle", APPStyle);
    }

    public static void putAlias(String alias) {

        PreferenceUtils.setPrefString(AppUtils.getAppContext(), PreferenceUtils.ALIAS, alias);
    }

    public static String getAlias() {

        return PreferenceUtils.getPrefString(AppUtils.getAppContext(), PreferenceUtils.ALIAS, "");
    }

   /**
    * Package-private key, kept in the default file with the other single settings.
    */
   final static String RegistrationID = "RegistrationID";
   public static void putRegistrationID(String RegID){

      PreferenceUtils.setPrefString(AppUtils.getAppContext(), PreferenceUtils.RegistrationID, RegID);
     }
    public static String getRegistrationID(){

    return PreferenceUtils.getPrefString(AppUtils.getAppContext(), PreferenceUtils.RegistrationID, "");
     }

    /**
     * Stored under the key text useId; getUserId below reads a different source.
     */
    public static void putLoginUserId(String userId) {

        PreferenceUtils.setPrefString(AppUtils.getAppContext(), PreferenceUtils.LOGIN_USER_ID, userId);
    }

    public static String getLoginUserId() {

        return PreferenceUtils.getPrefString(AppUtils.getAppContext(), PreferenceUtils.LOGIN_USER_ID, "");
    }

    /**
     * 保留最近访客
     */
    public static void putVisitorHistory(String visitorHistory) {

        // Empty or null input is ignored, so this method never adds blank entries.
        if (TextUtils.isEmpty(visitorHistory)) {
            return;
        }

        // Read before the duplicate check but used only by the append branch below.
        String historyStr = getPrefString(AppUtils.getAppContext(), "visitor", "");
        String history = "";
        // The duplicate check ignores case, and an existing entry keeps its place instead of
        // moving to the newest end.
        if (isExitVisitorHistory(visitorHistory))
            return;
        List<String> visitorList = getVisitorList();
        // At the limit the oldest entry at index 0 is dropped and the text rebuilt. For example,
        // with v1 to v8 stored, adding v9 stores v2 to v8 followed by v9, so the count stays at 8.
        if (visitorList.size() >= MAX_VISITOR_HISTORY) {
            visitorList.remove(0);
            StringBuilder sb = new StringBuilder();
            for (String s : visitorList) {
                sb.append(s);
                sb.append(VISITOR_SPLIT_STR);
            }
            sb.append(visitorHistory);
            history = sb.toString();
        } else {
            // Below the limit the new visitor is appended to the raw stored text. For example,
            // stored a_~92!b plus c gives a_~92!b_~92!c.
            if (!TextUtils.isEmpty(historyStr)) {
                if (visitorHistory.endsWith(VISITOR_SPLIT_STR))
                    history = historyStr + visitorHistory;
                else
                    history = historyStr + VISITOR_SPLIT_STR + visitorHistory;
            } else {
                history = visitorHistory;
            }
        }

        // The whole history is one string under the key visitor in the default file.
        PreferenceUtils.setPrefString(AppUtils.getAppContext(), "visitor", history);
    }

    /**
     * 最近访客
     *
     * @return
     */
    public static List<String> getVisitorList() {

        // Builds a fresh list on each call, oldest first, so changing the returned list changes
        // nothing stored.
        List<String> visitorList = new ArrayList();
        String visitorHtstory = PreferenceUtils.getPrefString(AppUtils.getAppContext(), "visitor", "");
        if (!TextUtils.isEmpty(visitorHtstory)) {
            // split treats the separator as a regular expression. None of its characters has a
            // special regex meaning, so it matches literally, and empty pieces, such as those from
            // a trailing separator, are skipped below.
            String[] strings = visitorHtstory.split(VISITOR_SPLIT_STR);
            if (strings.length > 0) {
                for (String str : strings) {
                    if (TextUtils.isEmpty(str))
                        continue;
                    visitorList.add(str);
                }
            }

        }
        return visitorList;
    }

    /**
     * 是否已存在该访客
     */
    public static boolean isExitVisitorHistory(String visitorHistory) {

        // Each getVisitorList call rereads preferences, and an empty history returns false at
        // once.
        if (getVisitorList().size() == 0)
            return false;
        for (String s : getVisitorList()) {
            if (TextUtils.isEmpty(s))
                continue;
            if (s.equalsIgnoreCase(visitorHistory))
                return true;
        }
        return false;
    }

    /**
     * 记录当前安装补丁号
     */
    public static boolean putCurrentPatchCode(String patchCode) {

        // Patch bookkeeping lives in its own patch file. getCurrentPatchCode returns the text -1
        // when no code was ever written.
        Context context = AppUtils.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(PATCH_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("patchCode", patchCode);
        return editor.commit();
    }

    public static String getCurrentPatchCode() {

        Context context = AppUtils.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(PATCH_INFO, Context.MODE_PRIVATE);
        return sp.getString("patchCode", "-1");
    }

    /**
     * 记录当前补丁号加载的结果
     *
     * @param patchCode
     * @param isSuccess
     */
    public static boolean putLoadPatchResult(String patchCode, boolean isSuccess) {

        Context context = AppUtils.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(PATCH_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Each result is kept under a key built from its code. For example, patch code 12 is
        // stored as codeResult12, which isLoadPatchSuccess reads back with the same format.
        editor.putBoolean(String.format("codeResult%s", patchCode), isSuccess);
        // Also records this code under lastSuccessCode, which getLastLoadSuccessPatchCode returns,
        // with empty text when none was stored.
        editor.putString("lastSuccessCode", patchCode);
        return editor.commit();
    }

    /**
     * 获得上一次加载补丁成功的代码
     *
     * @return
     */
    public static String getLastLoadSuccessPatchCode() {

        Context context = AppUtils.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(PATCH_INFO, Context.MODE_PRIVATE);
        return sp.getString("lastSuccessCode", "");
    }

    /**
     * 获取某一版本补丁加载是否成功
     *
     * @param patchCode
     * @return
     */
    public static boolean isLoadPatchSuccess(String patchCode) {

        Context context = AppUtils.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(PATCH_INFO, Context.MODE_PRIVATE);
        // A code that was never recorded reads as false.
        return sp.getBoolean(String.format("codeResult%s", patchCode), false);
    }

    public static boolean putIsDefaultUpdate(boolean isDefaultUpdate) {

        Context context = AppUtils.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(PATCH_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isDefaultUpdate", isDefaultUpdate);
        return editor.commit();
    }

    public static boolean isDefaultUpdate() {

        Context context = AppUtils.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(PATCH_INFO, Context.MODE_PRIVATE);
        // Defaults to true until putIsDefaultUpdate stores false.
        return sp.getBoolean("isDefaultUpdate", true);
    }

    public static boolean putHealthUrl(Context context, String healthUrl) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(HEALTH_URL, healthUrl);
        return editor.commit();
    }

    public static String getHealthUrl(Context context) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Unlike most getters here, this returns null rather than empty text when nothing is
        // stored, so callers need a null check.
        return sharedPreferences.getString(HEALTH_URL, null);
    }

    public static boolean putOpenApp() {

        Context context = AppUtils.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(APPOption, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Only ever sets the flag to true; isOpenApp reports false until this has run once.
        editor.putBoolean("isOpen", true);
        return editor.commit();
    }

    public static boolean isOpenApp() {

        Context context = AppUtils.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(APPOption, Context.MODE_PRIVATE);
        return sp.getBoolean("isOpen", false);
    }

    public static void save(String fileName, Object bean) {

        Context context = AppUtils.getAppContext().getApplicationContext();
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Stores the object as Base64 text in user_info under the name given, which is a
        // preference key, not a file. If serialization fails, Object2String gives null, and
        // putString with null removes the key.
        String baseStr = Object2String(bean);
        editor.putString(fileName, baseStr);
        editor.commit();
    }

    public static Object get(String fileName) {

        Context context = AppUtils.getAppContext().getApplicationContext();
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        String baseStr = sp.getString(fileName, null/* 没有时的默认值 */);
        // Returns null both when the key is absent and when decoding fails; callers cast the
        // result to the type they saved.
        if (baseStr != null) {
            return String2Object(baseStr);
        }
        return null;

    }

    /**
     * Serializes with Java object streams and Base64-encodes with DEFAULT flags, which breaks long
     * output into lines; String2Object decodes the same form. Any IOException, such as one for an
     * object that is not Serializable, is printed and null is returned.
     */
    private static String Object2String(Object object) {

        String baseStr = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            byte[] bytes = baos.toByteArray();
            baseStr = new String(Base64.encode(bytes, Base64.DEFAULT));
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baseStr;
    }

    private static Object String2Object(String baseStr) {

        // Reverses Object2String. Any failure while decoding or reading the object, including a
        // stored class that no longer matches, is printed and null is returned.
        byte[] base64 = Base64.decode(baseStr.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);

        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(bais);
            Object obj = ois.readObject();
            ois.close();
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getServiceBleListJson() {

        Context context = AppUtils.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        // Keyed by the current community id, so each community has its own list in user_info.
        // Changing the community with setCommunityId changes which list is read.
        return sp.getString(getCommunityId(), "");

    }

    public static List<BleDoorInfo> getBleDoorInfoList() {

        List<BleDoorInfo> list = null;
        try {
            list = new ArrayList<>();
            // When nothing is stored, or the text is not a JSON array, parsing or getAsJsonArray
            // throws and the catch below returns an empty list, so the result is never null.
            JsonArray array = new JsonParser().parse(getServiceBleListJson()).getAsJsonArray();
            for (JsonElement elem : array) {
                // Each element is mapped on its own. A bad element also ends in the catch, which
                // drops the elements already read and returns an empty list.
                list.add(new Gson().fromJson(elem, BleDoorInfo.class));
            }
        } catch (Exception e) {
            list = new ArrayList<>();
        }

        return list;
    }

    public static boolean putServiceBleListJson(String json) {

        Context context = AppUtils.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Stores the text unchanged under the current community id; getBleDoorInfoList can read it
        // back only if it is a JSON array.
        editor.putString(getCommunityId(), json);
        return editor.commit();
    }

    public static boolean putServiceBleListJson(List<BleDoorInfo> list) {
        // A null list is stored as [], which reads back as an empty list.
        if (list == null) {
            list = new ArrayList<>();
        }
        return PreferenceUtils.putServiceBleListJson(new Gson().toJson(list));
    }

    public static void clearServiceBleList(){
        // Clears only the current community's list, leaving lists stored under other community
        // ids. The shared bleOpenStatus is blanked as well.
        putServiceBleListJson(new ArrayList<BleDoorInfo>());
        putBleOpenStatus("");

    }

    public static boolean putBleOpenStatus(String json) {

        Context context = AppUtils.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // One value shared by all communities, unlike the door list, which is kept per community.
        editor.putString("bleOpenStatus", json);
        return editor.commit();
    }

    public static String getBleOpenStatus() {

        Context context = AppUtils.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        return sp.getString("bleOpenStatus", "");
    }


    public static boolean putToCashAlipayAccount(String account) {

        Context context = AppUtils.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Stores the text unchanged; getToCashAlipayAccount expects a JSON array of strings, for
        // example ["a","b"].
        editor.putString(T0_CASH_ALIPAY, account);
        return editor.commit();
    }

    /**
     * 获取t0提现的支付宝账号列表，存储的是json 格式
     *
     * @return
     */
    public static List<String> getToCashAlipayAccount() {

        List<String> list = new ArrayList<>();
        Context context = AppUtils.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        String json = sp.getString(T0_CASH_ALIPAY, null);
        // Returns an empty list only when nothing is stored; malformed text makes Gson throw, and
        // that exception is not caught here.
        if (json == null) {
            return list;
        }
        Gson gson = new Gson();
        // The TypeToken here is Guava's; its getType gives the List<String> generic type that Gson
        // needs to build a list of strings.
        list = gson.fromJson(json, new TypeToken<List<String>>() {}.getType());
        return list;
    }

    public static String getUserId() {

        // Reads the in-memory current user from DataConstants, not the useId preference that
        // getLoginUserId returns.
        return DataConstants.getCurrentUser().getUserId();
    }

    /**
     * 设置是否开启功能
     */
    public static boolean setFunctionOpened(String functionAlias, boolean isOpen) {

        // An empty alias is rejected without writing. The alias itself is the key in the
        // package-named file, so it must differ from the string keys there, such as user_phone or
        // password, or reading it as a boolean throws ClassCastException.
        if (TextUtils.isEmpty(functionAlias)) return false;
        Context context = AppUtils.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(TABLE_SYSTEM, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(functionAlias, isOpen);
        return editor.commit();
    }

    /**
     * 获取某个功能是否开放
     */
    public static boolean getFunctionIsOpen(String functionAlias) {

        // An empty or never-stored alias reads as not open.
        if (TextUtils.isEmpty(functionAlias)) return false;
        Context context = AppUtils.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(TABLE_SYSTEM, Context.MODE_PRIVATE);
        return sp.getBoolean(functionAlias, false);
    }

    /**
     * 记录是否设置过交易密码
     */
    public static boolean setHasPayPwd(boolean isSet) {

        Context context = AppUtils.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Kept in user_info, so removeUserInfo resets it to false.
        editor.putBoolean("PayPwd", isSet);
        return editor.commit();
    }

    /**
     * 是否设置过交易密码
     */
    public static boolean isSetPayPwd() {

        Context context = AppUtils.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        return sp.getBoolean("PayPwd", false);
    }

    public static void putOrgAddressHistory(OwnerUserAddressBean addressBean) {

        // The history file is read twice here. A null result means the file is missing or
        // unreadable, and then a one-entry list is written instead.
        if (getOrgAddressHistory() != null) {
            List<OwnerUserAddressBean> beans = new ArrayList<OwnerUserAddressBean>(getOrgAddressHistory());
            int index = -1;
            // Finds the last entry with the same houseId, compared ignoring case; only that one
            // entry is removed.
            for (OwnerUserAddressBean bean : beans) {
                if (bean.getHouseId().equalsIgnoreCase(addressBean.getHouseId()))
                    index = beans.indexOf(bean);
            }
            // Removing the old copy and inserting at the front moves the address to newest first.
            // For example, history [A, B, C] plus a new B gives [B, A, C].
            if (index != -1)
                beans.remove(index);
            //在list 的头再添加这些。
            beans.add(0, addressBean);
            putOrgAddressHistory(beans);
        } else {
            List<OwnerUserAddressBean> beans = new ArrayList();
            beans.add(addressBean);
            putOrgAddressHistory(beans);
        }

    }

    public static void putOrgAddressHistory(List<OwnerUserAddressBean> list) {

        try {
            // Overwrites the private file named address with the list as JSON through
            // GsonStreamUtils. An IOException is printed and not reported to the caller.
            GsonStreamUtils.writeJsonStream(AppUtils.getAppContext().openFileOutput("address", Context.MODE_PRIVATE), list, OwnerUserAddressBean.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static List<OwnerUserAddressBean> getOrgAddressHistory() {

        try {
            // Returns null, not an empty list, when the file is missing or reading fails, so
            // callers check for null as putOrgAddressHistory does.
            return GsonStreamUtils.readJsonStream(AppUtils.getAppContext().openFileInput("address"), OwnerUserAddressBean.class);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 清理地址缓存数据
     */
    public static void clearOrgAddressCache() {
        SharedPreferences sp = AppUtils.getAppContext().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(OrgAddressTag, "");
        // apply writes the blank OrgAddress value asynchronously, while deleteFile removes the
        // address file at once; after that getOrgAddressHistory returns null.
        editor.apply();
        AppUtils.getAppContext().deleteFile("address");
    }

    public static OwnerUserAddressBean getDefaultAddress(List<OwnerUserAddressBean> dataList) {
        OwnerUserAddressBean bean = null;
        // An empty or null list clears the cached history and returns null.
        if (!ListUtils.isNotEmpty(dataList)) {
            updateOrgAddress(new ArrayList<OwnerUserAddressBean>());
            return bean;
        }
        // The newest history entry is taken before updateOrgAddress rewrites the file, so it comes
        // from the previous history.
        if (ListUtils.isNotEmpty(PreferenceUtils.getOrgAddressHistory())) {
            bean = PreferenceUtils.getOrgAddressHistory().get(0);
        }
        updateOrgAddress(dataList);
        if (bean != null) {
            for (OwnerUserAddressBean ownerUserAddressBean : dataList) {
                // The remembered address is returned only if dataList still has the same houseId
                // and orgId, ignoring case, with getRealDistance at most 2; otherwise the method
                // returns null.
                if (ownerUserAddressBean.getRealDistance() <= 2 && bean.getHouseId().equalsIgnoreCase(ownerUserAddressBean.getHouseId()) && bean.getOrgId().equalsIgnoreCase(ownerUserAddressBean.getOrgId())) {
                    // Returns the stored bean, not the matching new element from dataList.
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * 更新地址缓存数据
     *
     * @param dataList
     */
    public static void updateOrgAddress(List<OwnerUserAddressBean> dataList) {
        // Keeps only history entries whose houseId and orgId appear in dataList, in history order,
        // and replaces each with the dataList object. For example, history [A, B] and data [B', C]
        // store [B']. When the history is null or empty nothing is written.
        List<OwnerUserAddressBean> addressBeanList = PreferenceUtils.getOrgAddressHistory();
        if (!ListUtils.isNotEmpty(dataList)) {
            PreferenceUtils.clearOrgAddressCache();
        } else {
            if (ListUtils.isNotEmpty(addressBeanList)) {
                List<OwnerUserAddressBean> addressList = new ArrayList<>();
                for (int i = 0; i < addressBeanList.size(); i++) {
                    for (OwnerUserAddressBean address : dataList) {
                        if (address.getHouseId().equalsIgnoreCase(addressBeanList.get(i).getHouseId()) && address.getOrgId().equalsIgnoreCase(addressBeanList.get(i).getOrgId())) {
                            // A history entry matched by several dataList elements adds each of
                            // them.
                            addressList.add(address);
                        }
                    }
                }
                PreferenceUtils.putOrgAddressHistory(addressList);
            }
        }
    }

    public static void putDeviceId(String id) {
        // Kept in table_phone_info, apart from the user data that removeUserInfo clears.
        SharedPreferences sp = AppUtils.context.getSharedPreferences(PreferenceUtils.TABLE_PHONE_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PreferenceUtils.PHONE_INFO_DEVICE_ID, id);
        editor.commit();
    }

    public static String getDeviceId() {
        SharedPreferences sp = AppUtils.context.getSharedPreferences(PreferenceUtils.TABLE_PHONE_INFO, Context.MODE_PRIVATE);
        return sp.getString(PreferenceUtils.PHONE_INFO_DEVICE_ID, "");
    }

    public static void setDownloadPage(String downloadPage) {
        // The downloadInfo file holds both the download page and the download uri.
        SharedPreferences sp = AppUtils.context.getSharedPreferences("downloadInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("downloadPage", downloadPage);
        editor.commit();
    }

    public static String getDownloadPage() {
        SharedPreferences sp = AppUtils.context.getSharedPreferences("downloadInfo", Context.MODE_PRIVATE);
        return sp.getString("downloadPage", "");
    }

    public static void setDownloadUri(String downloadUri) {
        SharedPreferences sp = AppUtils.context.getSharedPreferences("downloadInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("downloadUri", downloadUri);
        editor.commit();
    }

    public static String getDownloadUri() {
        SharedPreferences sp = AppUtils.context.getSharedPreferences("downloadInfo", Context.MODE_PRIVATE);
        return sp.getString("downloadUri", "");
    }

    public static void setWXH5PayAuthDomain(String domain) {
        // The file and the key share the same name.
        SharedPreferences sp = AppUtils.context.getSharedPreferences("WXH5PayAuthDomain", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("WXH5PayAuthDomain", domain);
        editor.commit();
    }

    public static String getWXH5PayAuthDomain() {
        SharedPreferences sp = AppUtils.context.getSharedPreferences("WXH5PayAuthDomain", Context.MODE_PRIVATE);
        return sp.getString("WXH5PayAuthDomain", "");
    }

    public static void setQRCodeDoorInfo(QRCodeDoorInfo qrCodeDoorInfo) {
        // Stores the object as Gson JSON in its own file. QR_CODE_INFO is a compile-time constant,
        // so using it before its declaration below is legal Java.
        SharedPreferences mShare = AppUtils.context.getSharedPreferences(PreferenceUtils.QR_CODE_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mShare.edit();
        String QRCodeInfoJson = new Gson().toJson(qrCodeDoorInfo);
        editor.putString("QRCodeInfo", QRCodeInfoJson);
        editor.commit();
    }

    public static QRCodeDoorInfo getQRCodeDoorInfo() {
        SharedPreferences mShare = AppUtils.context.getSharedPreferences(PreferenceUtils.QR_CODE_INFO, Context.MODE_PRIVATE);
        QRCodeDoorInfo qrCodeDoorInfo;
        try {
            // When nothing is stored, Gson returns null for the empty text, so the result can be
            // null. Only malformed JSON reaches the catch, which returns a new QRCodeDoorInfo.
            qrCodeDoorInfo = new Gson().fromJson(mShare.getString("QRCodeInfo", ""), QRCodeDoorInfo.class);
        } catch (Exception e) {
            qrCodeDoorInfo = new QRCodeDoorInfo();
        }
        return qrCodeDoorInfo;
    }

    private static final String QR_CODE_INFO = "QR_CODE_INFO";

    public static boolean putAccountHistory(String json) {
        // The login record JSON has its own file, so removeUserInfo leaves it in place; the file
        // and the key share one name.
        SharedPreferences sp = AppUtils.context.getSharedPreferences(PreferenceUtils.ACCOUNT_HISTORY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PreferenceUtils.ACCOUNT_HISTORY, json);
        return editor.commit();
    }


    /**
     * 获取登录记录
     */
    public static String getAccountHistory() {
        SharedPreferences sp = AppUtils.context.getSharedPreferences(PreferenceUtils.ACCOUNT_HISTORY, Context.MODE_PRIVATE);
        return sp.getString(PreferenceUtils.ACCOUNT_HISTORY, "");
    }

    public static void agreePrivacyPolicy() {
        // The flag is only ever set to true here; hasAgreePrivacyPolicy reads false until then.
        setPrefBoolean(AppUtils.context, HAS_AGREE_PRIVACY_POLICY, true);
    }

    public static boolean hasAgreePrivacyPolicy() {
        return getPrefBoolean(AppUtils.context, HAS_AGREE_PRIVACY_POLICY, false);
    }

    public static void putNineScenesUrl(String url) {
        // Stored in the default file, and getNineScenesUrl returns empty text until set.
        setPrefString(AppUtils.context, NINE_SCENES_URL, url);
    }

    public static String getNineScenesUrl() {
        return getPrefString(AppUtils.context, NINE_SCENES_URL, "");
    }

    public static void putPostTopicUrl(String url) {
        // Same pattern as the scenes URL, under its own key in the default file.
        setPrefString(AppUtils.context, POST_TOPIC_URL, url);
    }

    public static String getPostTopicUrl() {
        return getPrefString(AppUtils.context, POST_TOPIC_URL, "");
    }
}
