/*
 * Fills the help-sell booking form step by step against the server. Without a car type the form
 * refuses locally. With a type and a date but no phone, the backend's refusal shows as a toast.
 * With a phone, the activity finishes. The last check reads the final logged answer for the
 * booking URL and compares the fields the backend stored.
 */
package com.norratra.bn.activity.car;

import static com.norratra.Steps.fill;
import static com.norratra.Steps.open;
import static com.norratra.Steps.pickBrand;
import static com.norratra.Steps.pickDate;
import static com.norratra.Steps.text;
import static com.norratra.Steps.toastOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norratra.Backend;
import com.norratra.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HelpSellCarActivityTest {

	@Rule
	public final Backend backend = new Backend();

	@Test
	public void bookingNeedsACarTypeThenReachesTheBackend() throws Exception {
		HelpSellCarActivity act = open(HelpSellCarActivity.class);
		fill(act, R.id.et_name, "张三");
		assertEquals("请先选择车型", toastOf(act, R.id.bt_confirm));
		assertFalse(act.isFinishing());
		pickBrand(act, R.id.ll_car_type, 0);
		assertEquals("大众", text(act, R.id.tv_car_type));
		// Month 0 is January, so the field shows 2025-01-20.
		pickDate(act, R.id.ll_service_time, 2025, 0, 20);
		assertEquals("2025-01-20", text(act, R.id.tv_service_time));
		assertEquals("请输入电话", toastOf(act, R.id.bt_confirm)); // the backend's refusal keeps the form
		assertFalse(act.isFinishing());
		fill(act, R.id.et_phone, "13911112222");
		act.findViewById(R.id.bt_confirm).performClick();
		Backend.waitFor(act::isFinishing);
		// the app logs each answer as "<url>:<body>"; the backend answers the booking it stored
		String last = ShadowLog.getLogsForTag("CALLBACK").stream().map(l -> l.msg)
				.filter(m -> m.contains("car_help.php")).reduce((a, b) -> b).get();
		// The logged message starts with the URL, so the JSON body is taken from the first brace
		// onward.
		JSONObject booking = JSON.parseObject(last.substring(last.indexOf('{'))).getJSONObject("data");
		assertEquals("张三|13911112222|1|2025-01-20", booking.getString("name") + "|" + booking.getString("phone")
				+ "|" + booking.getString("car_type") + "|" + booking.getString("service_time"));
	}
}
