package cn.jpush.android.api;

/**
 * Stand-in for JPush's JPushMessage (push SDK, which can't run here): the answer to an alias
 * operation.
 */
public class JPushMessage {
    private int sequence;
    private int errorCode;

    public JPushMessage(int sequence, int errorCode) {
        this.sequence = sequence;
        this.errorCode = errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
