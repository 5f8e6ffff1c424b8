/*
 * Stand-in for the old ASP.NET SignalR Java client (not served by any registry): the handler of a hub event
 * with one argument.
 */
package microsoft.aspnet.signalr.client.hubs;

/**
 * Handles a hub event that carries one argument.
 */
public interface SubscriptionHandler1<E1> {

    void run(E1 p1);
}
