/*
 * Stand-in for the old ASP.NET SignalR Java client (not served by any registry): the sink of the client's
 * log lines.
 */
package microsoft.aspnet.signalr.client;

/**
 * Receives the client's log lines.
 */
public interface Logger {

    void log(String message, LogLevel level);
}
