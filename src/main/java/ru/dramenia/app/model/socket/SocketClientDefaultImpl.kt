/*
 * A SocketClient whose two calls do nothing and never open a connection.
 */
package ru.dramenia.app.model.socket

import javax.inject.Inject

class SocketClientDefaultImpl @Inject constructor() : SocketClient {

    override fun checkState() {
        //do nothing
    }

    override fun stop() {
        //do nothing
    }

}
