/*
 * Stand-in for the Cicerone 3 library (not served by any registry): the screen-switching side that
 * the router hands its commands to.
 */
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/**
 * Applies navigation commands, e.g. by committing fragment transactions or starting activities.
 */
public interface Navigator {

    /**
     * Applies one batch of commands, in order.
     */
    void applyCommands(Command[] commands);
}
