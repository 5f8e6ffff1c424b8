/*
 * Stand-in for the Cicerone 3 library (not served by any registry): opens a new screen on top of
 * the current one.
 */
package ru.terrakok.cicerone.commands;

/**
 * Opens the screen with the given key over the current one, passing it the data.
 */
public class Forward implements Command {

    private final String screenKey;
    private final Object transitionData;

    public Forward(String screenKey, Object transitionData) {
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
