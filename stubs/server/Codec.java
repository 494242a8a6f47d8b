// Stand-in for the app server's side of the app's own wire protocol (no outside library): the
// encoding of the envelope's data field that ToastUtils.decrypt undoes, the ts header that
// ToastUtils.sign makes and the device-login sign that ToastUtils.createSign makes. All three are
// keyed by the string the app passes as key (AppConfig2.apkName). The app side must use the same:
//   key bytes      = MD5(UTF-8 of key), 16 bytes, an AES-128 key
//   encrypt(text)  = Base64 (java.util.Base64 basic, no line breaks) of IV(16 random bytes) followed
//                    by AES/CBC/PKCS5Padding(key bytes, IV, UTF-8 of text)
//   decrypt(data)  = the inverse; "" (the 401 envelope without data) decrypts to ""
//   sign(time)     = encrypt(time): the ts header; the server decrypts it and expects digits
//   createSign(s)  = lowercase hex of HMAC-SHA256(key = UTF-8 of key, message = UTF-8 of s)
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Codec {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Codec() {
    }

    public static String encrypt(String text, String key) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey(key), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[16 + body.length];
            System.arraycopy(iv, 0, out, 0, 16);
            System.arraycopy(body, 0, out, 16, body.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Returns null when data is not something encrypt made with this key. */
    public static String decrypt(String data, String key) {
        if (data == null || data.isEmpty()) {
            return "";
        }
        try {
            byte[] in = Base64.getDecoder().decode(data);
            if (in.length < 32) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey(key), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static String sign(String time, String key) {
        return encrypt(time, key);
    }

    public static String createSign(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5Hex(byte[] data) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static SecretKeySpec aesKey(String key) throws Exception {
        return new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
    }
}
