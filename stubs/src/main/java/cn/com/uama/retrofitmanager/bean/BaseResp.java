// Stand-in for the maker's cn.com.uama.retrofitmanager library, written from the app's callers.
package cn.com.uama.retrofitmanager.bean;

/**
 * The envelope every response carries: status ("100" is success), msg and msgCode. The setters
 * are used by this library to build the responses it reports for failed requests.
 */
public class BaseResp {
    private String status;
    private String msg;
    private String msgCode;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgCode() {
        return msgCode;
    }
}
