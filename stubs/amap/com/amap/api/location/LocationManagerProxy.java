// Stand-in for the AMap location SDK (not served): hands on the fixes of Android's own
// LocationManager (network provider) as AMapLocation.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {

	private final LocationManager manager;
	private final Map<AMapLocationListener, LocationListener> listeners = new HashMap<AMapLocationListener, LocationListener>();

	private LocationManagerProxy(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	public AMapLocation getLastKnownLocation(String provider) {
		// Here and in requestLocationData the provider argument is ignored for Android's network
		// provider; the AMap SDK uses the provider asked for.
		Location last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		return last != null ? new AMapLocation(last) : null;
	}

	public void requestLocationData(String provider, long minTime, float minDistance,
			final AMapLocationListener listener) {
		LocationListener forward = new LocationListener() {
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(new AMapLocation(location));
			}

			public void onStatusChanged(String p, int status, Bundle extras) {
				listener.onStatusChanged(p, status, extras);
			}

			public void onProviderEnabled(String p) {
				listener.onProviderEnabled(p);
			}

			public void onProviderDisabled(String p) {
				listener.onProviderDisabled(p);
			}
		};
		listeners.put(listener, forward);
		manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance,
				forward, Looper.getMainLooper());
	}

	/**
	 * Empty here; the SDK turns GPS use on or off.
	 */
	public void setGpsEnable(boolean enable) {
	}

	public void removeUpdates(AMapLocationListener listener) {
		LocationListener forward = listeners.remove(listener);
		if (forward != null) {
			manager.removeUpdates(forward);
		}
	}

	public void destroy() {
		listeners.clear();
	}
}
