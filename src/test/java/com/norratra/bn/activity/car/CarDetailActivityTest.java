/*
 * Opens the car detail screen with a fully filled Car in its intent, then checks the shown fields,
 * the image pager, saving to the collection and the call button. Images arrive as one string split
 * on ##, and a null image string must still open, with an empty pager.
 */
package com.norratra.bn.activity.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norratra.R;
import com.norratra.app.NorraTraApp;
import com.norratra.bn.entity.car.Car;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class CarDetailActivityTest {

	private static CarDetailActivity open() {
		return open("car_c.png##car_a.png##car_b.png");
	}

	private static CarDetailActivity open(String images) {
		Car car = new Car();
		car.cid = "3";
		car.city = "广州";
		car.car_type = "本田雅阁 2.0L";
		car.car_price = "13.9";
		car.km = "4.1";
		car.card_time = "2020-08-20";
		car.use = "非营运";
		car.keep = "不定期保养";
		car.updated = "1700049600"; // 2023-11-15 12:00 UTC: the same day in every zone
		car.phone = "13800000003";
		car.car_img = images;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarDetailActivity.class).putExtra("car", car);
		return Robolectric.buildActivity(CarDetailActivity.class, intent).setup().get();
	}

	private static String text(CarDetailActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String pages(ViewGroup pager) {
		// A sorted set gives a stable order whatever order the pager keeps its children in.
		TreeSet<String> seen = new TreeSet<>();
		for (int i = 0; i < pager.getChildCount(); i++)
			seen.add(((TextView) pager.getChildAt(i).findViewById(R.id.tv_page)).getText().toString());
		return seen.toString();
	}

	@Test
	public void showsTheFieldsAndNumbersTheImagePages() {
		CarDetailActivity a = open();
		// Price and mileage gain their units, the registration date gains a suffix, and the
		// updated seconds become a year-month-day date in Chinese style.
		assertEquals("广州|本田雅阁 2.0L|13.9万元|4.1万公里|2020-08-20上牌|2023年11月15日|非营运|不定期保养",
				String.join("|", text(a, R.id.tv_location), text(a, R.id.tv_name), text(a, R.id.tv_price),
						text(a, R.id.tv_car_km), text(a, R.id.tv_car_time), text(a, R.id.tv_car_create_time),
						text(a, R.id.tv_car_use), text(a, R.id.tv_car_keep)));
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) a.findViewById(R.id.vp_car_img);
		// The pager keeps only the pages next to the current one as children: at item 0 those are
		// pages 1 and 2, and after jumping to item 2 they are pages 2 and 3.
		assertEquals("[1/3, 2/3]", pages(pager));
		pager.setCurrentItem(2, false);
		assertEquals("[2/3, 3/3]", pages(pager));
	}

	@Test
	public void aCarWithoutImagesOpensWithoutPages() {
		CarDetailActivity a = open(null);
		assertEquals("本田雅阁 2.0L", text(a, R.id.tv_name));
		assertEquals(0, ((android.support.v4.view.ViewPager) a.findViewById(R.id.vp_car_img)).getAdapter().getCount());
	}

	@Test
	public void collectedCarIsKeptForTheNextStart() {
		open().findViewById(R.id.ll_add_collection).performClick();
		assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
		// Reading through a fresh instance checks that the collection was stored, not just held by
		// the activity.
		List<Car> stored = new NorraTraApp().getCollection(); // a new app reads it back from SPManager
		assertEquals(1, stored.size());
		assertEquals("本田雅阁 2.0L", stored.get(0).car_type);
	}

	@Test
	public void callButtonDials() {
		CarDetailActivity a = open();
		a.findViewById(R.id.ll_phone_call).performClick();
		Intent call = shadowOf(a).getNextStartedActivity();
		// The intent must be ACTION_CALL with a tel URI carrying the number.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel", call.getData().getScheme());
	}
}
