// Stand-in for the translation service and the app's own API (neither can be had here): one
// loopback HTTP server on the port of the string resources. It translates word by word with a
// small English-Indonesian word list, adds dictionary lines for a single known word, and keeps
// favorites and retranslate requests in memory, printing each.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {

    public static final int PORT = 8765;

    // English, Indonesian
    static final String[][] WORDS = {
            {"hello", "halo"}, {"good", "baik"}, {"morning", "pagi"}, {"i", "saya"}, {"you", "kamu"},
            {"love", "cinta"}, {"eat", "makan"}, {"rice", "nasi"}, {"water", "air"}, {"house", "rumah"},
            {"house", "wisma"}, {"big", "besar"}, {"small", "kecil"}, {"book", "buku"}, {"cat", "kucing"},
            {"dog", "anjing"}, {"friend", "teman"}, {"world", "dunia"}, {"red", "merah"}, {"car", "mobil"},
    };

    public static final List<Map<String, String>> favorites = new ArrayList<>();
    public static final List<Map<String, String>> retranslations = new ArrayList<>();

    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Stand-in server on http://127.0.0.1:" + PORT);
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", StandInServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    // Word by word from the word list; from is "en" or "id"; unknown words stay.
    public static String translate(String text, String from) {
        int in = "en".equals(from) ? 0 : 1;
        StringBuilder out = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            String translated = word;
            for (String[] pair : WORDS) {
                if (pair[in].equalsIgnoreCase(word)) {
                    translated = pair[1 - in];
                    break;
                }
            }
            out.append(out.length() == 0 ? "" : " ").append(translated);
        }
        return out.toString();
    }

    // The translation, then for a single known word one dictionary line per meaning.
    static String answer(String text, String from) {
        StringBuilder out = new StringBuilder(translate(text, from));
        int in = "en".equals(from) ? 0 : 1;
        for (String[] pair : WORDS) {
            if (pair[in].equalsIgnoreCase(text.trim())) {
                out.append('\n').append(pair[in]).append(": ").append(pair[1 - in]);
            }
        }
        return out.toString();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String field : body.split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2) {
                form.put(pair[0], URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath();
        System.out.println("stand-in server: " + path + " " + form);
        String reply = "ok";
        int status = 200;
        if (path.equals("/translate") && form.containsKey("q")) {
            reply = answer(form.get("q"), form.get("sl"));
        } else if (path.equals("/api/translate") && form.containsKey("text")) {
            reply = answer(form.get("text"), form.get("lang"));
        } else if (path.equals("/api/favorite")) {
            favorites.add(form);
        } else if (path.equals("/api/retranslate")) {
            retranslations.add(form);
        } else {
            status = 404;
            reply = "not found";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
