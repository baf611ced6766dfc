/*
 * Builds the signing text from a parameter map and hashes it. createLinkString orders the keys,
 * and getMD5 returns the UTF-8 MD5 as 32 lowercase hex digits.
 */
package neso.appstore.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Request signing: the parameters as a sorted query string, and its MD5. */
public class Md5Util {
    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // %032x restores the leading zeros that BigInteger drops, so a digest starting with a
            // zero byte still gives 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Joins the parameters as key=value pairs sorted by key, leaving out empty values and sign. */
    public static String createLinkString(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            if (value == null || value.isEmpty() || key.equals("sign")) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            // Example: {b=2, a=1, c=, sign=x} gives a=1&b=2.
            builder.append(key).append('=').append(value);
        }
        return builder.toString();
    }
}
