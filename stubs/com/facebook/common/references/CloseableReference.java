// Stand-in for Fresco's CloseableReference (Fresco's AARs do not resolve here): a counted reference
// to a shared value. Each clone counts once; closing the last reference closes the value.
package com.facebook.common.references;

import java.io.Closeable;
import java.io.IOException;

public final class CloseableReference<T> implements Cloneable, Closeable {
    private final Shared<T> shared;
    private boolean closed;

    private CloseableReference(Shared<T> shared) {
        this.shared = shared;
    }

    /**
     * Fresco also offers of(value, releaser) for values that are not Closeable; this stub accepts
     * only Closeable values and closes them itself when the last reference goes.
     */
    public static <T extends Closeable> CloseableReference<T> of(T value) {
        return value == null ? null : new CloseableReference<>(new Shared<>(value));
    }

    public synchronized T get() {
        if (closed) throw new IllegalStateException("CloseableReference is closed");
        return shared.value;
    }

    @Override
    public synchronized CloseableReference<T> clone() {
        if (closed) throw new IllegalStateException("CloseableReference is closed");
        shared.addReference();
        return new CloseableReference<>(shared);
    }

    public synchronized CloseableReference<T> cloneOrNull() {
        return closed ? null : clone();
    }

    @Override
    public void close() {
        synchronized (this) {
            if (closed) return;
            closed = true;
        }
        shared.release();
    }

    public static <T> CloseableReference<T> cloneOrNull(CloseableReference<T> reference) {
        return reference == null ? null : reference.cloneOrNull();
    }

    public static void closeSafely(CloseableReference<?> reference) {
        if (reference != null) reference.close();
    }

    private static final class Shared<T> {
        private final T value;
        private int count = 1;

        Shared(T value) {
            this.value = value;
        }

        synchronized void addReference() {
            count++;
        }

        void release() {
            synchronized (this) {
                if (--count > 0) return;
            }
            try {
                ((Closeable) value).close();
            } catch (IOException ignored) {
                // A value that fails to close has nothing left to release.
            }
        }
    }
}
