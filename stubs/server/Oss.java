// Stand-in for Alibaba Cloud STS and OSS as the app's OSS client (oss-android-sdk 2.9.21) uses them:
// auth/ali/sts/token hands out temporary credentials; PutObject checks them (the x-oss-security-token
// and the OSS V1 signature "OSS <AccessKeyId>:<Base64 HMAC-SHA1>" over the canonical request) and
// keeps the object in memory; GET serves stored objects and the files under stubs/server/data/files
// (and, as the download host, its opencv/ folder at /opencv/).
// With an endpoint like http://localhost:PORT (neither an aliyuncs.com host nor an IP) the SDK sends
// CNAME style, PUT /<key>, so the bucket is found by trying the known bucket names in the signature;
// path style /<bucket>/<key> and host style <bucket>.<host> are read too.
package server;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Oss {
    static final String[] BUCKETS = {"media-bucket", "upload-bucket"};
    static final long STS_LIFETIME_MS = 3600_000L;

    static final class Obj {
        String bucket;
        String key;
        byte[] data;
        String type;
    }

    static final class Cred {
        String id;
        String secret;
        String token;
        long expires;
        long userId;
    }

    private final BackendServer server;
    private final Map<String, Obj> objects = new ConcurrentHashMap<>();
    private final Map<String, Cred> creds = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    Oss(BackendServer server) {
        this.server = server;
    }

    /** The STS answer: the Aliyun shape (Credentials.AccessKeyId ...) and the same under camelCase names. */
    JsonObject issue(long userId) {
        Cred c = new Cred();
        c.id = "STS." + token(12);
        c.secret = token(20);
        c.token = token(40);
        c.expires = System.currentTimeMillis() + STS_LIFETIME_MS;
        c.userId = userId;
        creds.put(c.id, c);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject aliyun = new JsonObject();
        aliyun.addProperty("AccessKeyId", c.id);
        aliyun.addProperty("AccessKeySecret", c.secret);
        aliyun.addProperty("SecurityToken", c.token);
        aliyun.addProperty("Expiration", iso.format(new Date(c.expires)));
        JsonObject camel = new JsonObject();
        camel.addProperty("accessKeyId", c.id);
        camel.addProperty("accessKeySecret", c.secret);
        camel.addProperty("securityToken", c.token);
        camel.addProperty("expiration", iso.format(new Date(c.expires)));
        JsonObject out = new JsonObject();
        out.addProperty("StatusCode", "200");
        out.add("Credentials", aliyun);
        out.add("credentials", camel);
        return out;
    }

    void serve(BackendServer.Req r) throws IOException {
        String path = decodePath(r.path);
        if (r.method.equals("PUT")) {
            put(r, path);
        } else if (r.method.equals("GET") || r.method.equals("HEAD")) {
            byte[] data = null;
            String type = "application/octet-stream";
            // the OpenCV libraries the Opencv services fetch at <base>/opencv/<abi>/ live under files/opencv
            if (path.startsWith("/files/") || path.startsWith("/opencv/")) {
                File f = dataFile(path.startsWith("/files/") ? path.substring("/files/".length()) : path.substring(1));
                if (f != null) {
                    data = Files.readAllBytes(f.toPath());
                    type = guessType(f.getName());
                }
            } else {
                Obj o = find(r.header("Host"), path);
                if (o != null) {
                    data = o.data;
                    type = o.type;
                }
            }
            if (data == null) {
                error(r, 404, "NoSuchKey", "The specified key does not exist.");
                return;
            }
            // The whole object always goes back with status 200; a Range header is not honoured
            // here, where OSS answers a range request with 206 and only that range.
            BackendServer.send(r.ex, 200, type, r.method.equals("HEAD") ? new byte[0] : data);
        } else {
            // DELETE, POST and multipart uploads all end here with 405, while OSS supports them.
            error(r, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        }
    }

    private void put(BackendServer.Req r, String path) throws IOException {
        String auth = r.header("Authorization");
        Cred c = null;
        if (auth != null && auth.startsWith("OSS ") && auth.indexOf(':') > 4) {
            c = creds.get(auth.substring(4, auth.lastIndexOf(':')));
        }
        if (c == null) {
            error(r, 403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
            return;
        }
        // Only the credential's expiry is checked; the Date header is only part of the signature
        // and is never compared with the clock, where OSS rejects a request whose date is too far
        // off.
        if (System.currentTimeMillis() > c.expires) {
            error(r, 403, "SecurityTokenExpired", "The security token you provided has expired.");
            return;
        }
        if (!c.token.equals(r.header("x-oss-security-token"))) {
            error(r, 403, "InvalidSecurityToken", "The security token you provided is invalid.");
            return;
        }
        String signature = auth.substring(auth.lastIndexOf(':') + 1);
        String[] bk = bucketAndKey(r.header("Host"), path);
        String bucket = null;
        for (String candidate : bk[0] != null ? new String[]{bk[0]} : BUCKETS) {
            if (signature.equals(sign(c.secret, canonical(r, candidate, bk[1])))) {
                bucket = candidate;
            }
        }
        if (bucket == null || bk[1].isEmpty()) {
            error(r, 403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided.");
            return;
        }
        Obj o = new Obj();
        o.bucket = bucket;
        o.key = bk[1];
        o.data = r.body;
        String type = r.header("Content-Type");
        o.type = type == null || type.isEmpty() ? guessType(o.key) : type;
        // Objects are keyed by key alone, so the same key put into both buckets leaves one object,
        // where OSS keeps each bucket's objects apart.
        objects.put(o.key, o);
        server.log("oss put " + bucket + "/" + o.key + " (" + o.data.length + " bytes, user " + c.userId + ")");
        r.ex.getResponseHeaders().set("ETag", "\"" + Codec.md5Hex(o.data).toUpperCase() + "\"");
        r.ex.getResponseHeaders().set("x-oss-request-id", token(12));
        BackendServer.send(r.ex, 200, "application/xml", new byte[0]);
    }

    /** OSS V1 string to sign: verb, content-md5, content-type, date, sorted x-oss-* headers, /bucket/key. */
    private static String canonical(BackendServer.Req r, String bucket, String key) {
        TreeMap<String, String> signed = new TreeMap<>();
        signed.put("content-type", "");
        signed.put("content-md5", "");
        for (Map.Entry<String, List<String>> h : r.ex.getRequestHeaders().entrySet()) {
            String k = h.getKey().toLowerCase();
            if (k.equals("content-type") || k.equals("content-md5") || k.equals("date") || k.startsWith("x-oss-")) {
                signed.put(k, h.getValue().get(0).trim());
            }
        }
        StringBuilder sb = new StringBuilder(r.method).append('\n');
        for (Map.Entry<String, String> e : signed.entrySet()) {
            if (e.getKey().startsWith("x-oss-")) {
                sb.append(e.getKey()).append(':');
            }
            sb.append(e.getValue()).append('\n');
        }
        return sb.append('/').append(bucket).append('/').append(key).toString();
    }

    private static String sign(String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** {bucket or null when the request names none, key}. */
    private static String[] bucketAndKey(String host, String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        int slash = p.indexOf('/');
        for (String b : BUCKETS) {
            if (slash > 0 && p.substring(0, slash).equals(b)) {
                return new String[]{b, p.substring(slash + 1)};
            }
            if (host != null && host.startsWith(b + ".")) {
                return new String[]{b, p};
            }
        }
        return new String[]{null, p};
    }

    private Obj find(String host, String path) {
        String[] bk = bucketAndKey(host, path);
        return objects.get(bk[1]);
    }

    // ---- for the API side ----

    /**
     * The bytes behind a URL the app sends (an object URL in any of the three styles, with or without
     * ?x-oss-process, or a /files/ URL of this server); null when it names nothing held here.
     */
    byte[] resolve(String url) {
        try {
            URI uri = new URI(url.trim().replace(" ", "%20"));
            if ("android.resource".equals(uri.getScheme())) {
                return preset(uri);
            }
            String path = decodePath(uri.getRawPath());
            if (path.startsWith("/files/")) {
                File f = dataFile(path.substring("/files/".length()));
                return f == null ? null : Files.readAllBytes(f.toPath());
            }
            // Query parameters such as x-oss-process are dropped with the path, so the stored
            // bytes come back unchanged, where OSS would return the processed image.
            Obj o = find(null, path);
            return o == null ? null : o.data;
        } catch (Exception e) {
            return null;
        }
    }

    /** The key of a stored object a URL names, or null. */
    String keyOf(String url) {
        try {
            String[] bk = bucketAndKey(null, decodePath(new URI(url.trim().replace(" ", "%20")).getRawPath()));
            return objects.containsKey(bk[1]) ? bk[1] : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Stores data under key in the media bucket and returns the URL this server serves it at. */
    String store(String key, byte[] data, String type) {
        Obj o = new Obj();
        o.bucket = BUCKETS[0];
        o.key = key;
        o.data = data;
        o.type = type;
        objects.put(key, o);
        return urlOf(key);
    }

    String urlOf(String key) {
        StringBuilder url = new StringBuilder(server.baseUrl).append(BUCKETS[0]);
        for (String segment : key.split("/", -1)) {
            try {
                url.append('/').append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return url.toString();
    }

    /**
     * A preset image the app ships (its asset JSON names the presets' style and example images as
     * android.resource://<app>/drawable/<name>): the backend holds the presets too, here read from the
     * app's own nodpi drawables next to this stand-in; null when there is no such drawable.
     */
    private byte[] preset(URI uri) throws IOException {
        String[] segments = uri.getPath().split("/");
        File res = new File(server.dataDir, "../../../src/main/res/drawable-nodpi").getCanonicalFile();
        File f = new File(res, segments[segments.length - 1] + ".png");
        return segments.length == 3 && "drawable".equals(segments[1]) && f.isFile() ? Files.readAllBytes(f.toPath()) : null;
    }

    private File dataFile(String rel) throws IOException {
        File root = new File(server.dataDir, "files").getCanonicalFile();
        File f = new File(root, rel).getCanonicalFile();
        return f.getPath().startsWith(root.getPath() + File.separator) && f.isFile() ? f : null;
    }

    static String guessType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (n.endsWith(".json")) return "application/json";
        return "application/octet-stream";
    }

    private static String decodePath(String raw) {
        try {
            return URLDecoder.decode(raw.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return raw;
        }
    }

    private void error(BackendServer.Req r, int status, String code, String message) throws IOException {
        server.log("oss " + r.method + " " + r.path + " -> " + status + " " + code);
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + token(12) + "</RequestId><HostId>localhost</HostId></Error>";
        BackendServer.send(r.ex, status, "application/xml", r.method.equals("HEAD") ? new byte[0] : xml.getBytes(StandardCharsets.UTF_8));
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
}
