// Stand-in for the app's backend (the happycamera/api/v1 server behind RetrofitManagerUtil.baseUrl),
// for the Alibaba OSS bucket the app uploads to with the STS credentials that backend hands out, and
// for the download host of result files. One JDK HttpServer on localhost does all three with
// in-memory state; catalogue, plans and app config come from the files in stubs/server/data.
// Start it in-process with BackendServer.start(port) (0 = a free port) or standalone with main.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {
    public static final String API_PREFIX = "/happycamera/api/v1/";
    /** The key the app passes to ToastUtils.decrypt/sign/createSign (AppConfig2.apkName) unless told. */
    public static final String DEFAULT_KEY = "com.tf.happycamera";

    private static BackendServer current;

    final HttpServer http;
    final String baseUrl;
    final String key;
    final File dataDir;
    final Api api;
    final Oss oss;
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());

    /** Starts the server on localhost (port 0 picks a free one) and returns its base URL, ending in "/". */
    public static String start(int port) throws IOException {
        return start(port, System.getProperty("happycamera.apkName", DEFAULT_KEY));
    }

    /**
     * Same, with the protocol key the app uses. Sets the system properties happycamera.baseUrl and
     * happycamera.ossEndpoint, which the app reads at start for its API base URL and OSS endpoint.
     */
    public static synchronized String start(int port, String key) throws IOException {
        if (current != null) {
            current.stop();
        }
        current = new BackendServer(port, key, dataDir());
        System.setProperty("happycamera.baseUrl", current.baseUrl);
        System.setProperty("happycamera.ossEndpoint", current.baseUrl.substring(0, current.baseUrl.length() - 1));
        return current.baseUrl;
    }

    /** The server last started in this JVM, for a test's own calls (markOrderPaid, lastSmsCode). */
    public static synchronized BackendServer current() {
        return current;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String url = start(port, args.length > 1 ? args[1] : System.getProperty("happycamera.apkName", DEFAULT_KEY));
        System.out.println("backend stand-in listening at " + url);
    }

    private BackendServer(int port, String key, File dataDir) throws IOException {
        this.key = key;
        this.dataDir = dataDir;
        // Bound to the loopback address only, so unlike the public OSS service this server takes
        // no connections from other hosts.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://localhost:" + http.getAddress().getPort() + "/";
        oss = new Oss(this);
        api = new Api(this);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        log("started at " + baseUrl + " with data from " + dataDir);
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        synchronized (BackendServer.class) {
            if (current == this) {
                current = null;
            }
        }
    }

    // ---- a test's own calls: the billing service is not rebuilt, so nothing else pays an order ----

    /** Marks an order paid, as the payment provider's notification would; false if there is no such order. */
    public boolean markOrderPaid(long orderId) {
        return api.markOrderPaid(orderId);
    }

    /** Releases app version versionCode (files/app/happycamera.apk), forced or not, as the release console would. */
    public void publishUpdate(int versionCode, boolean force, String desc) {
        api.publishUpdate(versionCode, force, desc);
    }

    /** Turns on the interstitial after every videos-th reward video (isShowCyAfterVideo, showChayeAfterVideo), as the ad console would. */
    public void showInterstitialAfterVideos(int videos) {
        api.showInterstitialAfterVideos(videos);
    }

    /** Pays cents of a user's invite income out, as the payout service would; false past the income. */
    public boolean recordWithdrawal(long userId, int cents) {
        return api.recordWithdrawal(userId, cents);
    }

    /** Records a sign-in of the user yesterday (today is then day two of the seven); false for no such user. */
    public boolean signedYesterday(long userId) {
        return api.signedYesterday(userId);
    }

    /** The last SMS code sent to phone (the stand-in "sends" it by writing it to its log), or null. */
    public String lastSmsCode(String phone) {
        return api.lastSmsCode(phone);
    }

    /** The code WeChat hands the app once the WeChat user openId agrees to sign in (SendAuth.Resp.code). */
    public String weChatSignIn(String openId) {
        return api.weChatSignIn(openId);
    }

    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    void log(String line) {
        String stamped = new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " " + line;
        log.add(stamped);
        System.out.println("[backend] " + stamped);
    }

    // ---- HTTP plumbing ----

    static final class Req {
        String method;
        String path;
        Map<String, String> query = new LinkedHashMap<>();
        HttpExchange ex;
        byte[] body;
        private JsonObject json;

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The body as a JSON object; an empty or non-object body gives an empty object. */
        JsonObject json() {
            if (json == null) {
                try {
                    json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (Exception e) {
                    json = new JsonObject();
                }
            }
            return json;
        }

        /** A parameter from the JSON body or else the query string, or null. */
        String param(String name) {
            if (json().has(name) && !json().get(name).isJsonNull()) {
                return json().get(name).isJsonPrimitive() ? json().get(name).getAsString() : json().get(name).toString();
            }
            return query.get(name);
        }

        long num(String name, long def) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? def : (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String str(String name) {
            String v = param(name);
            return v == null ? "" : v;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.ex = ex;
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int i = pair.indexOf('=');
                    String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                    r.query.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
            r.body = readAll(ex.getRequestBody());
            if (r.path.startsWith(API_PREFIX)) {
                api.serve(r);
            } else {
                oss.serve(r);
            }
        } catch (Throwable t) {
            log("error " + ex.getRequestMethod() + " " + ex.getRequestURI() + ": " + t);
            send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A data file's text with ${BASE} replaced by this server's base URL. */
    String dataText(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        return text.replace("${BASE}", baseUrl);
    }

    private static File dataDir() {
        String dir = System.getProperty("server.dataDir");
        if (dir != null) {
            return new File(dir);
        }
        File f = new File("stubs/server/data");
        return f.isDirectory() ? f.getAbsoluteFile() : new File(System.getProperty("user.dir"), "stubs/server/data");
    }
}
