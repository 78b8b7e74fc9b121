/*
 * Tests the main screen. It covers the splash handoff timing, the bottom tabs' styling and
 * fragment swaps, the double-back exit and the convenient tab's radio buttons and pager. It also
 * covers recreation and the mine tab's entries. Each tab array gives the container id, label id,
 * selected icon and unselected icon, and assertTab checks all of them for one state. The open
 * helpers build the next started activity from its intent, so a test can follow navigation across
 * screens. tab() and the other interactions idle the main looper so fragment transactions have run
 * before checks.
 */
package com.norratra.bn.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cl.base.BaseFragment;
import com.norratra.Backend;
import com.norratra.R;
import com.norratra.app.NorraTraApp;
import com.norratra.bn.activity.car.BrowseHistoryAcativity;
import com.norratra.bn.activity.car.CarSellSelectActivity;
import com.norratra.bn.activity.car.MyCollectionActivity;
import com.norratra.bn.entity.user.User;
import com.norratra.bn.fragment.convenient.ConvenientFragment;
import com.norratra.bn.fragment.home.HomeFragment;
import com.norratra.bn.fragment.market.CarMarketFragment;
import com.norratra.bn.fragment.mine.MineFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Layout of each tab array: container, label, icon when selected, icon when not.
	 */
	private static final int[] MAIN = { R.id.ll_main, R.id.tv_main, R.drawable.main_white, R.drawable.main_black };
	private static final int[] MARKET = { R.id.ll_market, R.id.tv_market, R.drawable.market_white, R.drawable.market_black };
	private static final int[] CONVENIENT = { R.id.ll_convenient, R.id.tv_convenient, R.drawable.convenient_white,
			R.drawable.convenient_black };
	private static final int[] MINE = { R.id.ll_mine, R.id.tv_mine, R.drawable.mine_white, R.drawable.mine_black };
	private final NorraTraApp app = (NorraTraApp) RuntimeEnvironment.getApplication();
	private MainActivity main;

	@Rule
	public final Backend backend = new Backend();

	@Test
	public void splashHandsOverAfterOneSecondWithHomeSelected() throws Exception {
		// Recorded before launching, so the timing below is measured from the moment the splash
		// starts.
		long start = SystemClock.uptimeMillis();
		// Launching through the package's launcher intent shows that the splash is the launcher
		// activity.
		Activity splash = open(app.getPackageManager().getLaunchIntentForPackage("com.norratra"));
		assertTrue(splash instanceof WelcomeActivity);
		// setup() already moved the clock on (frames)
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 999 - SystemClock.uptimeMillis()));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(splash.isFinishing());
		// Builds whatever the finishing splash started.
		main = (MainActivity) open(splash);
		assertTrue(shown() instanceof HomeFragment);
		assertTab(MAIN, true);
		assertTab(MARKET, false);
	}

	@Test
	public void bottomTabsRestyleAndSwapFragments() throws Exception {
		main = main();
		Fragment home = shown();
		tab(R.id.ll_market);
		assertTrue(shown() instanceof CarMarketFragment);
		assertTab(MARKET, true);
		assertTab(MAIN, false);
		// The label works as a tap target as well as its container.
		tab(R.id.tv_convenient);
		assertTrue(shown() instanceof ConvenientFragment);
		assertTab(CONVENIENT, true);
		assertTab(MARKET, false);
		tab(R.id.ll_mine);
		Fragment mine = shown();
		assertTrue(mine instanceof MineFragment);
		assertTab(MINE, true);
		assertTab(CONVENIENT, false);
		// The back stack size is recorded to prove that tapping the current tab adds no
		// transaction.
		int entries = main.getSupportFragmentManager().getBackStackEntryCount();
		tab(R.id.tv_mine); // the current tab: no new transaction
		assertSame(mine, shown());
		assertEquals(entries, main.getSupportFragmentManager().getBackStackEntryCount());
		assertTab(MINE, true);
		tab(R.id.ll_main);
		// Home comes back as the same instance, so fragments are kept rather than rebuilt.
		assertSame(home, shown());
		assertTab(MAIN, true);
		assertTab(MINE, false);
	}

	@Test
	public void backOnceToastsTwiceWithinTwoSecondsClosesEveryScreen() throws Exception {
		main = main();
		tab(R.id.ll_mine);
		main.findViewById(R.id.ll_history).performClick();
		// A second screen is opened so the exit can be shown to close it too.
		Activity history = open(main);
		Fragment mine = shown();
		back();
		assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		assertSame(mine, shown()); // the key is consumed, no fragment popped
		// The wait passes the two-second window by 100 ms, so the next back counts as a first
		// press again.
		long first = System.currentTimeMillis();
		// MainActivity reads the real clock, not Robolectric's
		Backend.waitFor(() -> System.currentTimeMillis() - first > 2100);
		int toasts = ShadowToast.shownToastCount();
		back();
		// The late press only toasts again.
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertFalse(main.isFinishing());
		assertFalse(history.isFinishing());
		// A third press inside the window finishes the main screen and the screen opened from it.
		back();
		assertTrue(main.isFinishing());
		assertTrue(history.isFinishing());
	}

	@Test
	public void convenientRadioButtonsAndPagesFollowEachOther() throws Exception {
		main = main();
		tab(R.id.ll_convenient);
		RadioGroup group = (RadioGroup) main.findViewById(R.id.rg_convenient);
		ViewPager pager = (ViewPager) main.findViewById(R.id.vp_convenient);
		int[] buttons = { R.id.rb_loan, R.id.rb_secure, R.id.rb_sell, R.id.rb_activity };
		assertEquals(4, pager.getAdapter().getCount());
		// Visits every page and ends back on page 0.
		for (int page : new int[] { 1, 2, 3, 0 }) {
			main.findViewById(buttons[page]).performClick();
			idle();
			assertEquals(page, pager.getCurrentItem());
		}
		// The reverse direction: moving the pager must check the matching radio button.
		for (int page : new int[] { 3, 1, 2, 0 }) {
			pager.setCurrentItem(page);
			idle();
			assertEquals(buttons[page], group.getCheckedRadioButtonId());
		}
	}

	@Test
	public void recreatedMainRestoresItsFragmentsWithTheApp() throws Exception {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
				new Intent(app, MainActivity.class)).setup();
		main = c.get();
		// Home's answers land first: an answer for a screen that is gone is not what this checks
		Backend.waitFor(() -> ((TextView) main.findViewById(R.id.tv_pay_half_big_name)).length() > 0);
		tab(R.id.ll_mine);
		main = c.recreate().get(); // e.g. turning the phone
		// The fragment restored after recreation must have a presenter tied to the same
		// application.
		assertSame(app, ((BaseFragment) shown()).mPresenter.mApp);
	}

	@Test
	public void mineShowsTheUserAndOpensItsEntries() throws Exception {
		app.saveUser(new User("13800000000", "123456"));
		main = main();
		tab(R.id.ll_mine);
		assertEquals("13800000000", ((TextView) main.findViewById(R.id.tv_account)).getText().toString());
		int[] entries = { R.id.ll_collection, R.id.ll_password, R.id.ll_release, R.id.ll_history };
		Class<?>[] screens = { MyCollectionActivity.class, PasswordEditActivity.class,
				CarSellSelectActivity.class, BrowseHistoryAcativity.class };
		Activity opened = null;
		for (int i = 0; i < entries.length; i++) {
			main.findViewById(entries[i]).performClick();
			// Each entry starts one screen; opened ends as the history screen, whose list adapter
			// is checked last.
			opened = open(main);
			assertSame(screens[i], opened.getClass());
			assertFalse(opened.isFinishing());
		}
		assertNotNull(((ListView) opened.findViewById(R.id.lv_browse_history)).getAdapter());
	}

	private MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
	}

	private static Activity open(Activity from) throws Exception {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull(next);
		return open(next);
	}

	private static Activity open(Intent intent) throws Exception {
		// The class is resolved from the intent's component name, so any started screen can be
		// built.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void tab(int id) {
		main.findViewById(id).performClick();
		idle();
	}

	private void back() {
		// Both down and up are sent, so the activity sees a whole key press.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private Fragment shown() {
		return main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	private void assertTab(int[] tab, boolean on) {
		// A selected tab has a blue background and white text; an unselected one has a white
		// background and the default text color.
		int blue = color(R.color.blue), white = color(R.color.base_white);
		TextView label = (TextView) main.findViewById(tab[1]);
		assertEquals(on ? blue : white, ((ColorDrawable) main.findViewById(tab[0]).getBackground()).getColor());
		assertEquals(on ? white : color(R.color.txt_default), label.getCurrentTextColor());
		// Index 1 of getCompoundDrawables is the top drawable.
		assertEquals(on ? tab[2] : tab[3], shadowOf(label.getCompoundDrawables()[1]).getCreatedFromResId());
	}

	private int color(int id) {
		return main.getResources().getColor(id);
	}
}
