/*
 * Stand-in for the Cicerone 3 library (not served by any registry): the navigation command type.
 */
package ru.terrakok.cicerone.commands;

/**
 * One navigation step, applied by a navigator.
 */
public interface Command {
}
