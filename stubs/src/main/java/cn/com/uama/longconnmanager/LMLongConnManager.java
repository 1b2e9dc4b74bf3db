// Stand-in for the maker's cn.com.uama.longconnmanager library, written from the app's callers.
package cn.com.uama.longconnmanager;

/**
 * Opens and releases the app's long connections. The socket server can't be had here (its
 * address is a placeholder), so a connection only holds its listener: messages reach the app
 * when they are handed to that listener.
 */
public class LMLongConnManager {
    public static WSConnection newConnection(String url, String token, WSConnection.WSListener listener) {
        return new WSConnection(url, token, listener);
    }

    public static void releaseConnection(WSConnection connection) {
        if (connection != null) {
            connection.released = true;
        }
    }
}
