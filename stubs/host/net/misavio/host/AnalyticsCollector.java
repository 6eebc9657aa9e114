// Stand-in for the game's analytics server (the endpoint behind R.string.analytics_endpoint,
// http://127.0.0.1:8765/events), written from the caller EventUploadTask: it POSTs a JSON array
// of event objects and only needs an answer. This one listens on the loopback interface, answers
// 200, keeps every event in memory, appends each as one line to a JSON-lines file and prints it.
package net.misavio.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

public final class AnalyticsCollector {
    public static final int DEFAULT_PORT = 8765;
    public static final String DEFAULT_FILE = "analytics-events.jsonl";
    public static final String PATH = "/events";

    private final HttpServer server;
    private final Path file;
    private final List<String> events = new ArrayList<>();

    private AnalyticsCollector(HttpServer server, Path file) {
        this.server = server;
        this.file = file;
    }

    /** Usage: AnalyticsCollector [events-file [port]]; runs until the process is stopped. */
    public static void main(String[] args) throws IOException {
        String file = args.length > 0 ? args[0] : DEFAULT_FILE;
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        start(port, file);
        System.out.println("analytics collector: http://127.0.0.1:" + port + PATH + " -> " + Paths.get(file).toAbsolutePath());
    }

    /** Starts listening on 127.0.0.1:port; events are appended to file (null: the default file). */
    public static AnalyticsCollector start(int port, String file) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        AnalyticsCollector collector = new AnalyticsCollector(server, Paths.get(file == null ? DEFAULT_FILE : file));
        server.createContext(PATH, collector::handle);
        server.start();
        return collector;
    }

    /** Every event received so far, oldest first, each one JSON object as text. */
    public List<String> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
        } else {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            List<String> received = splitArray(body);
            if (received == null) {
                status = 400;
                System.out.println("analytics: not a JSON array: " + body);
            } else {
                status = 200;
                synchronized (events) {
                    for (String event : received) {
                        events.add(event);
                        Files.write(file, (event + "\n").getBytes(StandardCharsets.UTF_8),
                                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                        System.out.println("analytics event: " + event);
                    }
                }
            }
        }
        exchange.sendResponseHeaders(status, -1);
        OutputStream out = exchange.getResponseBody();
        out.close();
    }

    /** The top-level elements of a JSON array as text, or null when the body is not an array. */
    static List<String> splitArray(String body) {
        String text = body.trim();
        if (!text.startsWith("[") || !text.endsWith("]")) {
            return null;
        }
        List<String> elements = new ArrayList<>();
        int depth = 0;
        int start = 1;
        boolean inString = false;
        for (int i = 1; i < text.length() - 1; i++) {
            char ch = text.charAt(i);
            if (inString) {
                if (ch == '\\') {
                    i++;
                } else if (ch == '"') {
                    inString = false;
                }
            } else if (ch == '"') {
                inString = true;
            } else if (ch == '{' || ch == '[') {
                depth++;
            } else if (ch == '}' || ch == ']') {
                depth--;
            } else if (ch == ',' && depth == 0) {
                elements.add(text.substring(start, i).trim());
                start = i + 1;
            }
        }
        String last = text.substring(start, text.length() - 1).trim();
        if (!last.isEmpty() || !elements.isEmpty()) {
            elements.add(last);
        }
        return elements;
    }
}
