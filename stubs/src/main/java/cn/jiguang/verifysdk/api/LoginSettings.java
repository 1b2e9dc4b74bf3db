package cn.jiguang.verifysdk.api;

/**
 * Stand-in for JVerification's LoginSettings (carrier one-click sign-in SDK, which can't run here).
 */
public class LoginSettings {
    private int timeout;
    private boolean autoFinish;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }
}
