// Stand-in for the site's upload server (loopback only): stores each body POSTed to
// /upload?bucket=B&name=N and answers the URL that serves it back. Run: java stubs/upload/UploadServer.java [port]
package upload;

import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.*;

public class UploadServer {
    public static void main(String[] args) throws IOException {
        File dir = Files.createTempDirectory("uploads").toFile();
        HttpServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090, dir);
        System.out.println("Upload server on http://127.0.0.1:" + s.getAddress().getPort() + " storing in " + dir);
    }

    /** Port 0 takes any free port. */
    public static HttpServer start(int port, File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath(), q = URLDecoder.decode(String.valueOf(ex.getRequestURI().getRawQuery()), "UTF-8");
            byte[] body = null;
            if (path.equals("/upload") && q.matches("bucket=[^/&.]+&name=[^/&]+")) {
                String name = q.replaceAll("bucket=(.*)&name=(.*)", "$1/$2");
                File f = new File(dir, name);
                f.getParentFile().mkdirs();
                Files.copy(ex.getRequestBody(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
                body = ("http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name).getBytes("UTF-8");
            } else if (path.startsWith("/files/") && !path.contains("..") && new File(dir, path.substring(7)).isFile()) {
                body = Files.readAllBytes(new File(dir, path.substring(7)).toPath());
            }
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                ex.getResponseBody().write(body);
            }
            ex.close();
        });
        server.start();
        return server;
    }
}
