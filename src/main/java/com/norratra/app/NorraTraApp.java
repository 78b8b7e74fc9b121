/*
 * Application-wide state for the app: a list of collected cars and a saved user, each loaded
 * lazily from shared preferences as JSON, cached in a field and written back whole on every
 * change. initData sets up preferences, the toast context and the HTTP client, URL and parser
 * singletons, then starts location. Location comes from the AMap proxy on the "lbs" provider; the
 * first fix with error code 0 fills city, city code and coordinates, then stops updates and
 * destroys the proxy. getCityName and getCityCode start a new request when no city is known yet.
 */
package com.norratra.app;

import android.location.Location;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.model.LatLng;
import com.cl.base.BaseApplication;
import com.cl.network.HttpManager;
import com.cl.network.HttpPaserManager;
import com.cl.network.HttpURLManager;
import com.cl.network.okhttp.CLOkHttpClient;
import com.cl.util.DeviceManager;
import com.cl.util.SPManager;
import com.cl.util.ToastManager;
import com.norratra.bn.entity.car.Car;
import com.norratra.bn.entity.user.User;
import com.norratra.common.Constants;
import com.norratra.common.NorraTraPaser;
import com.norratra.common.NorraTraURLUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class NorraTraApp extends BaseApplication implements AMapLocationListener {

	/**
	 * On first call this parses the stored list, falling back to an empty JSON array, so a fresh
	 * install gets an empty list. Later calls return the same cached instance, which addCollection
	 * and removeCollection change in place.
	 */
	public List<Car> getCollection() {
		if (collection == null) {
			collection = JSON.parseArray(
					SPManager.getString(Constants.COLLECTION,
							JSON.toJSONString(new ArrayList<String>())),
					Car.class);
		}
		return collection;

	}

	private List<Car> collection;

	public void removeCollection(HashSet<Car> removeList) {

		// Called only so that the field is loaded before it is used directly.
		getCollection();
		// ArrayList.removeAll checks each element with the set's contains, so matching depends on
		// Car's hashCode and equals.
		collection.removeAll(removeList);
		SPManager.setString(Constants.COLLECTION, JSON.toJSONString(collection));
	}

	public void addCollection(Car car) {
		getCollection();
		// Nothing checks for duplicates, so adding the same car twice stores it twice.
		collection.add(car);
		SPManager.setString(Constants.COLLECTION, JSON.toJSONString(collection));
	}

	/**
	 * Updates the cache and the persisted copy together, so getSavedUser does not parse again.
	 */
	public void saveUser(User user) {
		this.user = user;
		SPManager.setString(Constants.USER, JSON.toJSONString(user));
	}

	private User user;

	/**
	 * With nothing saved, the default "{}" parses to a User with default fields instead of null.
	 */
	public User getSavedUser() {
		if (user == null) {
			user = JSON.parseObject(SPManager.getString(Constants.USER, "{}"),
					User.class);
		}
		return user;
	}

	@Override
	public void initData() {
		super.initData();
		// Preferences must be set up before any getCollection or getSavedUser call reads them.
		SPManager.setSharedPreferences(this, DeviceManager.getAppInfoManager()
				.getAppName());
		ToastManager.setContext(this);

		// The network layer reads these singletons, so they are set before any request is made.
		HttpManager.getInstance().setClient(new CLOkHttpClient());
		HttpURLManager.getInstance().setHttpURLUtil(new NorraTraURLUtil());
		HttpPaserManager.getInstance().setHttpPaserUtil(new NorraTraPaser());

		initLocation();

	}

	public double getmLatitude() {
		return mLatitude;
	}

	public void setmLatitude(double mLatitude) {
		this.mLatitude = mLatitude;
	}

	public double getmLongitude() {
		return mLongitude;
	}

	public void setmLongitude(double mLongitude) {
		this.mLongitude = mLongitude;
	}

	private double mLatitude;
	private double mLongitude;

	/**
	 * Seeds the fields from the last cached "lbs" fix, if there is one, so coordinates exist
	 * before the first callback arrives.
	 */
	private void initLocation() {
		mLocationManagerProxy = LocationManagerProxy.getInstance(this);

		AMapLocation location = mLocationManagerProxy
				.getLastKnownLocation("lbs");
		if (location != null) {
			setLocation(location);
		}
		requestLocation();

	}

	LocationManagerProxy mLocationManagerProxy;

	/**
	 * Keeps requestLocation from registering this listener a second time while a request is
	 * running.
	 */
	private boolean isOnLocation = false;

	private void requestLocation() {
		if (!isOnLocation) {
			// stopLocation nulls the proxy, so a restarted request needs a new instance.
			if (mLocationManagerProxy == null)
				mLocationManagerProxy = LocationManagerProxy.getInstance(this);
			// Asks for updates at least 100 ms and 15 m apart, then turns GPS off for this proxy.
			mLocationManagerProxy.requestLocationData(
					"lbs", MIN_TIME,
					MIN_DISTANCE, this);
			mLocationManagerProxy.setGpsEnable(false);
			isOnLocation = true;
		}
	}

	String cityCode;

	private void setLocation(AMapLocation location) {
		cityName = location.getCity();
		cityCode = location.getCityCode();
		mLatitude = location.getLatitude();
		mLongitude = location.getLongitude();
		// point is rebuilt from the same fix, so it always matches mLatitude and mLongitude.
		point = new LatLng(mLatitude, mLongitude);
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	/**
	 * 定位成功后回调函数
	 */
	@Override
	public void onLocationChanged(AMapLocation location) {
		// A non-zero error code is ignored and the request keeps running; a good fix ends it.
		if (location != null
				&& location.getAMapException().getErrorCode() == 0) {
			setLocation(location);
			stopLocation();
		}
	}

	public LatLng point;

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	private static final long MIN_TIME = 100;
	private static final float MIN_DISTANCE = 15;

	private String cityName;

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	
	
	public String getCityName() {
		// A null or empty name starts a new request and returns a fixed default city in the
		// meantime.
		if (this.cityName == null || "".equals(this.cityName)) {
			requestLocation();
			return "上海";
		}
		return this.cityName;
	}
	
	public String getCityCode(){
		// Returns null until a fix has supplied a code, so callers must handle null.
		if(cityCode==null){
			requestLocation();
			return null;
		}
		return cityCode;
	}
	
	private void stopLocation() {
		if (mLocationManagerProxy != null) {
			mLocationManagerProxy.removeUpdates(this);
			mLocationManagerProxy.destroy();
			mLocationManagerProxy = null;
		}
		isOnLocation = false;
	}
}
