/*
 * Stand-in for the old ASP.NET SignalR Java client (not served by any registry): the server-sent events
 * transport. The com.microsoft.signalr client picks its own transport, so this only names the
 * choice.
 */
package microsoft.aspnet.signalr.client.transport;

import microsoft.aspnet.signalr.client.Logger;

/**
 * Server-sent events transport.
 */
public class ServerSentEventsTransport implements ClientTransport {

    private final Logger logger;

    public ServerSentEventsTransport(Logger logger) {
        this.logger = logger;
    }
}
