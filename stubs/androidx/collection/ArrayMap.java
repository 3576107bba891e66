// Stand-in for AndroidX Collection's ArrayMap (the AAR's dependencies are not served here): a map,
// here backed by a hash table.
package androidx.collection;

import java.util.HashMap;

public class ArrayMap<K, V> extends HashMap<K, V> {
    /**
     * This stub has only the no-argument constructor; AndroidX's ArrayMap can also be built with a
     * capacity or from another map.
     */
    public ArrayMap() {
    }
}
