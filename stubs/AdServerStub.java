package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLContext;

/**
 * A plain stand-in for adlib's ad servers, not a rebuild of them. It listens on 127.0.0.1, where
 * stubs/hosts points api-host.example, events-host.example and static-host.example: on 443, over
 * TLS with the key store that the JVM is given (javax.net.ssl.keyStore: the build makes one),
 * params.php answers the caller's address and the country from the setting stub.country;
 * handler/1/1/get answers the config in stubs/config.json; req, imp, click and usage keep and
 * print the JSON they get. On 80 and on 443, banner answers a page that shows the query it was
 * asked with.
 */
public final class AdServerStub {
    /** Each request received, as its path, a space and its body. */
    public static final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private static HttpServer server;

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/banner", AdServerStub::handle);
        server.start();
        HttpsServer secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        secure.createContext("/", AdServerStub::handle);
        secure.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        received.add(path + " " + body);
        System.out.println("stub received " + exchange.getRequestURI() + " " + body);
        String answer;
        String type = "application/json";
        if (path.equals("/params.php")) {
            answer = "{\"ip\": \"" + exchange.getRemoteAddress().getAddress().getHostAddress()
                    + "\", \"cntr\": \"" + System.getProperty("stub.country", "DE") + "\"}";
        } else if (path.equals("/handler/1/1/get")) {
            answer = new String(Files.readAllBytes(Paths.get("stubs", "config.json")), StandardCharsets.UTF_8);
        } else if (path.equals("/banner")) {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            answer = "<html><body>" + query.replace("&", "&amp;").replace("<", "&lt;") + "</body></html>";
            type = "text/html";
        } else {
            answer = "";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
    }
}
