package app.ads.core.support.data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Requests to the app-list server, in the calling thread. The server's base address is the system
 * property app.server; runs and tests point it at the server stand-in on this machine.
 */
public class ServerRequest {
    public static final String DEFAULT_SERVER = "http://moreapps.example/listing/";

    public interface ServerCallback {
        void onSuccess(int code, String response);

        void onFailure(int code, String response);
    }

    /** GET of the endpoint, or POST of data when post is true; -1 as the code when nothing answered. */
    public static void send(String data, String endpoint, boolean post, ServerCallback callback) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(System.getProperty("app.server", DEFAULT_SERVER) + endpoint).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(data.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                callback.onSuccess(code, read(connection.getInputStream()));
            } else {
                callback.onFailure(code, read(connection.getErrorStream()));
            }
        } catch (IOException e) {
            callback.onFailure(-1, String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        try (InputStream input = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
            return bytes.toString("UTF-8");
        }
    }
}
