/*
 * Each request starts a background thread at once, builds a GET with the language codes and the
 * URL-encoded text, and reads the whole reply. It joins the translated segments of the JSON reply.
 * The result, or the exception's message, is posted to the main looper.
 */
package app.translate;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Fetches one translation from the translation service. The GET starts when the request is made;
 * its result goes to resultCallback on the main thread. The service's address is the system
 * property "translation.url", the public endpoint by default.
 */
public final class TranslationRequest {
    public static final String DEFAULT_URL = "https://translate.googleapis.com/translate_a/single";
    /**
     * Read only when the posted runnable runs. Built on the main thread and assigned in the same
     * statement (as ScreenMain.translate does), it is set before the main looper can run the post.
     */
    public ResultCallback resultCallback;

    public interface ResultCallback {
        void onSuccess(String result);

        void onFailure(String message);
    }

    public TranslationRequest(String source, String target, String text) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String result = fetch(source, target, text);
                main.post(() -> resultCallback.onSuccess(result));
            } catch (Exception e) {
                // String.valueOf turns a null exception message into the text "null", so onFailure
                // never gets null.
                main.post(() -> resultCallback.onFailure(String.valueOf(e.getMessage())));
            }
        }).start();
    }

    private static String fetch(String source, String target, String text) throws Exception {
        // Only the text is encoded; the codes go in as given, so text "a b" with codes "en" and
        // "ur" ends in sl=en&tl=ur&dt=t&q=a+b.
        URL url = new URL(System.getProperty("translation.url", DEFAULT_URL) + "?client=gtx&sl=" + source
                + "&tl=" + target + "&dt=t&q=" + URLEncoder.encode(text, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the body in 4096-byte chunks until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            // [[["translated","original",...], ...], ...]: the translation is the segments joined
            JSONArray segments = new JSONArray(body.toString("UTF-8")).getJSONArray(0);
            StringBuilder result = new StringBuilder();
            // For example, segments [["Hola ",...],["mundo",...]] join to "Hola mundo".
            for (int i = 0; i < segments.length(); i++) {
                result.append(segments.getJSONArray(i).getString(0));
            }
            return result.toString();
        } finally {
            // Runs even when reading or parsing throws, so each request releases its connection.
            connection.disconnect();
        }
    }
}
