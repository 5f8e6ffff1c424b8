/*
 * Stand-in for the Cicerone 3 library (not served by any registry): receives a result sent back by a
 * screen.
 */
package ru.terrakok.cicerone.result;

/**
 * Receives the result sent through the router for one request code.
 */
public interface ResultListener {

    void onResult(Object resultData);
}
