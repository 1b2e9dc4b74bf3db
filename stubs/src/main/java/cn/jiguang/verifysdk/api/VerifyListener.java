package cn.jiguang.verifysdk.api;

/**
 * Stand-in for JVerification's VerifyListener (carrier one-click sign-in SDK, which can't run here).
 */
public interface VerifyListener {
    void onResult(int code, String token, String content);
}
