/*
 * Stand-in for the old ASP.NET SignalR Java client (not served by any registry): the platform-specific part
 * of the client.
 */
package microsoft.aspnet.signalr.client;

/**
 * Platform-specific part of the client (here only a marker; the HTTP work is done by the
 * com.microsoft.signalr client).
 */
public interface PlatformComponent {
}
