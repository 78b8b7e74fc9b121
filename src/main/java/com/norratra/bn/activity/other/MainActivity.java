/*
 * Hosts a four-tab bottom bar and hands tab content to MainPresenter, starting with setFragment(0,
 * 0) in initData. Each *BottonSelected method paints one tab as selected (blue background, white
 * text, white icon) or unselected (white background, default text color, black icon). onKeyDown
 * turns the back key into a double-press exit.
 */
package com.norratra.bn.activity.other;

import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cl.base.BaseActivity;
import com.norratra.R;
import com.norratra.bn.presenter.other.MainPresenter;

public class MainActivity extends BaseActivity {
	private LinearLayout ll_main,ll_market,ll_convenient,ll_mine;
	private TextView tv_main,tv_market,tv_convenient,tv_mine;
	/**
	 * Resolved colors, filled in initData. Until then they hold 0, so the tab painters would use
	 * that value if called earlier.
	 */
	private int blue,white,default_black;
	
	/**
	 * Time in milliseconds of the last back press, which stays 0 until the first press.
	 */
	private long back;
	
	@Override
	public void initView() {
		setContentView(R.layout.activity_main);
	}

	@Override
	public void initListener() {
		ll_main = (LinearLayout)setOnClick(R.id.ll_main);
		ll_market = (LinearLayout)setOnClick(R.id.ll_market);
		ll_convenient = (LinearLayout)setOnClick(R.id.ll_convenient);
		ll_mine = (LinearLayout)setOnClick(R.id.ll_mine);
		
		tv_main = (TextView)setOnClick(R.id.tv_main);
		tv_market = (TextView)setOnClick(R.id.tv_market);
		tv_convenient = (TextView)setOnClick(R.id.tv_convenient);
		tv_mine = (TextView)setOnClick(R.id.tv_mine);
	}

	@Override
	public void initPresenter() {
		mPresenter = new MainPresenter(this);
	}

	@Override
	public void initData() {
		// The colors are read before setFragment so they are ready by the time the tab painters
		// can run.
		blue = getResources().getColor(R.color.blue);
		white = getResources().getColor(R.color.base_white);
		default_black = getResources().getColor(R.color.txt_default);
	
		((MainPresenter)mPresenter).setFragment(0, 0);
	}
	public void mainBottonSelected(boolean isSelect){
		if(isSelect){
			ll_main.setBackgroundColor(blue);
			tv_main.setTextColor(white);
			tv_main.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_white,0, 0);
		}else{
			ll_main.setBackgroundColor(white);
			tv_main.setTextColor(default_black);
			tv_main.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_black,0, 0);
		}
	}
	public void marketBottonSelected(boolean isSelect){
		if(isSelect){
			ll_market.setBackgroundColor(blue);
			tv_market.setTextColor(white);
			tv_market.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.market_white,0, 0);
		}else{
			ll_market.setBackgroundColor(white);
			tv_market.setTextColor(default_black);
			tv_market.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.market_black,0, 0);
		}
	}
	public void convenientBottonSelected(boolean isSelect){
		if(isSelect){
			ll_convenient.setBackgroundColor(blue);
			tv_convenient.setTextColor(white);
			tv_convenient.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.convenient_white,0, 0);
		}else{
			ll_convenient.setBackgroundColor(white);
			tv_convenient.setTextColor(default_black);
			tv_convenient.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.convenient_black,0, 0);
		}
	}
	public void mineBottonSelected(boolean isSelect){
		if(isSelect){
			ll_mine.setBackgroundColor(blue);
			tv_mine.setTextColor(white);
			tv_mine.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.mine_white,0, 0);
		}else{
			ll_mine.setBackgroundColor(white);
			tv_mine.setTextColor(default_black);
			tv_mine.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.mine_black,0, 0);
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isDone;
		// A second back press within 2000 ms of the previous one calls quit; otherwise the press
		// only records its time and shows the toast. For example, presses at 10000 and 11500
		// differ by 1500 and quit, while presses at 10000 and 13000 do not. The first press never
		// quits because back starts at 0.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(System.currentTimeMillis()-back<2000L){
				mPresenter.quit();
			}
			back = System.currentTimeMillis();
			mPresenter.showToast("再次点击退出");
			// Returning true consumes the back key, so the default back handling does not close
			// the activity.
			isDone=true;
        }else{
        	isDone=super.onKeyDown(keyCode, event);
        }
		return isDone;
	}
}
