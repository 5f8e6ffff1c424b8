/*
 * Stand-in for the Cicerone 3 library (not served by any registry): the place an activity sets its
 * navigator while it is resumed.
 */
package ru.terrakok.cicerone;

/**
 * Holds the current navigator; commands issued while none is set wait until one is.
 */
public interface NavigatorHolder {

    /**
     * Sets the navigator and applies, in order, every command batch buffered while there was none.
     */
    void setNavigator(Navigator navigator);

    /**
     * Removes the navigator; later commands are buffered until the next setNavigator.
     */
    void removeNavigator();
}
