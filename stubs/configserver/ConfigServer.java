package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the ad config server that ConsentManager.isRequestInEea asks (the real one is not
 * reached from here): serves its JSON flag is_request_in_eea_or_unknown, as it is set, on loopback
 * only. Point ConsentManager.configServerUrl at url().
 */
public class ConfigServer implements AutoCloseable {
    public volatile boolean requestInEea;
    private final HttpServer server;

    public ConfigServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/getconfig/pubvendors", exchange -> {
            byte[] body = ("{\"is_request_in_eea_or_unknown\":" + requestInEea + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/getconfig/pubvendors";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
