/*
 * Tests how selling starts from the home screen. Tapping sell with no saved user leads to login,
 * and with one saved it opens the choice between fast and assisted selling. choose() clicks one
 * radio button and then confirm. It packs the confirm text, the three description lines, the
 * background resource and the class of the next screen into one "|" string. A second test opens
 * valuation from home and closes it with the back arrow.
 */
package com.norratra.bn.activity.car;

import static com.norratra.Steps.next;
import static com.norratra.Steps.open;
import static com.norratra.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.norratra.Backend;
import com.norratra.R;
import com.norratra.app.NorraTraApp;
import com.norratra.bn.activity.other.LoginActivity;
import com.norratra.bn.activity.other.MainActivity;
import com.norratra.bn.entity.user.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SellEntryTest {

	@Rule
	public final Backend backend = new Backend();

	/**
	 * The fast choice has an empty bottom line, which shows as "||" in its expected string.
	 */
	private static String choose(Activity sel, int radio) {
		sel.findViewById(radio).performClick();
		sel.findViewById(R.id.bt_confirm).performClick();
		return text(sel, R.id.bt_confirm) + "|" + text(sel, R.id.tv_top) + "|" + text(sel, R.id.tv_center) + "|"
				+ text(sel, R.id.tv_bottom) + "|"
				+ shadowOf(sel.findViewById(R.id.rl_car_sell).getBackground()).getCreatedFromResId() + "|" + next(sel);
	}

	@Test
	public void sellNeedsALoginThenOffersHelpOrFast() {
		MainActivity main = open(MainActivity.class);
		main.findViewById(R.id.ll_sell).performClick();
		// With no saved user the sell entry goes to login instead of the sell screens.
		assertEquals(LoginActivity.class.getName(), next(main));
		((NorraTraApp) main.getApplication()).saveUser(new User("13800000000", "123456"));
		main.findViewById(R.id.ll_sell).performClick();
		// The choice screen is built from the very intent the main screen started.
		Activity sel = Robolectric.buildActivity(CarSellSelectActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("我要便捷卖车|使用我们的APP随时随地发布爱车出售信息|便捷方便，高效快速||" + R.drawable.fast_sell + "|"
				+ SellCarActivity.class.getName(), choose(sel, R.id.rb_fast));
		assertEquals("我要专业帮卖|我们提供摄影棚帮您进行专业爱车拍摄|拍摄后工作人员会帮您进行发布|助您在馒头好车平台上卖车无忧|"
				+ R.drawable.help_sell + "|" + HelpSellCarActivity.class.getName(), choose(sel, R.id.rb_help));
	}

	@Test
	public void valuationOpensFromHomeAndCloses() {
		MainActivity main = open(MainActivity.class);
		main.findViewById(R.id.ll_evaluation).performClick();
		Activity val = Robolectric.buildActivity(CarValuationActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		// iv_left acts as the back arrow and finishes the screen.
		val.findViewById(R.id.iv_left).performClick();
		assertTrue(val.isFinishing());
	}
}
