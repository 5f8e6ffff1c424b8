/*
 * Stand-in for the Cicerone 3 library (not served by any registry): replaces the current screen.
 */
package ru.terrakok.cicerone.commands;

/**
 * Replaces the current screen with the one with the given key, passing it the data.
 */
public class Replace implements Command {

    private final String screenKey;
    private final Object transitionData;

    public Replace(String screenKey, Object transitionData) {
        this.screenKey = screenKey;
        this.transitionData = transitionData;
    }

    public String getScreenKey() {
        return screenKey;
    }

    public Object getTransitionData() {
        return transitionData;
    }
}
