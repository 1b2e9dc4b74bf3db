// Stand-in for the maker's cn.com.uama.longconnmanager library, written from the app's callers.
package cn.com.uama.longconnmanager;

import com.google.gson.Gson;

/**
 * One long connection: its address, token and listener; message bodies are JSON.
 */
public class WSConnection {
    final String url;
    final String token;
    final WSListener listener;
    boolean released;

    WSConnection(String url, String token, WSListener listener) {
        this.url = url;
        this.token = token;
        this.listener = listener;
    }

    public <T> T parseBody(String body, Class<T> type) {
        return new Gson().fromJson(body, type);
    }

    public interface WSListener {
        void onMessage(WSConnection connection, WSMessage<String> message);
    }

    public static class SimpleWSListener implements WSListener {
        @Override
        public void onMessage(WSConnection connection, WSMessage<String> message) {
        }
    }
}
