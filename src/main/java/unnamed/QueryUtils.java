/*
 * Joins two String arrays, or two condition strings with AND.
 */
package unnamed;

import android.text.TextUtils;

@Deprecated
public final class QueryUtils {
    @Deprecated
    public static String[] concatArrays(String[] a, String[] b) {
        // Only a is checked. When it is null or empty, b itself is returned, not a copy; otherwise
        // b must be non-null.
        if (a == null || a.length == 0) {
            return b;
        }

        String[] c = new String[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);

        return c;
    }
    
    @Deprecated
    public static String andClauses(String a, String b) {
        if (TextUtils.isEmpty(a)) {
            return b;
        }
        
        if (TextUtils.isEmpty(b)) {
            return a;
        }
        
        // Parentheses keep each side's own precedence: a = "x OR y" and b = "z" give "(x OR y) AND
        // (z)".
        return "(" + a + ") AND (" + b + ")";
    }
}
