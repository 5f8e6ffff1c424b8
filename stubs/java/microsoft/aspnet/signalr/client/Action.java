/*
 * Stand-in for the old ASP.NET SignalR Java client (not served by any registry): a callback with one
 * value, e.g. the result of a finished start.
 */
package microsoft.aspnet.signalr.client;

/**
 * Callback that receives one value.
 */
public interface Action<E> {

    void run(E obj);
}
