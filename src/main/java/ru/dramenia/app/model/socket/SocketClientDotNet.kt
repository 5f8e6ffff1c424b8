/*
 * A SocketClient built on the older ASP.NET SignalR Android client. checkState builds a hub
 * connection to serverPath + "/ws/" with the auth token in the query string, gets the
 * "conversationHub" proxy, subscribes to "addMessage" and starts it over server-sent events. Each
 * received message body is passed to SocketMessagesController. stop closes the connection and
 * clears both fields, so the next checkState builds a new one. The listeners list holds callbacks
 * that wait for a start in progress to finish.
 */
package ru.dramenia.app.model.socket

import com.google.gson.Gson

import java.util.ArrayList

import javax.inject.Inject

import microsoft.aspnet.signalr.client.Action
import microsoft.aspnet.signalr.client.ConnectionState
import microsoft.aspnet.signalr.client.Platform
import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent
import microsoft.aspnet.signalr.client.hubs.HubConnection
import microsoft.aspnet.signalr.client.hubs.HubProxy
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler1
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport

import ru.dramenia.app.model.config.ServerConfig
import ru.dramenia.app.model.data.auth.AuthHolder

import timber.log.Timber

class SocketClientDotNet @Inject constructor(
        private val gson: Gson,
        private val authHolder: AuthHolder,
        private val serverConfig: ServerConfig,
        private val socketMessagesController: SocketMessagesController
) : SocketClient {

    /**
     * Null before the first checkState and after stop; hubProxy follows the same life cycle.
     */
    private var hubConnection: HubConnection? = null
    private var hubProxy: HubProxy? = null

    /**
     * Listeners waiting for a connection; the done callback of a start runs them and removes them.
     */
    private val listeners: MutableList<OnConnectListener> = ArrayList()

    override fun checkState() {
        // Does nothing while the connection is connecting, connected or reconnecting; it only
        // rebuilds when there is no connection or the state is Disconnected.
        if (hubConnection != null && hubConnection!!.state != ConnectionState.Disconnected) return
        val serverPath = serverConfig.serverPath + "/ws/"

        // Registers the Android platform component with the library before the connection is
        // created.
        Platform.loadPlatformComponent(AndroidPlatformComponent())
        // The logger lambda sends the library's log lines to Timber.
        val connection = HubConnection(serverPath, "token=${authHolder.token}", true
        ) { message, _ -> Timber.d(message); }
        setupConnectionCallbacks(connection)
        // Uses the injected Gson, so hub payloads such as AddMessageResponse are parsed with the
        // app's Gson settings.
        connection.gson = gson
        hubProxy = connection.createHubProxy("conversationHub")
        // Both fields must be set before setupCallbacks and startSignalR, because those methods
        // read the fields and not the local variable.
        hubConnection = connection

        setupCallbacks()
        // A null listener starts the connection without anything waiting on it.
        startSignalR(null)
    }

    override fun stop() {
        hubConnection?.stop()
        hubProxy = null
        hubConnection = null
    }

    /**
     * Acts on the current state. When the state is Disconnected or null, the listener is queued
     * and a start begins. When Connected, the listener runs at once. When Connecting or
     * Reconnecting, the listener is queued for the done callback of the start already in progress.
     * If hubConnection itself is null, the safe calls mean no start happens and the listener stays
     * queued.
     */
    private fun startSignalR(onConnectListener: OnConnectListener?) {
        Timber.d("startSignalR")

        Timber.d(hubConnection?.state.toString())
        when (hubConnection?.state) {
            ConnectionState.Disconnected, null -> {
                onConnectListener?.let { listeners.add(it) }

                try {
                    // A new transport is created for each start attempt.
                    val transport = ServerSentEventsTransport(hubConnection?.logger)
                    val future = hubConnection?.start(transport)

                    Timber.d("before done")

                    future?.done(object : Action<Void?> {
                        override fun run(obj: Void?) {
                            Timber.d("done")
                            Timber.d("listeners: ${listeners.size}")
                            for (listener in listeners) {
                                listener.onConnected()
                                listeners.remove(listener)
                            }
                        }
                    })
                    // A failed start is only logged, so queued listeners stay in the list.
                    future?.onError { e ->
                        if (e.message != null) {
                            Timber.d(e.message)
                        } else {
                            Timber.d("Future error connect")
                        }
                    }
                } catch (e: Exception) {
                    if (e.message != null) {
                        Timber.d(e.message)
                    } else {
                        Timber.d("Future error connect")
                    }
                }

            }
            ConnectionState.Connected -> onConnectListener?.onConnected()
            ConnectionState.Connecting,
            ConnectionState.Reconnecting -> onConnectListener?.let { listeners.add(it) }
        }
    }

    private fun setupCallbacks() {
        // A response with null data is dropped; only a present message reaches the controller.
        hubProxy?.on("addMessage",
                SubscriptionHandler1<AddMessageResponse> { response ->
                    response.data?.let { socketMessagesController.send(it) }
                },
                AddMessageResponse::class.java)
    }

    /**
     * Lifecycle events are only logged; none of them changes state or triggers a reconnect here.
     */
    private fun setupConnectionCallbacks(connection: HubConnection) {
        connection.connected { Timber.d("SignalR connected") }
        connection.error { error ->
            Timber.d("SignalR error")
            error.printStackTrace()
        }
        connection.closed { Timber.d("SignalR closed") }
        connection.reconnected { Timber.d("SignalR reconnected") }
        connection.reconnecting { Timber.d("SignalR reconnecting") }
    }

    interface OnConnectListener {
        fun onConnected()
    }
}
