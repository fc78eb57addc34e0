/*
 * Fetches the text of a URL on the calling thread and reports it through a Callback with success
 * and failure methods. getContentJSON accepts only a top-level JSON object; an array or primitive
 * goes to onFailure. On any error, the stack trace is printed and onFailure gets the exception's
 * cause rather than the exception itself.
 */
package me.Welveza.MPCore.Bungee.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class ContentReceiverAPI {
    private JsonParser parser = null;

    public ContentReceiverAPI() {
        parser = new JsonParser();
    }

    public void getContent(String url, Callback<String> callback) {
        try {
            callback.onSuccess(fetchText(url));
        } catch (Exception e) {
            e.printStackTrace();
            // The cause is passed on, so an exception with no cause gives onFailure a null.
            callback.onFailure(e.getCause());
        }
    }

    public void getContentJSON(String url, Callback<JsonObject> callback) {
        try {
            String content = fetchText(url);
            JsonElement element = parser.parse(content);

            // A top-level array or primitive is rejected here, and the thrown exception has no
            // cause.
            if (element instanceof JsonObject) {
                callback.onSuccess((JsonObject) element);
            } else {
                throw new Exception("No JSON content!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getCause());
        }
    }

    /**
     * Reads the whole stream in 1024-character chunks using the platform default charset. The
     * reader is closed in finally, even when reading throws.
     */
    private static String fetchText(String urlString) throws Exception {
        BufferedReader reader = null;

        try {
            URL url = new URL(urlString);
            reader = new BufferedReader(new InputStreamReader(url.openStream()));

            StringBuffer buffer = new StringBuffer();
            int read;
            char[] chars = new char[1024];
            while ((read = reader.read(chars)) != -1) {
                buffer.append(chars, 0, read);
            }

            return buffer.toString();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    public interface Callback<T> {
        void onSuccess(T response);
        void onFailure(Throwable error);
    }
}
