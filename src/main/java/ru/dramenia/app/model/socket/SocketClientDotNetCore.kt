/*
 * A SocketClient built on the ASP.NET Core SignalR Java client. checkState builds a connection to
 * serverPath + "/signalr" that sends the token in the Authorization header, subscribes to
 * "addMessage" and starts it. Start and stop run as Rx subscriptions on the io scheduler and are
 * observed on the ui scheduler. connectionDisposable holds the one current start or stop
 * subscription.
 */
package ru.dramenia.app.model.socket

import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.microsoft.signalr.HubConnectionState

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import javax.inject.Inject

import ru.dramenia.app.model.config.ServerConfig
import ru.dramenia.app.model.data.auth.AuthHolder
import ru.dramenia.app.model.system.schedulers.SchedulersProvider

class SocketClientDotNetCore @Inject constructor(
        private val authHolder: AuthHolder,
        private val serverConfig: ServerConfig,
        private val schedulersProvider: SchedulersProvider,
        private val socketMessagesController: SocketMessagesController
) : SocketClient {

    private var hubConnection: HubConnection? = null
    /**
     * Starts already disposed, so disposing it before the first start does nothing.
     */
    private var connectionDisposable: Disposable = Disposables.disposed()

    override fun checkState() {
        // Same guard as the older client: it rebuilds only when there is no connection or the
        // state is DISCONNECTED.
        if (hubConnection != null && hubConnection!!.connectionState != HubConnectionState.DISCONNECTED) return

        // The header value is the raw token, with no scheme prefix.
        hubConnection = HubConnectionBuilder.create(serverConfig.serverPath + "/signalr")
                .withHeader("Authorization", authHolder.token)
                .build()
                .also {
                    it.on("addMessage",
                            { response: AddMessageResponse ->
                                response.data?.let { socketMessagesController.send(it) }
                            },
                            AddMessageResponse::class.java)
                }

        start()
    }

    /**
     * Keeps the hubConnection reference; once its state becomes DISCONNECTED, checkState will
     * replace it.
     */
    override fun stop() {
        hubConnection?.let {
            // Disposing first drops the subscription to any pending start before stopping. The
            // outcome of the stop is not reported to callers.
            connectionDisposable.dispose()
            connectionDisposable = it.stop()
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.ui())
                    .subscribe(
                            {},
                            { error: Throwable -> }
                    )
        }
    }

    /**
     * Like stop, it replaces the previous subscription, and both success and error are ignored.
     */
    private fun start() {
        hubConnection?.let {
            connectionDisposable.dispose()
            connectionDisposable = it.start()
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.ui())
                    .subscribe(
                            {},
                            { error: Throwable -> }
                    )
        }
    }

}
