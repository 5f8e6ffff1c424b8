/*
 * Stand-in for the old ASP.NET SignalR Java client (not served by any registry): the pending result of an
 * operation such as start.
 */
package microsoft.aspnet.signalr.client;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of an operation that finishes later. A done or error callback added after the operation
 * has finished is called at once.
 */
public class SignalRFuture<V> {

    /**
     * Unlike the real client's future, this stub offers no blocking get, cancel or isDone: results
     * arrive only through the callbacks.
     */
    private final List<Action<V>> doneActions = new ArrayList<>();
    private final List<ErrorCallback> errorCallbacks = new ArrayList<>();
    private boolean finished;
    private V result;
    private Throwable error;

    /**
     * Adds a callback for success.
     */
    public SignalRFuture<V> done(Action<V> action) {
        boolean runNow;
        synchronized (this) {
            runNow = finished && error == null;
            if (!runNow) doneActions.add(action);
        }
        if (runNow) runDone(action, result);
        return this;
    }

    /**
     * Adds a callback for failure.
     */
    public SignalRFuture<V> onError(ErrorCallback errorCallback) {
        boolean runNow;
        synchronized (this) {
            runNow = finished && error != null;
            if (!runNow) errorCallbacks.add(errorCallback);
        }
        if (runNow) errorCallback.onError(error);
        return this;
    }

    /**
     * Finishes the operation with a result and calls the done callbacks; only the first finish
     * counts.
     */
    public void setResult(V value) {
        List<Action<V>> actions;
        synchronized (this) {
            if (finished) return;
            finished = true;
            result = value;
            actions = new ArrayList<>(doneActions);
            doneActions.clear();
        }
        for (Action<V> action : actions) runDone(action, value);
    }

    /**
     * Finishes the operation with an error and calls the error callbacks; only the first finish
     * counts.
     */
    public void triggerError(Throwable throwable) {
        List<ErrorCallback> callbacks;
        synchronized (this) {
            if (finished) return;
            finished = true;
            error = throwable;
            callbacks = new ArrayList<>(errorCallbacks);
            errorCallbacks.clear();
        }
        for (ErrorCallback callback : callbacks) callback.onError(throwable);
    }

    /**
     * A done callback that throws is reported to the error callbacks registered so far.
     */
    private void runDone(Action<V> action, V value) {
        try {
            action.run(value);
        } catch (RuntimeException e) {
            List<ErrorCallback> callbacks;
            synchronized (this) {
                callbacks = new ArrayList<>(errorCallbacks);
            }
            for (ErrorCallback callback : callbacks) callback.onError(e);
        }
    }
}
