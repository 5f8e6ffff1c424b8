/*
 * Stand-in for the old ASP.NET SignalR Java client (not served by any registry): the level of a log line.
 */
package microsoft.aspnet.signalr.client;

/**
 * How important a log line is.
 */
public enum LogLevel {
    Critical,
    Information,
    Verbose
}
