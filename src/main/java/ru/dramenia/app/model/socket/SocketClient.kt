/*
 * Lifecycle contract for a realtime connection: check and connect, or stop.
 */
package ru.dramenia.app.model.socket

interface SocketClient {

    fun checkState()

    fun stop()

}
