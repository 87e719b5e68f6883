// Stand-in for the app's backends on 127.0.0.1: the API at Common.baseUrl (node list, connection report,
// ad-value report), the IP-location service at Common.ipUrl, and TCP endpoints for the stand-in VPN tunnel.
// Serves only what its two data files hold (see stubs/data/nodes.json and iptable.json).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {
    /** Paths as in comm.Common: get_v_server_list, upload_v_info, report_play_ads_value. */
    public static final String SERVER_LIST = "/s";
    public static final String UPLOAD_V_INFO = "/k/bkc0/t2og";
    public static final String REPORT_PLAY_ADS_VALUE = "/u8p/3jnq";
    /** IP location: /json/{ip}, or /json/ (also /json) for the caller's own address. */
    public static final String IP_LOCATION = "/json";

    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();
    private final Gson gson = new Gson();
    private final JsonObject nodeFile;
    private final JsonObject ipTable;
    private final Map<String, List<String>> received = new ConcurrentHashMap<>();
    private final List<ServerSocket> endpoints = new ArrayList<>();
    private final List<Socket> held = new CopyOnWriteArrayList<>();
    private HttpServer http;

    public StubServer(File nodes, File ipTable) throws IOException {
        nodeFile = read(nodes);
        this.ipTable = read(ipTable);
        for (JsonElement n : nodeFile.getAsJsonArray("nodes")) {
            String ip = n.getAsJsonObject().get("ip").getAsString();
            if (!ip.equals("127.0.0.1")) throw new IllegalArgumentException("node ip must be 127.0.0.1: " + ip);
        }
    }

    /** Starts the HTTP server on httpPort (0 picks a free port) and the endpoints of the node file. */
    public static StubServer start(File nodes, File ipTable, int httpPort) throws IOException {
        StubServer s = new StubServer(nodes, ipTable);
        s.start(httpPort);
        return s;
    }

    public synchronized void start(int httpPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress(LOOPBACK, httpPort), 0);
        http.createContext("/", this::handle);
        http.start();
        for (JsonElement p : nodeFile.getAsJsonArray("endpoints")) {
            ServerSocket ss = new ServerSocket(p.getAsInt(), 50, LOOPBACK);
            endpoints.add(ss);
            Thread t = new Thread(() -> {
                try {
                    while (true) held.add(ss.accept());
                } catch (IOException closed) {
                    // server socket closed by stop()
                }
            }, "stub-endpoint-" + ss.getLocalPort());
            t.setDaemon(true);
            t.start();
        }
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
        for (ServerSocket ss : endpoints) closeQuietly(ss);
        endpoints.clear();
        for (Socket s : held) closeQuietly(s);
        held.clear();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Request bodies received at a path, oldest first (a copy). */
    public List<String> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, List.of()));
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        received.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(body);
        System.out.println("stubserver " + ex.getRequestMethod() + " " + ex.getRequestURI() + " " + body);

        JsonObject answer = new JsonObject();
        int code = 200;
        if (path.equals(SERVER_LIST)) {
            answer.add("data", nodeFile.getAsJsonArray("nodes"));
            answer.addProperty("status", 200);
        } else if (path.equals(UPLOAD_V_INFO) || path.equals(REPORT_PLAY_ADS_VALUE)) {
            answer.addProperty("status", 200);
        } else if (path.equals(IP_LOCATION) || path.startsWith(IP_LOCATION + "/")) {
            String ip = path.length() > IP_LOCATION.length() + 1 ? path.substring(IP_LOCATION.length() + 1) : "";
            if (ip.isEmpty()) ip = ex.getRemoteAddress().getAddress().getHostAddress();
            JsonElement entry = ipTable.get(ip);
            if (entry != null) {
                answer = entry.getAsJsonObject().deepCopy();
                answer.addProperty("query", ip);
                answer.addProperty("status", "success");
            } else {
                code = 404;
                answer.addProperty("query", ip);
                answer.addProperty("status", "fail");
            }
        } else {
            code = 404;
            answer.addProperty("status", 404);
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject read(File f) throws IOException {
        try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /** Usage: StubServer nodes.json iptable.json [httpPort]; runs until killed. */
    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: StubServer <nodes.json> <iptable.json> [httpPort]");
            System.exit(2);
        }
        int port = args.length > 2 ? Integer.parseInt(args[2]) : 0;
        StubServer s = start(new File(args[0]), new File(args[1]), port);
        System.out.println("stubserver on " + s.baseUrl() + ", endpoints " + s.nodeFile.get("endpoints"));
    }
}
