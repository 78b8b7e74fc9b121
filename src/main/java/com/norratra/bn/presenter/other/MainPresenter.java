/*
 * Switches the main screen between four tabs, home, market, convenient and mine, indexed 0 to 3,
 * inside R.id.fragment_content. A click on a tab's layout or its label goes to changeBar, which
 * picks a slide direction from the current and target tab positions and skips the switch when that
 * tab is already current. setFragment creates each tab fragment on first use and reuses it later,
 * moves the bottom bar highlight and records mCurFragmentIndex. Showing the first tab needs a
 * direct setFragment call, because changeBar does nothing for tab 0 while mCurFragmentIndex still
 * holds 0.
 */
package com.norratra.bn.presenter.other;

import com.cl.base.BaseFragment;
import com.norratra.R;
import com.norratra.bn.activity.other.MainActivity;
import com.norratra.bn.fragment.convenient.ConvenientFragment;
import com.norratra.bn.fragment.home.HomeFragment;
import com.norratra.bn.fragment.market.CarMarketFragment;
import com.norratra.bn.fragment.mine.MineFragment;
import com.norratra.util.XBasePresenter;

public class MainPresenter extends XBasePresenter {

	/**
	 * Directions passed to replaceContent: changeBar uses RIGHT when moving to a higher tab index
	 * and LEFT when moving to a lower one.
	 */
	protected static final int ANIMATION_RIGHT = 0;
	protected static final int ANIMATION_LEFT = 1;
	private static final int FRAGMENT_MAIN = 0;
	private static final int FRAGMENT_MARKET = 1;
	private static final int FRAGMENT_CONVENIENT = 2;
	private static final int FRAGMENT_MINE = 3;
	MainActivity mAct;
	private HomeFragment mainFragment;
	private CarMarketFragment carMarketFragment;
	private ConvenientFragment convenientFragment;
	private MineFragment mineFragment;
	/**
	 * Starts at 0, the home index, before any fragment is shown.
	 */
	protected int mCurFragmentIndex;

	public MainPresenter(MainActivity activity) {
		super(activity);
		this.mAct = activity;
	}

	public void setFragment(int index, int direction) {
		BaseFragment fragment = null;
		switch (index) {
			// 主页fragment
			case FRAGMENT_MAIN:
				if (mainFragment == null) {
					mainFragment = new HomeFragment();
				}
				fragment = mainFragment;
				break;
			// 车市fragment
			case FRAGMENT_MARKET:
				if (carMarketFragment == null) {
					carMarketFragment = new CarMarketFragment();
				}
				fragment = carMarketFragment;
				break;
			// 便民fragment
			case FRAGMENT_CONVENIENT:
				if (convenientFragment == null) {
					convenientFragment = new ConvenientFragment();
				}
				fragment = convenientFragment;
				break;
			// 我的fragment
			case FRAGMENT_MINE:
				if (mineFragment == null) {
					mineFragment = new MineFragment();
				}
				fragment = mineFragment;
				break;

			default:
				break;
		}
		// Runs before mCurFragmentIndex is updated, because it clears the highlight of the tab
		// still stored there.
		changeBarBackgroud(index);
		mCurFragmentIndex = index;
		// For an index outside 0 to 3, the old highlight is still cleared and the index stored,
		// but no fragment is shown.
		if (fragment != null) {
			replaceContent(fragment, R.id.fragment_content, direction);
		}
	}

	@Override
	public void treatClickEvent(int viewId) {
		switch (viewId) {
			case R.id.ll_main:
			case R.id.tv_main:
				changeBar(FRAGMENT_MAIN);
				break;

			case R.id.ll_market:
			case R.id.tv_market:
				changeBar(FRAGMENT_MARKET);
				break;

			case R.id.ll_convenient:
			case R.id.tv_convenient:
				changeBar(FRAGMENT_CONVENIENT);
				break;

			case R.id.ll_mine:
			case R.id.tv_mine:
				changeBar(FRAGMENT_MINE);
				break;

			default:
				break;
		}
	}

	/**
	 * 改变底部栏颜色
	 * 
	 * @param index
	 */
	private void changeBarBackgroud(int index) {
		switch (mCurFragmentIndex) {
			case FRAGMENT_MAIN:
				mAct.mainBottonSelected(false);
				break;
			case FRAGMENT_MARKET:
				mAct.marketBottonSelected(false);
				break;
			case FRAGMENT_CONVENIENT:
				mAct.convenientBottonSelected(false);
				break;
			case FRAGMENT_MINE:
				mAct.mineBottonSelected(false);
				break;
			default:
				break;
		}
		switch (index) {
			case FRAGMENT_MAIN:
				mAct.mainBottonSelected(true);
				break;
			case FRAGMENT_MARKET:
				mAct.marketBottonSelected(true);
				break;
			case FRAGMENT_CONVENIENT:
				mAct.convenientBottonSelected(true);
				break;
			case FRAGMENT_MINE:
				mAct.mineBottonSelected(true);
				break;
			default:
				break;
		}

	}

	/**
	 * 更新fragment
	 * 
	 * @param position
	 *            0：主页 1：车市 2：便民 3：我的
	 */
	public void changeBar(int position) {
		switch (position) {
			case FRAGMENT_MAIN:
				if (mCurFragmentIndex != FRAGMENT_MAIN) {
					setFragment(FRAGMENT_MAIN, ANIMATION_LEFT);
				}
				break;
			case FRAGMENT_MARKET:
				// Market from home slides right; from convenient or mine it slides left; from
				// market itself nothing happens.
				if (mCurFragmentIndex == FRAGMENT_MAIN) {
					setFragment(FRAGMENT_MARKET, ANIMATION_RIGHT);
				} else if (mCurFragmentIndex > FRAGMENT_MARKET) {
					setFragment(FRAGMENT_MARKET, ANIMATION_LEFT);
				}
				break;
			case FRAGMENT_CONVENIENT:
				// From mine (3) to convenient (2) slides left; from home or market slides right;
				// from convenient itself nothing happens.
				if (mCurFragmentIndex == FRAGMENT_MINE) {
					setFragment(FRAGMENT_CONVENIENT, ANIMATION_LEFT);
				} else if (mCurFragmentIndex < FRAGMENT_CONVENIENT) {
					setFragment(FRAGMENT_CONVENIENT, ANIMATION_RIGHT);
				}
				break;
			case FRAGMENT_MINE:
				if (mCurFragmentIndex != FRAGMENT_MINE) {
					setFragment(FRAGMENT_MINE, ANIMATION_RIGHT);
				}
				break;
			default:
				break;
		}
	}
}
