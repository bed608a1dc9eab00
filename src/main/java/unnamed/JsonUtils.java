package unnamed;

import com.google.gson.Gson;

/**
 * One Gson for the app: null in gives null out.
 */
public class JsonUtils {
    public static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        // A null string is checked here, so callers can pass an absent value straight in.
        return json == null ? null : GSON.fromJson(json, type);
    }
}
