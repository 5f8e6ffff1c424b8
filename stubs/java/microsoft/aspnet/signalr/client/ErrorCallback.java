/*
 * Stand-in for the old ASP.NET SignalR Java client (not served by any registry): the error callback.
 */
package microsoft.aspnet.signalr.client;

/**
 * Callback that receives an error.
 */
public interface ErrorCallback {

    void onError(Throwable error);
}
