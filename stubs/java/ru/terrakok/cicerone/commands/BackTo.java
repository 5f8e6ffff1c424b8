/*
 * Stand-in for the Cicerone 3 library (not served by any registry): goes back to a given screen.
 */
package ru.terrakok.cicerone.commands;

/**
 * Goes back to the screen with the given key; a null key means back to the root.
 */
public class BackTo implements Command {

    private final String screenKey;

    public BackTo(String screenKey) {
        this.screenKey = screenKey;
    }

    public String getScreenKey() {
        return screenKey;
    }
}
