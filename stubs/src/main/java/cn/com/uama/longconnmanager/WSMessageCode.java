// Stand-in for the maker's cn.com.uama.longconnmanager library, written from the app's callers.
package cn.com.uama.longconnmanager;

/**
 * A message code "businessType-businessCode-messageType" read into its three numbers; a code of
 * another form gives null.
 */
public class WSMessageCode {
    private final int businessType;
    private final int businessCode;
    private final int messageType;

    private WSMessageCode(int businessType, int businessCode, int messageType) {
        this.businessType = businessType;
        this.businessCode = businessCode;
        this.messageType = messageType;
    }

    public static WSMessageCode parse(String code) {
        String[] parts = code == null ? new String[0] : code.split("-");
        try {
            return new WSMessageCode(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getBusinessCode() {
        return businessCode;
    }

    public int getMessageType() {
        return messageType;
    }
}
