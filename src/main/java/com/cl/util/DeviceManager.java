/*
 * Gives app-wide single instances of the app-info, network, SD card and screen managers, each
 * built from the BaseApplication instance. Each manager sits in its own holder class, which the
 * JVM initialises only on first access. So a manager is created lazily, and class initialisation
 * yields one instance without locking.
 */
package com.cl.util;

import com.cl.base.BaseApplication;

public class DeviceManager {

	private static class AppInfoManagerHolder {

		private static AppInfoManager appInfo = new AppInfoManager(
				BaseApplication.getInstance());

	}

	private static class NetWorkManagerHolder {
		private static NetWorkManager network = new NetWorkManager(
				BaseApplication.getInstance());
	}

	private static class SdCardManagerHolder {
		private static SdCardManager sdCard = new SdCardManager(
				BaseApplication.getInstance());
	}

	private static class ScreenManagerHolder {
		private static ScreenManager screen = new ScreenManager(
				BaseApplication.getInstance());
	}

	/**
	 * The constructor is private so that only the static getters are used.
	 */
	private DeviceManager() {
	}

	public static NetWorkManager getNetWorkManager() {
		return NetWorkManagerHolder.network;
	}

	public static ScreenManager getScreenManager() {
		return ScreenManagerHolder.screen;
	}

	public static AppInfoManager getAppInfoManager() {
		return AppInfoManagerHolder.appInfo;
	}

	public static SdCardManager getSdCardManager() {
		return SdCardManagerHolder.sdCard;
	}
}
