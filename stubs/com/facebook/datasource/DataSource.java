// Stand-in for Fresco's DataSource (Fresco's AARs do not resolve here): the pending result of a
// request, which tells its subscribers when it arrives or fails.
package com.facebook.datasource;

import java.util.concurrent.Executor;

public interface DataSource<T> {
    boolean isFinished();

    T getResult();

    Throwable getFailureCause();

    boolean close();

    void subscribe(DataSubscriber<T> dataSubscriber, Executor executor);
}
