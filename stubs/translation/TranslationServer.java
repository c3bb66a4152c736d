// Stand-in for the public translation service that app.translate.TranslationRequest calls: a small
// HTTP server on 127.0.0.1 that answers the same GET (sl, tl, q) in the service's JSON shape,
// translating word for word from a glossary file; unknown words pass through unchanged.
package translation;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class TranslationServer {
    /** "sl tl word" to translation, read from lines "sl\ttl\tword\ttranslation". */
    private final Map<String, String> glossary = new HashMap<>();
    public final HttpServer server;

    public TranslationServer(File glossaryFile) throws IOException {
        for (String line : Files.readAllLines(glossaryFile.toPath(), StandardCharsets.UTF_8)) {
            String[] cols = line.split("\t");
            if (cols.length == 4) {
                glossary.put(cols[0] + " " + cols[1] + " " + cols[2], cols[3]);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            String text = query.get("q");
            JSONArray segment = new JSONArray().put(translate(query.get("sl"), query.get("tl"), text)).put(text);
            byte[] body = new JSONArray().put(new JSONArray().put(segment)).put(JSONObject.NULL)
                    .put(query.get("sl")).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address to put in the "translation.url" system property. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/translate_a/single";
    }

    String translate(String source, String target, String text) {
        StringBuilder out = new StringBuilder();
        for (String word : text.split("((?<=\\s)|(?=\\s))")) {
            String found = glossary.get(source + " " + target + " " + word.toLowerCase(Locale.ROOT));
            out.append(found != null ? found : word);
        }
        return out.toString();
    }

    public void stop() {
        server.stop(0);
    }
}
