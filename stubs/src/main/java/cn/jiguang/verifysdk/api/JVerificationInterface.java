package cn.jiguang.verifysdk.api;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for JVerification's JVerificationInterface (carrier one-click sign-in SDK, which can't
 * run here). There is no mobile network here, so verification is never enabled, and a sign-in
 * attempt answers the SDK's failure code 6001 ("fetch loginToken failed").
 */
public class JVerificationInterface {
    private static JVerifyUIConfig portraitConfig;
    private static JVerifyUIConfig landscapeConfig;

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
        portraitConfig = portrait;
        landscapeConfig = landscape;
    }

    public static void loginAuth(Activity activity, LoginSettings settings, VerifyListener listener) {
        listener.onResult(6001, "fetch loginToken failed", "");
    }
}
