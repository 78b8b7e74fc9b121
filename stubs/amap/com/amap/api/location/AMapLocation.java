// Stand-in for the AMap location SDK (not served): an Android Location fix whose city name and
// city code come from the fix's extras ("city", "citycode").
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

public class AMapLocation extends Location {

	public AMapLocation(Location location) {
		super(location);
	}

	public String getCity() {
		Bundle extras = getExtras();
		return extras != null ? extras.getString("city") : null;
	}

	public String getCityCode() {
		Bundle extras = getExtras();
		return extras != null ? extras.getString("citycode") : null;
	}

	/**
	 * Always code 0 here, unlike the AMap SDK, which reports a failed fix's error.
	 */
	public AMapLocException getAMapException() {
		return new AMapLocException(0);
	}
}
