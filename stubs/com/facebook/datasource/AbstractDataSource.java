// Stand-in for Fresco's AbstractDataSource: a DataSource that its producer finishes with
// setResult() or setFailure(). Each subscriber hears the outcome on its own executor, also when it
// subscribes after the outcome; closing a source that is still running cancels it.
package com.facebook.datasource;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Fresco's AbstractDataSource also takes intermediate results through setResult(value, isLast) and
 * reports progress; here every result is final and onProgressUpdate is never called.
 */
public abstract class AbstractDataSource<T> implements DataSource<T> {
    private enum State { IN_PROGRESS, SUCCESS, FAILURE }

    private State state = State.IN_PROGRESS;
    private T result;
    private Throwable failure;
    private boolean closed;
    private final List<Pair<DataSubscriber<T>, Executor>> subscribers = new ArrayList<>();

    @Override
    public synchronized boolean isFinished() {
        return state != State.IN_PROGRESS;
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    @Override
    public synchronized T getResult() {
        return result;
    }

    @Override
    public synchronized Throwable getFailureCause() {
        return failure;
    }

    @Override
    public boolean close() {
        T closedResult;
        boolean wasRunning;
        synchronized (this) {
            if (closed) return false;
            closed = true;
            closedResult = result;
            result = null;
            wasRunning = state == State.IN_PROGRESS;
        }
        if (closedResult != null) closeResult(closedResult);
        if (wasRunning) notifySubscribers();
        return true;
    }

    @Override
    public void subscribe(DataSubscriber<T> dataSubscriber, Executor executor) {
        boolean done;
        synchronized (this) {
            if (closed) return;
            subscribers.add(Pair.create(dataSubscriber, executor));
            done = state != State.IN_PROGRESS;
        }
        if (done) notify(dataSubscriber, executor);
    }

    /**
     * Sets the final result; a closed or finished source closes the value instead.
     */
    protected boolean setResult(T value) {
        synchronized (this) {
            if (closed || state != State.IN_PROGRESS) {
                if (value != null) closeResult(value);
                return false;
            }
            result = value;
            state = State.SUCCESS;
        }
        notifySubscribers();
        return true;
    }

    protected boolean setFailure(Throwable throwable) {
        synchronized (this) {
            if (closed || state != State.IN_PROGRESS) return false;
            failure = throwable;
            state = State.FAILURE;
        }
        notifySubscribers();
        return true;
    }

    /**
     * Releases a result that nobody will read any more.
     */
    protected void closeResult(T result) {
    }

    private void notifySubscribers() {
        List<Pair<DataSubscriber<T>, Executor>> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers);
        }
        for (Pair<DataSubscriber<T>, Executor> target : targets) notify(target.first, target.second);
    }

    private void notify(DataSubscriber<T> subscriber, Executor executor) {
        executor.execute(() -> {
            State outcome;
            boolean cancelled;
            synchronized (this) {
                outcome = state;
                cancelled = closed && state == State.IN_PROGRESS;
            }
            if (cancelled) {
                subscriber.onCancellation(this);
            } else if (outcome == State.FAILURE) {
                subscriber.onFailure(this);
            } else if (outcome == State.SUCCESS) {
                subscriber.onNewResult(this);
            }
        });
    }
}
