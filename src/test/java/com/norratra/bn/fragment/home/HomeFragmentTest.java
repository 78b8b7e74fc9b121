/*
 * Tests the home fragment inside MainActivity. It covers the location label under simulated fixes,
 * the half-price tiles and the big tile's link, and the ad carousel. It also covers the picked
 * city and the no-network path. Some tests replace the OkHttp dispatcher's executor on
 * HttpManager's shared client, either to count finished calls or to catch calls that should never
 * be sent. main() builds a fresh activity each time, so a city shown by a later instance proves
 * the value outlived the earlier one.
 */
package com.norratra.bn.fragment.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cl.network.HttpManager;
import com.norratra.Backend;
import com.norratra.R;
import com.norratra.bn.activity.car.CarDetailActivity;
import com.norratra.bn.activity.other.LocationActivity;
import com.norratra.bn.activity.other.MainActivity;
import com.norratra.bn.entity.car.Car;
import com.norratra.bn.entity.other.Ad;
import com.norratra.bn.entity.other.City;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	@Rule
	public final Backend backend = new Backend();

	private static ActivityController<MainActivity> main() {
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void cityIsShanghaiWithoutFixAndTheFixCityWithOne() {
		// With no location fix the label shows the default city.
		assertEquals("上海", text(main().get(), R.id.tv_location));
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).simulateLocation(new Location(LocationManager.NETWORK_PROVIDER)); // no city: asks again
		shadowOf(getMainLooper()).idle();
		assertEquals("上海", text(main().get(), R.id.tv_location));
		// A fix whose extras carry "city" changes the label, even on a newly built activity.
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		Bundle extras = new Bundle();
		extras.putString("city", "杭州");
		fix.setExtras(extras);
		shadowOf(locations).simulateLocation(fix);
		shadowOf(getMainLooper()).idle();
		assertEquals("杭州", text(main().get(), R.id.tv_location));
	}

	@Test
	public void halfPriceCarsFillTheTilesAndTheBigTileOpensItsCar() throws Exception {
		MainActivity m = main().get();
		// Waits until the half-price answer has filled the big tile.
		Backend.waitFor(() -> text(m, R.id.tv_pay_half_big_name).length() > 0);
		assertEquals("大众朗逸 1.6L 自动 7.8万元", text(m, R.id.tv_pay_half_big_name) + " " + text(m, R.id.tv_pay_half_big_price));
		assertEquals("丰田卡罗拉 1.2T 8.5万元", text(m, R.id.tv_pay_half_small_top_name) + " " + text(m, R.id.tv_pay_half_small_top_price));
		assertEquals("本田雅阁 2.0L 13.9万元", text(m, R.id.tv_pay_half_small_bottom_name) + " " + text(m, R.id.tv_pay_half_small_bottom_price));
		m.findViewById(R.id.rl_big).performClick();
		Intent open = shadowOf(m).getNextStartedActivity();
		assertEquals(CarDetailActivity.class.getName(), open.getComponent().getClassName());
		// The big tile opens the detail screen for car "1".
		assertEquals("1", ((Car) open.getSerializableExtra("car")).cid);
	}

	@Test
	public void carouselShowsTheAdsOfTheServer() throws Exception {
		// A pool of its own lets the test read how many calls have completed.
		ThreadPoolExecutor calls = (ThreadPoolExecutor) Executors.newCachedThreadPool();
		((OkHttpClient) HttpManager.getInstance().getClient()).setDispatcher(new Dispatcher(calls));
		MainActivity m = main().get();
		Backend.waitFor(() -> calls.getCompletedTaskCount() == 2); // ad.php and half_car_list.php have answered
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4000)); // one turn: the next page takes an ad
		ViewGroup pager = (ViewGroup) m.findViewById(R.id.vp_advertising);
		// Passes once any ad page shows an image.
		Backend.waitFor(() -> {
			for (int i = 0; i < pager.getChildCount(); i++)
				if (((ImageView) pager.getChildAt(i).findViewById(R.id.iv_advertising)).getDrawable() != null)
					return true;
			return false;
		});
	}

	@Test
	public void everyAdPageTakesOneOfTheAdsHoweverManyCame() throws Exception {
		// Without a network no request is sent, so the one ad injected below is the only answer.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null); // only the ad below
		MainActivity m = main().get();
		Ad one = new Ad();
		one.ad = System.getProperty("norratra.server") + "images/ad_1.png";
		HomeFragment home = (HomeFragment) m.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
		// Calls the presenter's success path directly, with id 2 and a list of one ad.
		home.mPresenter.onSuccess(new ArrayList<>(List.of(one)), 2);
		ViewPager pager = (ViewPager) m.findViewById(R.id.vp_advertising);
		pager.getAdapter().notifyDataSetChanged(); // pages 0 and 1 are made again
		Backend.waitFor(() -> {
			for (int i = 0; i < pager.getChildCount(); i++)
				if (((ImageView) pager.getChildAt(i).findViewById(R.id.iv_advertising)).getDrawable() == null)
					return false;
			// Both built pages must show an image though only one ad arrived, so pages reuse the
			// ads they have.
			return pager.getChildCount() == 2;
		});
	}

	@Test
	public void pickedCityShowsOnHome() throws Exception {
		ActivityController<MainActivity> c = main();
		c.get().findViewById(R.id.tv_location).performClick();
		LocationActivity pick = Robolectric.buildActivity(LocationActivity.class,
				shadowOf(c.get()).getNextStartedActivity()).setup().get();
		ListView cities = (ListView) pick.findViewById(R.id.lv_city);
		// Waits for the five cities to load; the fifth is the one picked.
		Backend.waitFor(() -> cities.getCount() == 5);
		assertEquals("杭州", ((City) cities.getItemAtPosition(4)).city);
		cities.performItemClick(null, 4, 4);
		assertTrue(pick.isFinishing());
		// Pausing and resuming lets home read the picked city again.
		c.pause().resume();
		assertEquals("杭州", text(c.get(), R.id.tv_location));
	}

	@Test
	public void withoutNetworkARequestOnlyToasts() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		AtomicInteger sent = new AtomicInteger();
		((OkHttpClient) HttpManager.getInstance().getClient()).setDispatcher(new Dispatcher(
				new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>()) {
					// Counts and drops every call, so any request that was sent would show in the
					// count.
					public void execute(Runnable call) {
						sent.incrementAndGet();
					}
				}));
		main();
		assertEquals("没有网络，请稍候再试!", ShadowToast.getTextOfLatestToast());
		// Without a network the request stops at the toast and never reaches the dispatcher.
		assertEquals(0, sent.get());
	}
}
