/*
 * Stand-in for the Cicerone 3 library (not served by any registry): the buffer between a router and
 * the navigator that is set.
 */
package ru.terrakok.cicerone;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.Queue;

import ru.terrakok.cicerone.commands.Command;

/**
 * Hands command batches to the navigator that is set, or keeps them until one is set. Batches are
 * always applied on the main thread: a batch issued from another thread is posted to it.
 */
final class CommandBuffer implements NavigatorHolder {

    private final Queue<Command[]> pendingCommands = new LinkedList<>();
    private Navigator navigator;
    private Handler mainHandler;

    @Override
    public void setNavigator(Navigator navigator) {
        // Unlike Cicerone, which runs each call on the caller's thread, this stub posts calls made
        // off the main thread to it.
        if (!isMainThread()) {
            post(() -> setNavigator(navigator));
            return;
        }
        this.navigator = navigator;
        // A batch applied here may lead to removeNavigator (e.g. the activity finishes), so the
        // navigator is checked again before each one.
        while (this.navigator != null && !pendingCommands.isEmpty()) {
            this.navigator.applyCommands(pendingCommands.poll());
        }
    }

    @Override
    public void removeNavigator() {
        if (!isMainThread()) {
            post(this::removeNavigator);
            return;
        }
        navigator = null;
    }

    /**
     * Applies the batch at once when a navigator is set, otherwise keeps it for the next one.
     */
    void executeCommands(Command[] commands) {
        if (!isMainThread()) {
            post(() -> executeCommands(commands));
            return;
        }
        if (navigator != null) {
            navigator.applyCommands(commands);
        } else {
            pendingCommands.add(commands);
        }
    }

    private static boolean isMainThread() {
        Looper mainLooper = Looper.getMainLooper();
        return mainLooper == null || mainLooper.getThread() == Thread.currentThread();
    }

    private void post(Runnable action) {
        synchronized (this) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(action);
    }
}
