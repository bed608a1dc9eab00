/*
 * Declares an empty interface whose use is restricted to the library group prefix.
 */
package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface LibraryGroupMarker {
}
