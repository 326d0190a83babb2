// Stand-in for the site's upload server (loopback only). Run: java stubs/upload/UploadServer.java [port]
package upload;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Executors;

public class UploadServer {
    public static void main(String[] args) throws IOException {
        File dir = Files.createTempDirectory("uploads").toFile();
        HttpServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090, dir);
        System.out.println("Upload server on http://127.0.0.1:" + s.getAddress().getPort() + " storing in " + dir);
    }

    public static HttpServer start(int port, File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try {
                handle(ex, dir, server.getAddress().getPort());
            } finally {
                ex.close();
            }
        });
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return server;
    }

    private static void handle(HttpExchange ex, File dir, int port) throws IOException {
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod(), q = ex.getRequestURI().getRawQuery();
        if (path.equals("/upload")) {
            if (!method.equals("POST")) { send(ex, 405, null); return; }
            Map<String, String> p = new HashMap<>();
            for (String kv : q == null ? new String[0] : q.split("&")) {
                String[] a = kv.split("=", 2);
                p.put(URLDecoder.decode(a[0], "UTF-8"), a.length > 1 ? URLDecoder.decode(a[1], "UTF-8") : "");
            }
            String b = p.get("bucket"), n = p.get("name");
            if (!ok(b) || !ok(n)) { send(ex, 400, "bad bucket or name".getBytes()); return; }
            File f = new File(dir, b + "/" + n);
            f.getParentFile().mkdirs();
            Files.copy(ex.getRequestBody(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
            send(ex, 200, ("http://127.0.0.1:" + port + "/files/" + b + "/" + n).getBytes("UTF-8"));
        } else if (path.startsWith("/files/")) {
            if (!method.equals("GET")) { send(ex, 405, null); return; }
            String[] a = path.substring(7).split("/", -1);
            File f = new File(dir, path.substring(7));
            if (a.length == 2 && ok(a[0]) && ok(a[1]) && f.isFile()) send(ex, 200, Files.readAllBytes(f.toPath()));
            else send(ex, 404, null);
        } else {
            send(ex, 404, null);
        }
    }

    private static boolean ok(String s) {
        return s != null && !s.isEmpty() && !s.contains("..") && !s.contains("/");
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }
}
