/*
 * Tests the sell form with the Backend rule in place. pickPhotos() stands in for the album round
 * trip: it clicks the add button, then hands the intent that was started back with RESULT_OK and a
 * list of ImageItems whose paths lie under stubs/media. The first test checks how the photo pager
 * counts pages over two picks. The second submits a complete form and then reads the car back with
 * request 10008. That proves each field reaches the server with the expected format.
 */
package com.norratra.bn.activity.car;

import static com.norratra.Steps.fill;
import static com.norratra.Steps.open;
import static com.norratra.Steps.pickBrand;
import static com.norratra.Steps.pickDate;
import static com.norratra.Steps.toastOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cl.network.HttpParams;
import com.norratra.Backend;
import com.norratra.R;
import com.norratra.app.NorraTraApp;
import com.norratra.bn.entity.car.Car;
import com.norratra.bn.entity.user.User;
import com.norratra.common.ImageItem;
import com.norratra.util.XBasePresenter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class SellCarActivityTest {

	@Rule
	public final Backend backend = new Backend();

	private static void pickPhotos(SellCarActivity act, String... names) {
		ArrayList<ImageItem> photos = new ArrayList<>();
		for (String name : names) {
			ImageItem item = new ImageItem();
			item.imagePath = new File("stubs/media/" + name).getAbsolutePath();
			photos.add(item);
		}
		act.findViewById(R.id.iv_car_sell_add).performClick();
		// receiveResult must get the exact intent that was started for result, so the form can
		// match the answer to its request.
		shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("img_list", photos));
		// Runs the work the result posted to the main looper, so the pager has been updated before
		// the caller reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aSecondPickShowsOnlyThePagesOfAllPhotos() {
		SellCarActivity act = open(SellCarActivity.class);
		pickPhotos(act, "Camera/photo_1.png", "Download/car_1.png");
		pickPhotos(act, "Camera/photo_2.png");
		ViewGroup pager = (ViewGroup) act.findViewById(R.id.vp_car_img);
		TreeSet<String> pages = new TreeSet<>();
		for (int i = 0; i < pager.getChildCount(); i++)
			pages.add(((TextView) pager.getChildAt(i).findViewById(R.id.tv_page)).getText().toString());
		assertEquals("[1/3, 2/3] in 2 views", pages + " in " + pager.getChildCount() + " views");
	}

	@Test
	@SuppressWarnings("unchecked")
	public void soldCarNeedsABrandThenShowsInTheCarList() throws Exception {
		User user = new User("13800000000", "123456");
		// The uid set here comes back as the car's uid, the third field of the expected record.
		user.uid = 1;
		SellCarActivity act = open(SellCarActivity.class);
		((NorraTraApp) act.getApplication()).saveUser(user);
		// Submitting before a brand is chosen only toasts and leaves the form open.
		assertEquals("请先选择车型", toastOf(act, R.id.bt_done));
		pickBrand(act, R.id.ll_car_type, 3);
		// Months are passed zero-based and stored one higher: 2020, 2, 5 becomes "2020-03-05" and
		// 2026, 3, 7 becomes "2026-04-07".
		pickDate(act, R.id.ll_card_time, 2020, 2, 5);
		pickDate(act, R.id.ll_as_due_time, 2025, 1, 6);
		pickDate(act, R.id.ll_insure_due_time, 2026, 3, 7);
		// These three clicks choose the regular-upkeep, usage and transfer-fee options that appear
		// as text in the expected record.
		for (int id : new int[] { R.id.tv_keep_regular, R.id.tv_use_unmy, R.id.tv_is_transfer_fee_no })
			act.findViewById(id).performClick();
		fill(act, R.id.et_city, "北京", R.id.et_mileage, "4.5", R.id.et_price, "12.5", R.id.et_transfer_num, "1",
				R.id.et_color, "黑色", R.id.et_license_number, "京A12345", R.id.et_vin_number, "VIN123",
				R.id.et_contact_name, "李四", R.id.et_phone, "13911112222", R.id.et_place, "朝阳区",
				R.id.et_car_desc, "无事故");
		pickPhotos(act, "Camera/photo_1.png", "Download/car_1.png");
		assertEquals("已提交申请", toastOf(act, R.id.bt_done));
		assertTrue(act.isFinishing());

		// A one-element array lets the anonymous callback pass its answer out, because a captured
		// local must be effectively final.
		List<Car>[] list = new List[1];
		new XBasePresenter(act) {
			@Override
			public void onSuccess(Object answer, int id) {
				list[0] = (List<Car>) answer;
			}
		}.sendRequest(10008, new HttpParams());
		// The answer arrives asynchronously, so the test polls until the callback has filled the
		// slot.
		Backend.waitFor(() -> list[0] != null);
		Car c = list[0].get(0);
		// Joining every field with "|" shows the whole record when one field differs; the
		// insurance date comes before the as_due date in this order.
		assertEquals("宝马|4|1|北京|4.5|2020-03-05|12.5|1|定期保养|非自用|黑色|京A12345|VIN123|李四|朝阳区|13911112222|不含过户费|"
				+ "2026-04-07|2025-02-06|无事故", String.join("|", c.car_type, c.bid, c.uid, c.city, c.km, c.card_time,
				c.car_price, c.transfer_num, c.keep, c.use, c.car_color, c.card_num, c.vin, c.name, c.place, c.phone,
				c.is_transfer_fee, c.insure_due_time, c.as_due_time, c.car_desc));
		// car_img joins the uploaded images with "##", so the two picked photos give two parts.
		assertEquals(2, c.car_img.split("##").length);
	}
}
