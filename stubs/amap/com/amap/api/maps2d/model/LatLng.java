// Stand-in for the AMap map SDK's LatLng (the SDK is not served): a plain latitude/longitude pair.
package com.amap.api.maps2d.model;

public class LatLng {

	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
