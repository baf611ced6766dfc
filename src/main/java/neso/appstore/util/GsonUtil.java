/*
 * Wraps one static Gson instance, used both for parsing into a given class and for turning objects
 * into JSON.
 */
package neso.appstore.util;

import com.google.gson.Gson;

/** JSON through one shared Gson. */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static Object toObject(String json, Class<?> type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
