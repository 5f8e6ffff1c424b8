/*
 * Stand-in for the old ASP.NET SignalR Java client (not served by any registry): the registry of the
 * platform component.
 */
package microsoft.aspnet.signalr.client;

/**
 * Keeps the platform component the client runs with.
 */
public final class Platform {

    private static PlatformComponent platformComponent;

    private Platform() {
    }

    public static void loadPlatformComponent(PlatformComponent component) {
        // Kept but never read in this stub, unlike the real client, which uses it to open HTTP
        // connections.
        platformComponent = component;
    }
}
