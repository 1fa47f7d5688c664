// Stand-in for the app's backend (the index.php service that rest.ApiInterface calls) and for the
// app-wall server (that CategoryStartAppWall calls), which can't be had here. It serves the image
// files of a folder on loopback:
//   GET /index.php/?api_key=K          {"currency":[{"id":..,"image_url":..}, ..]} for <folder>/notes
//   GET /index.php/?api_key=K&id=X     {"currencyId":[{"image_url":..}]} for that file, or []
//   GET /appwall/<category>            [{"image":..}, ..] for <folder>/appwall/<category>
//   GET /files/<path>                  the file's bytes
// Run: java stubs/server/ApiServer.java <folder> [port]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves a folder's image files over HTTP on loopback so the app has a backend and an app-wall
 * server to talk to. main fixes the canonical root and registers three handlers by path prefix;
 * api and appWall list the sorted file names of a subfolder as JSON, each pointing at a /files/
 * URL, and file then streams those bytes. Every reply goes out through send, and root must be set
 * before any request arrives.
 */
public class ApiServer {

    static File root;

    public static void main(String[] args) throws IOException {
        root = new File(args[0]).getCanonicalFile();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/index.php", ApiServer::api);
        server.createContext("/appwall/", ApiServer::appWall);
        server.createContext("/files/", ApiServer::file);
        server.start();
        System.out.println("ApiServer serving " + root + " on port " + port);
    }

    static void api(HttpExchange ex) throws IOException {
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String key = query.get("api_key");
        // Any non-empty key passes; a missing or empty one gets 403 with no body.
        if (key == null || key.isEmpty()) {
            send(ex, 403, null, new byte[0]);
            return;
        }
        List<String> items = new ArrayList<>();
        String id = query.get("id");
        for (String name : names(new File(root, "notes"))) {
            String url = json(url(ex, "notes/" + name));
            // With no id every file is listed; with an id only a file of that exact name matches,
            // so an unknown id gives {"currencyId":[]}.
            if (id == null) {
                items.add("{\"id\":" + json(name) + ",\"image_url\":" + url + "}");
            } else if (id.equals(name)) {
                items.add("{\"image_url\":" + url + "}");
            }
        }
        String field = id == null ? "currency" : "currencyId";
        sendJson(ex, "{\"" + field + "\":[" + String.join(",", items) + "]}");
    }

    static void appWall(HttpExchange ex) throws IOException {
        String category = ex.getRequestURI().getPath().substring("/appwall/".length());
        List<String> items = new ArrayList<>();
        // A category folder that does not exist lists nothing, so the reply is [].
        for (String name : names(new File(root, "appwall/" + category))) {
            items.add("{\"image\":" + json(url(ex, "appwall/" + category + "/" + name)) + "}");
        }
        sendJson(ex, "[" + String.join(",", items) + "]");
    }

    static void file(HttpExchange ex) throws IOException {
        File f = new File(root, ex.getRequestURI().getPath().substring("/files/".length())).getCanonicalFile();
        // The path is made canonical before the prefix check, so a path that climbs out of root
        // with .. gets 404, as does a folder.
        if (!f.toPath().startsWith(root.toPath()) || !f.isFile()) {
            send(ex, 404, null, new byte[0]);
            return;
        }
        // probeContentType may give null, and send then sets no Content-Type.
        send(ex, 200, Files.probeContentType(f.toPath()), Files.readAllBytes(f.toPath()));
    }

    static List<String> names(File dir) {
        String[] names = dir.list((d, name) -> new File(d, name).isFile());
        // list gives null when dir is not a directory, which here means an empty list.
        if (names == null) {
            return new ArrayList<>();
        }
        Arrays.sort(names);
        return Arrays.asList(names);
    }

    static String url(HttpExchange ex, String path) {
        return "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/" + path;
    }

    static String json(String s) {
        // Backslashes are doubled before quotes are escaped; the other order would double the
        // backslash added before each quote.
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                // The limit of 2 keeps any later = in the value; a pair with no = maps to "", and
                // a repeated key keeps its last value.
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    static void sendJson(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        // A length of -1 tells the server that no body follows; closing the stream ends the
        // exchange.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
