/*
 * Walks the buy-by-brand path. Home's buy button opens the brand list with type 1, which loads
 * five brands from the server. With the server stopped, a new brand screen still lists the brands
 * kept in preferences. Tapping a brand opens the car list for it, and tapping a car starts the
 * detail screen with that car. The test starts the server itself, and the After method stops it.
 */
package com.norratra.bn.activity.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.norratra.Backend;
import com.norratra.R;
import com.norratra.bn.activity.other.MainActivity;
import com.norratra.bn.entity.car.Car;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarBrandActivityTest {

	@After
	public void down() {
		Backend.stop();
	}

	private static String row(ListView list, int position, int id) {
		// Builds a fresh row from the adapter instead of reading an on-screen child, so rows that
		// were never laid out can still be read.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void buyByBrandFromHomeToTheCarDetail() throws Exception {
		Backend.start();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ll_buy).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(1, open.getIntExtra("type", 0));
		CarBrandActivity brands = Robolectric.buildActivity(CarBrandActivity.class, open).setup().get();
		ListView lv = (ListView) brands.findViewById(R.id.lv_brand);
		Backend.waitFor(() -> lv.getCount() == 5);
		assertEquals("丰田", row(lv, 1, R.id.tv_brand));

		Backend.stop();
		ListView cached = (ListView) Robolectric.buildActivity(CarBrandActivity.class, open).setup().get()
				.findViewById(R.id.lv_brand);
		assertEquals("宝马", row(cached, 3, R.id.tv_brand)); // the server is down: the list comes from SPManager "brand"

		Backend.start();
		// The click goes to the first brand screen's list, which still holds the brands it loaded.
		lv.performItemClick(null, 1, 1);
		CarListActivity list = Robolectric.buildActivity(CarListActivity.class,
				shadowOf(brands).getNextStartedActivity()).setup().get();
		ListView cars = (ListView) list.findViewById(R.id.lv_car);
		Backend.waitFor(() -> cars.getCount() > 0);
		assertEquals(2, cars.getCount());
		assertEquals("丰田凯美瑞 2.5L 混动", row(cars, 0, R.id.tv_car_name));
		assertEquals("丰田卡罗拉 1.2T", row(cars, 1, R.id.tv_car_name));
		cars.performItemClick(null, 1, 1);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(CarDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", ((Car) detail.getSerializableExtra("car")).cid);
	}
}
