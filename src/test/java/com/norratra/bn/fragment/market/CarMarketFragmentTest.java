/*
 * Robolectric tests of the car market list in MainActivity, run against the Backend rule. Before
 * each test, up() opens the market tab, lets the main looper run, keeps the pull-to-refresh view
 * and its inner ListView in fields, and waits for car rows. The tests then drive that shared list:
 * they pull to refresh with made-up touches, make a refresh fail, and pick a brand through
 * CarBrandActivity's result to filter the list and open one car.
 */
package com.norratra.bn.fragment.market;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norratra.Backend;
import com.norratra.R;
import com.norratra.bn.activity.car.CarBrandActivity;
import com.norratra.bn.activity.car.CarDetailActivity;
import com.norratra.bn.activity.other.MainActivity;
import com.norratra.bn.entity.car.Car;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CarMarketFragmentTest {

	private MainActivity main;
	/**
	 * The pull-to-refresh wrapper takes the touches; list is the ListView inside it, and its
	 * positions also count header rows.
	 */
	private PullToRefreshListView market;
	private ListView list;

	@Rule
	public final Backend backend = new Backend();

	@Before
	public void up() throws Exception {
		// setup() takes the activity through create, start and resume, so its views exist before
		// the click.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ll_market).performClick();
		// Runs the work the click posted to the main looper, so the market list is in the view
		// tree before findViewById.
		shadowOf(getMainLooper()).idle();
		market = (PullToRefreshListView) main.findViewById(R.id.lv_market);
		list = market.getRefreshableView();
		// Rows arrive after an asynchronous load, so each test starts only once at least one car
		// row is counted.
		Backend.waitFor(() -> cars() > 0);
	}

	private int cars() {
		// Counts car rows only: with one header and no footer, a count of 7 gives 6 cars, and the
		// first car sits at position 1.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Glide's bitmap, set at once from its memory cache or else cross-faded in from the placeholder. */
	private static boolean fromBackend(Drawable shown) {
		// A cross-fade keeps the placeholder in layer 0 and the loaded image in layer 1, so layer
		// 1 is what gets checked.
		if (shown instanceof TransitionDrawable)
			shown = ((TransitionDrawable) shown).getDrawable(1);
		return shown instanceof GlideBitmapDrawable;
	}

	private void touch(int action, float y) {
		// Down time 0, event time now, x fixed at 50 and meta state 0; only the action and y
		// change.
		market.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 50, y, 0));
	}

	private void pull() {
		touch(MotionEvent.ACTION_DOWN, 10);
		// Sixteen moves of 50 pixels (60 to 810) after a down at 10 make a stepwise drag; the
		// assert below fails if this 800-pixel pull did not start a refresh.
		for (int y = 60; y <= 810; y += 50)
			touch(MotionEvent.ACTION_MOVE, y);
		touch(MotionEvent.ACTION_UP, 810);
		assertTrue(market.isRefreshing());
	}

	@Test
	public void listsAllCarsAndPullingRefreshesThem() throws Exception {
		assertEquals(6, cars());
		assertEquals("丰田凯美瑞 2.5L 混动", ((Car) list.getItemAtPosition(1)).car_type);
		// Child 1 is the view for position 1 only while the list is scrolled to the top, as it is
		// here.
		ImageView photo = (ImageView) list.getChildAt(1).findViewById(R.id.iv_car_img);
		// Passes once the placeholder has been replaced by the loaded bitmap.
		Backend.waitFor(() -> fromBackend(photo.getDrawable()));
		pull();
		Backend.waitFor(() -> !market.isRefreshing()); // only the answer of car_list.php ends it
	}

	@Test
	public void aFailedRefreshStopsAndSaysWhy() throws Exception {
		// With the backend stopped, the refresh request fails; toasts are counted first, so the
		// check is relative to any shown earlier.
		Backend.stop();
		int toasts = ShadowToast.shownToastCount();
		pull();
		Backend.waitFor(() -> !market.isRefreshing());
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals(6, cars()); // the list shown stays
	}

	@Test
	public void brandPickFiltersAndARowOpensItsCar() throws Exception {
		main.findViewById(R.id.tv_all).performClick();
		// Robolectric records the started activity instead of running it, so the test builds
		// CarBrandActivity from that same intent.
		ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(CarBrandActivity.class.getName(), pick.intent.getComponent().getClassName());
		Activity brands = Robolectric.buildActivity(CarBrandActivity.class, pick.intent).setup().get();
		ListView lv = (ListView) brands.findViewById(R.id.lv_brand);
		Backend.waitFor(() -> lv.getCount() == 5);
		// Picks position 3 with id 3; the chosen brand comes back through the brand activity's
		// result intent.
		lv.performItemClick(null, 3, 3);
		assertTrue(brands.isFinishing());
		// Hands the result back to MainActivity as if the brand screen had returned.
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(brands).getResultIntent());
		Backend.waitFor(() -> cars() == 1);
		assertEquals("宝马3系 320Li", ((Car) list.getItemAtPosition(1)).car_type);
		// Position 1 is the first car after the header; the detail intent carries that Car as the
		// serializable extra "car".
		list.performItemClick(null, 1, 0);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(CarDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("4", ((Car) detail.getSerializableExtra("car")).cid);

		main.findViewById(R.id.tv_all).performClick();
		pick = shadowOf(main).getNextStartedActivityForResult();
		brands = Robolectric.buildActivity(CarBrandActivity.class, pick.intent).setup().get();
		ListView lv2 = (ListView) brands.findViewById(R.id.lv_brand);
		Backend.waitFor(() -> lv2.getCount() == 5);
		// A brand with no cars must empty the list rather than leave the previous single row.
		lv2.performItemClick(null, 4, 4); // 奥迪 has no cars
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(brands).getResultIntent());
		Backend.waitFor(() -> cars() == 0);
	}
}
