/*
 * Robolectric tests for a set of small library pieces: a sparse float table keyed by pooled keys,
 * a node tree, saturating long arithmetic, a listener registry, a property-change holder, a model
 * map, a reflective property, a permission check, and two helpers for blend filters and query
 * clauses. Each test builds its objects directly and checks the results, and no state is shared
 * between tests.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;

import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentsTest {

    /**
     * Fills every slot of the pool with a Key built from its index, so k[i] in the tests is the
     * key made from i. It returns the pool's own array, not a copy.
     */
    private static Key[] keys(KeyPool pool) {
        for (int i = 0; i < pool.entries.length; i++) {
            pool.entries[i] = new Key(i);
        }
        return pool.entries;
    }

    @Test
    public void sparseTableKeepsKeyOrderAcrossCollisionsGrowthAndTrimming() {
        KeyPool pool = new KeyPool(64);
        Key[] k = keys(pool);
        SparseFloatTable t = new SparseFloatTable(new TableEntry(), pool);
        // Keys 9, 2 and 25 are put out of order, and keyAt still reports them sorted as 2, 9, 25.
        t.put(k[9], 1f);
        t.put(k[2], 2f);
        t.put(k[25], 3f);
        assertSame(k[2], t.keyAt(0));
        assertSame(k[9], t.keyAt(1));
        assertSame(k[25], t.keyAt(2));
        assertEquals(3f, t.get(k[25]), 0f);
        // 9 and 25 share a bucket; removing one keeps the other reachable.
        t.remove(k[9], true);
        assertEquals(3f, t.get(k[25]), 0f);
        // With the flag set to true, removal also leaves k[9]'s refCount at 0.
        assertEquals(0, k[9].refCount);
        // 0.0005 is small enough that k[2]'s entry is not kept, and adjusting k[25] by -3 takes
        // its 3 down to 0. Both entries go, so the size is 0.
        t.put(k[2], 0.0005f);
        t.adjust(k[25], -3f, true);
        assertEquals(0, t.size());
        // Keys 40 down to 21 put 20 entries in descending order. They still read back ascending,
        // with k[21] at index 0 and value 40 at index 19.
        for (int i = 40; i > 20; i--) {
            t.put(k[i], i);
        }
        assertEquals(20, t.size());
        assertSame(k[21], t.keyAt(0));
        assertEquals(40f, t.valueAt(19), 0f);
    }

    @Test
    public void addAllFromReplacesAKeyByTheScaledEntries() {
        KeyPool pool = new KeyPool(16);
        Key[] k = keys(pool);
        TableEntry row = new TableEntry();
        SparseFloatTable t = new SparseFloatTable(row, pool);
        t.put(k[3], 5f);
        t.put(k[4], 1f);
        // t holds k3=5 and k4=1. other is the row for k[3] and holds k4=2 and k6=1.
        TableEntry other = new TableEntry();
        other.key = k[3];
        other.table = new SparseFloatTable(other, pool);
        other.table.put(k[4], 2f);
        other.table.put(k[6], 1f);
        // Merging replaces k[3] with other's entries scaled by k[3]'s value of 5. k4 becomes
        // 1+2*5=11 and k6 becomes 1*5=5, and the returned 5 is the value that was replaced.
        assertEquals(5f, t.addAllFrom(other, true), 0f);
        assertFalse(t.contains(k[3]));
        assertEquals(11f, t.get(k[4]), 0f);
        assertEquals(5f, t.get(k[6]), 0f);
    }

    @Test
    public void groupNodeMovesChildrenAndPassesItsSizeDown() {
        GroupNode a = new GroupNode();
        GroupNode b = new GroupNode(10, 10);
        Node n = new Node(1, 1);
        a.addChild(n);
        // Adding n to b takes it out of a. Adding it to b again does not create a duplicate.
        b.addChild(n);
        assertTrue(a.getChildren().isEmpty());
        assertSame(b, n.getParent());
        b.addChild(n);
        assertEquals(Arrays.asList(n), b.getChildren());
        // Resizing b to 30 by 40 passes the size down to its child, so n's height becomes 40.
        b.setSize(30, 40);
        assertEquals(40, n.getHeight());
        // findRootOfType climbs past the inner RootNode to the topmost one.
        RootNode top = new RootNode();
        RootNode inner = new RootNode();
        top.addChild(inner);
        inner.addChild(b);
        assertSame(top, b.findRootOfType());
    }

    @Test
    public void saturatingMathClampsAtLongMax() {
        // Each result that would overflow a long stops at Long.MAX_VALUE; for example, 2^32 times
        // 2^32 is 2^64.
        assertEquals(Long.MAX_VALUE, SaturatingMath.addCap(Long.MAX_VALUE, 1));
        assertEquals(Long.MAX_VALUE, SaturatingMath.multiplyCap(1L << 32, 1L << 32));
        assertEquals(12, SaturatingMath.multiplyCap(3, 4));
        // getAndAddCap returns the old value, MAX-1, and stores MAX in place of MAX+4.
        AtomicLong value = new AtomicLong(Long.MAX_VALUE - 1);
        assertEquals(Long.MAX_VALUE - 1, SaturatingMath.getAndAddCap(value, 5));
        assertEquals(Long.MAX_VALUE, value.get());
    }

    @Test
    public void registryCancelsTheListenersStillRegistered() {
        // The registry is built as an anonymous subclass whose onStateChanged does nothing, with
        // the constructor flag set to true.
        ListenerRegistry registry = new ListenerRegistry(true) {
            @Override
            public void onStateChanged() {
            }
        };
        List<String> cancelled = new ArrayList<>();
        Cancellable gone = () -> cancelled.add("gone");
        registry.addListener(gone);
        registry.addListener(() -> cancelled.add("kept"));
        // Only the listener that is still registered is cancelled by cancelAll.
        registry.removeListener(gone);
        registry.cancelAll();
        assertEquals(Arrays.asList("kept"), cancelled);
    }

    @Test
    public void disposableHolderNotifiesItsCallbacksWithTheCode() {
        DisposableHolder holder = new DisposableHolder();
        // A notification sent before any callback is added must not fail, and it is not recorded.
        holder.notifyChange();
        List<Integer> codes = new ArrayList<>();
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                assertSame(holder, sender);
                codes.add(propertyId);
            }
        };
        holder.addOnPropertyChangedCallback(callback);
        holder.notifyChange();
        holder.notifyPropertyChanged(7);
        holder.removeOnPropertyChangedCallback(callback);
        holder.notifyPropertyChanged(8);
        // notifyChange reports property id 0, and the notification sent after removal reaches no
        // one.
        assertEquals(Arrays.asList(0, 7), codes);
    }

    @Test
    public void resourceMapClearsReplacedAndDisposedModels() {
        List<String> cleared = new ArrayList<>();
        ResourceMap map = new ResourceMap();
        // Putting a second model under a clears the first, a1, at once. disposeAll then clears a2
        // and b and leaves no keys.
        map.put("a", model(cleared, "a1"));
        map.put("a", model(cleared, "a2"));
        map.put("b", model(cleared, "b"));
        assertEquals(Arrays.asList("a1"), cleared);
        map.disposeAll();
        assertEquals(3, cleared.size());
        assertTrue(map.getKeys().isEmpty());
    }

    @Test
    public void reflectivePropertyInvokesItsGetter() {
        // The getter returns the list's size, so invoke on a two-item list yields 2.
        ReflectivePropertyBase size = new ReflectivePropertyBase() {
            @Override
            public Object get(Object list, Object extra) {
                return ((List<?>) list).size();
            }

            @Override
            public void set(Object list, Object extra, Object value) {
            }
        };
        assertEquals(2, size.invoke(Arrays.asList("a", "b"), null));
    }

    /**
     * Builds a ViewModelBase whose onCleared records its name, so a test can see which models were
     * cleared and when.
     */
    static ViewModelBase model(List<String> cleared, String name) {
        return new ViewModelBase() {
            @Override
            protected void onCleared() {
                cleared.add(name);
            }
        };
    }

    @Test
    public void permissionCheckerDeniesUntilGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // The app starts without CAMERA, and granting it through the shadow flips the result.
        assertEquals(PermissionChecker.PERMISSION_DENIED,
                PermissionChecker.checkSelfPermission(app, Manifest.permission.CAMERA));
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(PermissionChecker.PERMISSION_GRANTED,
                PermissionChecker.checkSelfPermission(app, Manifest.permission.CAMERA));
    }

    @Test
    public void androidHelpersBuildFiltersAndClauses() {
        BlendModeColorFilter filter = (BlendModeColorFilter) BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.RED, BlendModeCompat.SRC_IN);
        assertEquals(BlendMode.SRC_IN, filter.getMode());
        // andClauses wraps each clause in parentheses and joins them with AND. When one clause is
        // empty it is dropped, and the other is returned bare.
        assertEquals("(x=1 OR y=2) AND (z=3)", QueryUtils.andClauses("x=1 OR y=2", "z=3"));
        assertEquals("z=3", QueryUtils.andClauses("", "z=3"));
        assertArrayEquals(new String[] {"a", "b"}, QueryUtils.concatArrays(new String[] {"a"}, new String[] {"b"}));
    }
}
