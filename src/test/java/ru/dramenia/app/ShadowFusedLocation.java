/*
 * Both answers come from the current Robolectric application's LocationManager and its GPS
 * provider. updates() keeps a listener registered for as long as the subscription lasts, and
 * lastLocation() reads the last known fix each time it is subscribed.
 */
package ru.dramenia.app;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.patloew.rxlocation.FusedLocation;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for Play services' fused location provider, which RxLocation asks and which is absent
 * under Robolectric: RxLocation's fused location requests are answered from the device's
 * LocationManager, where a test puts the user's position (shadowOf(locationManager).simulateLocation).
 * Listed in robolectric.properties, so every test class runs in the same sandbox.
 */
@Implements(FusedLocation.class)
public class ShadowFusedLocation {

    /** The position fixes that come in from now on, until the caller disposes. */
    @Implementation
    protected Observable<Location> updates(LocationRequest request) {
        return Observable.create(emitter -> {
            LocationManager manager = locationManager();
            LocationListener listener = emitter::onNext;
            // Fixes come at the request's interval, with no minimum distance, and are delivered on
            // the main looper, so they arrive when the test lets the main thread run.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f, listener, Looper.getMainLooper());
            // Disposing unregisters the listener; without this the manager would keep calling a
            // disposed emitter.
            emitter.setCancellable(() -> manager.removeUpdates(listener));
        });
    }

    /** The last known position, or none. */
    @Implementation
    protected Maybe<Location> lastLocation() {
        // A null last location makes this Maybe complete empty instead of failing.
        return Maybe.fromCallable(() -> locationManager().getLastKnownLocation(LocationManager.GPS_PROVIDER));
    }

    /**
     * The manager is looked up on every call, so each test uses its own application's manager.
     */
    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }
}
