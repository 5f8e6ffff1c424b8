/*
 * Stand-in for the Cicerone 3 library (not served by any registry): goes back one screen.
 */
package ru.terrakok.cicerone.commands;

/**
 * Closes the current screen, or leaves when it is the last one.
 */
public class Back implements Command {
}
