/*
 * Checks user text input against regular expressions and shows a localized toast when a check
 * fails. The constants are patterns for names, passwords, phone numbers, fixed-length digit codes,
 * digits and pass-card codes. match applies one pattern to a string. The checkInputIsValid methods
 * enforce a length range first, then a pattern, and report the failing stage to showTips as one of
 * two marker strings. showTips combines the marker with an input-type key to pick the message for
 * that field.
 */
package com.belvabex.common.utils;

import android.content.Context;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.R;

public class RegUtils {


    /**
     * 正则表达式：验证用户名
     */
    public static final String REG_USERNAME = "^([\u4E00-\u9FA5]|[A-Za-z0-9]|@|_){2,10}$";
    /**
     * 正则表达式：验证用户名 不含表情
     */
    public static final String NICK_EXAM = "^([\u4E00-\u9FA5]|[A-Za-z0-9]){2,10}$";
    /**
     * Uses the same character set as NICK_EXAM but accepts a single character, so 1 to 10
     * characters in all.
     */
    public static final String PASS_CHECK_NICK_EXAM = "^([\u4E00-\u9FA5]|[A-Za-z0-9]){1,10}$";
    /**
     * 正则表达式：验证密码
     */
    public static final String REG_PWD = "^([A-Za-z0-9]|@|_){6,12}$";
    /**
     * 正则表达式：验证手机号
     */
    public static final String PHONE_EXAM = "^[1][0-9]{10}$";
    /**
     * 正则表达式：验证空格
     */
    public static final String REG_SPACE = "\\S+";

    /**
     * * 正则表达式：验证身份证 新版(结尾字典大小写)
     */
    public static final String ID_EXAM_NEW = "(^[0-9]{18}$)|(^[0-9]{17}(X|x)$)";

    /**
     * * 正则表达式：验证身份证 旧版(结尾字典大小写)
     */
    public static final String ID_EXAM = "(^[0-9]{15}$)|(^[0-9]{18}$)|(^[0-9]{17}(X|x)$)";
    /**
     * 正则表达式：验证汉字
     */
    public static final String WORD_SPACE = "[\u4E00-\u9FA5]+";
    /**
     * 正则表达式：验证整型
     */
    public static final String REG_INT = "\\d+";
    /**
     * * 正则表达式：验证通信卡 (字母开头)
     */
    public static final String PASS_CARD = "^[A-Za-z][A-Za-z0-9]{7,8}$";

    /**
     * Marker passed to showTips when the length check fails. The next marker flags a pattern
     * failure, and showTips reads only these two.
     */
    public static final String IS_UN_VALID_LENGTH = "IS_UN_VALID_LENGTH";
    public static final String IS_UN_VALlD = "IS_UN_VALlD";
    public static final String IS_VALlD = "IS_VALlD";

    /**
     * @param data     传入匹配数据的字符串
     * @param exameStr 规则
     * @return
     */
    public static boolean match(String data, String exameStr) {
        // String.matches requires the whole string to match, so a pattern needs no ^ or $ anchors
        // here. A null input is reported as no match rather than throwing.
        if (data != null) {
            return data.matches(exameStr);
        } else {
            return false;
        }
    }

    /**
     * 检测输入昵称有效性，返回错误提示
     *
     * @param inputStr  输入值
     * @param checkStr  校验规则参数
     * @param inputType 输入类型
     */
    public static boolean checkInputIsValid(Context mContext, String inputStr, String checkStr, String inputType) {


        //  有效性判断
        if (inputStr == null || inputStr.isEmpty() || inputStr.length() < 2 || inputStr.length() > 10) {
            // Length is counted in UTF-16 units, so a character outside the basic plane, such as
            // an emoji, counts as two. The accepted range is 2 to 10.
            showTips(mContext, IS_UN_VALID_LENGTH, inputType);
            return false;
        } else {
            // Only input of valid length reaches the pattern, so the user sees at most one toast.
            // For example, "a" fails on length, while "ab!" passes length and then fails
            // NICK_EXAM.
            boolean isValid = inputStr.matches(checkStr);
            if (!isValid) {
                showTips(mContext, IS_UN_VALlD, inputType);
                return false;
            }
        }

        return true;
    }

    /**
     * Checks only the 2-to-10 length range. checkStr is not used, so any characters pass.
     */
    public static boolean checkInputIsValidIncludeFace(Context mContext, String inputStr, String checkStr, String inputType) {


        //  有效性判断
        if (inputStr == null || inputStr.isEmpty() || inputStr.length() < 2 || inputStr.length() > 10) {
            showTips(mContext, IS_UN_VALID_LENGTH, inputType);
            return false;
        }

        return true;
    }

    /**
     * 检测输入昵称有效性，返回错误提示
     *
     * @param inputStr  输入值
     * @param checkStr  校验规则参数
     * @param inputType 输入类型
     */
    public static boolean checkInputIsValid(Context mContext, int minLen, String inputStr, String checkStr, String inputType) {


        //  有效性判断
        if (inputStr == null || inputStr.isEmpty() || inputStr.length() < minLen || inputStr.length() > 10) {
            // Same as the four-argument form but with a caller-chosen minimum. The maximum stays
            // 10, so a minLen above 10 rejects every input.
            showTips(mContext, IS_UN_VALID_LENGTH, inputType);
            return false;
        } else {
            boolean isValid = inputStr.matches(checkStr);
            if (!isValid) {
                showTips(mContext, IS_UN_VALlD, inputType);
                return false;
            }
        }

        return true;
    }


    private static void showTips(Context context, String type, String inputType) {


        // inputType must be non-null, because switching on a null String throws
        // NullPointerException. An unknown key shows nothing, though the caller still returns
        // false.
        switch (inputType) {
            case "Input_Type_Name":
                // 用户昵称
                if (type.equals(IS_UN_VALID_LENGTH)) {
                    ToastUtil.show(context, context.getString(R.string.name_fomat_wrong));
                } else if (type.equals(IS_UN_VALlD)) {
                    ToastUtil.show(context, context.getString(R.string.name_style_un_valid));
                }

                break;
            case "Input_Type_Nick_Name":
                // 用户昵称
                if (type.equals(IS_UN_VALID_LENGTH)) {
                    ToastUtil.show(context, context.getString(R.string.nick_fomat_wrong));
                } else if (type.equals(IS_UN_VALlD)) {
                    ToastUtil.show(context, context.getString(R.string.nick_name_style_un_valid));
                }

                break;
            case "Input_Type_Real_Name":
                // 用户真实姓名
                if (type.equals(IS_UN_VALID_LENGTH)) {
                    ToastUtil.show(context, context.getString(R.string.real_fomat_wrong));
                } else if (type.equals(IS_UN_VALlD)) {
                    ToastUtil.show(context, context.getString(R.string.real_name_style_un_valid));
                }
                break;
            case "Input_Type_Apply_Name":
                // 来访姓名
                if (type.equals(IS_UN_VALID_LENGTH)) {
                    ToastUtil.show(context, context.getString(R.string.apply_name_fomat_wrong));
                } else if (type.equals(IS_UN_VALlD)) {
                    ToastUtil.show(context, context.getString(R.string.apply_name_style_un_valid));
                }
                break;

            case "Input_Type_Pass_Check_Name":
                if (type.equals(IS_UN_VALID_LENGTH)) {
                    // This input type uses one message for both the length failure and the pattern
                    // failure.
                    ToastUtil.show(context, context.getString(R.string.check_pass_name_fomat_wrong));
                } else if (type.equals(IS_UN_VALlD)) {
                    ToastUtil.show(context, context.getString(R.string.check_pass_name_fomat_wrong));
                }
                break;
            case "Input_Type_Car_Owner_Name":
                // 车主姓名
                if (type.equals(IS_UN_VALID_LENGTH)) {
                    ToastUtil.show(context, context.getString(R.string.check_car_owener_name_fomat_wrong));
                } else if (type.equals(IS_UN_VALlD)) {
                    ToastUtil.show(context, context.getString(R.string.check_carowener_name_style_un_valid));
                }
                break;
        }
    }


}
