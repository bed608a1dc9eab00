package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Turns the server's account code into the token sent back with command 2003 (URL-safe Base64,
 * so it needs no escaping inside the JSON text).
 */
public class CodeConverter {
    public static String convert(String code) {
        // code must not be null. There is no padding: "ab" gives "YWI", not "YWI=".
        return Base64.getUrlEncoder().withoutPadding().encodeToString(code.getBytes(StandardCharsets.UTF_8));
    }
}
