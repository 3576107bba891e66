// Stand-in for Fresco's CloseableReference (Fresco's AARs do not resolve here): a reference to a
// value that its holder closes when done.
package com.facebook.common.references;

public class CloseableReference<T> {
    private T value;

    public CloseableReference(T value) {
        this.value = value;
    }

    public synchronized T get() {
        return value;
    }

    public synchronized void close() {
        value = null;
    }

    public static void closeSafely(CloseableReference<?> reference) {
        if (reference != null) reference.close();
    }
}
