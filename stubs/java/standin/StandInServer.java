/*
 * Stand-in server for the two remote services the app calls: the juhe.cn data APIs (answered by
 * Juhe) and the maker's backend (answered by Backend). It listens on 127.0.0.1 and is reached
 * through the JVM proxy settings, so the app's URLs stay as they are: the app sends proxy-style
 * requests with absolute URIs, and the host of that URI picks the handler.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public class StandInServer {

    private static HttpServer server;

    /**
     * Starts the server once (port from the system property standin.port, else an ephemeral one),
     * points http.proxyHost/http.proxyPort at it and returns its port.
     */
    public static synchronized int start() {
        if (server == null) {
            try {
                HttpServer s = HttpServer.create(
                        new InetSocketAddress("127.0.0.1", Integer.getInteger("standin.port", 0)), 0);
                s.createContext("/", StandInServer::serve);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "standin");
                    t.setDaemon(true);
                    return t;
                }));
                // Started from a daemon thread so that its dispatcher thread is a daemon too and
                // the server never keeps a test or start JVM alive.
                Thread starter = new Thread(s::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                server = s;
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("stand-in server cannot start", e);
            }
        }
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("stand-in server on 127.0.0.1:" + start());
        Thread.currentThread().join();
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
                if (host == null) {
                    host = "";
                }
                host = host.replaceFirst(":\\d+$", "");
                uri = URI.create("http://" + host + uri.getRawPath()
                        + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
            }
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String reply;
            try {
                reply = host.endsWith("juhe.cn") ? Juhe.handle(uri) : Backend.handle(uri, body);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(ex, 500, "{\"reason\":\"服务器内部错误\",\"error_code\":500}");
                return;
            }
            if (reply == null) {
                send(ex, 404, "{\"reason\":\"接口不存在\",\"error_code\":404}");
            } else {
                send(ex, 200, reply);
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String reply) throws IOException {
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type",
                (reply.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
