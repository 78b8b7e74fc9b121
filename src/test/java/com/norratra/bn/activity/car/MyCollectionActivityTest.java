/*
 * Tests the collection screen. Three cars with ids 1, 2 and 3 are stored through the application
 * before the activity is built. The tests then drive edit mode, row selection, select-all and
 * deletion by clicks. marks() turns every row's check image into one character, so a whole list
 * state fits in one assertion. allSelectShown() reads the select-all drawable, and stored() reads
 * the collection back through a fresh application instance, so the tests check what was saved and
 * not only what the list shows.
 */
package com.norratra.bn.activity.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norratra.R;
import com.norratra.app.NorraTraApp;
import com.norratra.bn.entity.car.Car;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

	private MyCollectionActivity act;
	private ListView lv;

	@Before
	public void up() {
		// The cars go in before the activity is built, so the list already holds three rows when
		// the first assertion runs.
		for (String cid : new String[] { "1", "2", "3" }) {
			Car car = new Car();
			car.cid = cid;
			car.car_type = "车" + cid;
			((NorraTraApp) RuntimeEnvironment.getApplication()).addCollection(car);
		}
		act = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
		lv = (ListView) act.findViewById(R.id.lv_collection);
	}

	/**
	 * Compares images by the resource they were inflated from, via Robolectric's shadow, rather
	 * than by their pixels.
	 */
	private static int res(Drawable d) {
		return shadowOf(d).getCreatedFromResId();
	}

	// one sign a row: "." no mark, "+" selected, "-" not selected
	private String marks() {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < lv.getCount(); i++) {
			// Passing a null convertView makes the adapter build a fresh row, so the mark reflects
			// the adapter's state and not whatever row views are currently laid out.
			ImageView mark = (ImageView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.iv_car_select);
			// Any visibility other than VISIBLE counts as no mark; after entering edit mode and
			// tapping the middle row this yields "-+-".
			s.append(mark.getVisibility() != View.VISIBLE ? "." : res(mark.getDrawable()) == R.drawable.select ? "+" : "-");
		}
		return s.toString();
	}

	private boolean allSelectShown() {
		// Index 0 of getCompoundDrawables is the left drawable of the select-all label.
		return res(((TextView) act.findViewById(R.id.tv_all_select)).getCompoundDrawables()[0]) == R.drawable.select;
	}

	/**
	 * Ids come out in stored order, so deleting the middle car of 1, 2, 3 gives "13".
	 */
	private static String stored() {
		StringBuilder s = new StringBuilder();
		for (Car car : new NorraTraApp().getCollection()) // a new app reads SPManager
			s.append(car.cid);
		return s.toString();
	}

	private void click(int id) {
		act.findViewById(id).performClick();
	}

	@Test
	public void editSelectOneAndDeleteIt() {
		assertEquals("...", marks());
		// tv_right switches the list into edit mode: its text changes, the confirm button appears,
		// and every row shows an unselected mark.
		click(R.id.tv_right);
		assertEquals("完成", ((TextView) act.findViewById(R.id.tv_right)).getText().toString());
		assertEquals(View.VISIBLE, act.findViewById(R.id.bt_confirm).getVisibility());
		assertEquals("---", marks());
		// The second argument is the position, so 1 picks the middle car, cid "2".
		lv.performItemClick(null, 1, 1);
		assertEquals("-+-", marks());
		assertEquals(false, allSelectShown());
		click(R.id.bt_confirm);
		assertEquals("..", marks());
		// Only car 2 is gone from storage, and the list drops back to showing no marks.
		assertEquals("13", stored());
	}

	@Test
	public void selectAllTogglesAndDeletesEverything() {
		click(R.id.tv_right);
		click(R.id.tv_all_select);
		assertEquals("+++", marks());
		assertEquals(true, allSelectShown());
		click(R.id.tv_all_select);
		assertEquals("---", marks());
		assertEquals(false, allSelectShown());
		// Tapping every row separately must switch the select-all drawable on as well, not only
		// the select-all button itself.
		for (int i = 0; i < 3; i++)
			lv.performItemClick(null, i, i);
		assertEquals(true, allSelectShown()); // picking every row one by one counts as all
		click(R.id.bt_confirm);
		assertEquals(0, lv.getCount());
		// An empty string means nothing is left in the stored collection.
		assertEquals("", stored());
	}

	@Test
	public void tapOutsideEditOpensTheCar() {
		// Outside edit mode a tap opens the detail screen; position 2 is the car with cid "3",
		// passed as the serializable extra "car".
		lv.performItemClick(null, 2, 2);
		Intent detail = shadowOf(act).getNextStartedActivity();
		assertEquals(CarDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("3", ((Car) detail.getSerializableExtra("car")).cid);
	}
}
