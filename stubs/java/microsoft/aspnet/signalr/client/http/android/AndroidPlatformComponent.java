/*
 * Stand-in for the old ASP.NET SignalR Java client (not served by any registry): the Android platform
 * component.
 */
package microsoft.aspnet.signalr.client.http.android;

import microsoft.aspnet.signalr.client.PlatformComponent;

/**
 * The platform component for Android.
 */
public class AndroidPlatformComponent implements PlatformComponent {

    /**
     * Empty in this stub; the real Android component supplies the client's HTTP connections.
     */
    public AndroidPlatformComponent() {
    }
}
