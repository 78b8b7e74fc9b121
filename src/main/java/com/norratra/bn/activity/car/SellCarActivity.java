/*
 * Collects a car-for-sale form and exposes its contents to SellCarPresenter, which initPresenter
 * creates and initData asks to load. The text fields are read back as raw strings through the get
 * methods. Each of the three option groups (keep, use, fee) stores the chosen index in an int
 * field and highlights the matching TextView, and its getter turns that index back into the
 * option's label text. Views are looked up in both initView and initListener, so the setters and
 * getters need both to have run first. setAdapter and showPage fill and show the image pager, and
 * setSubmitEnable blocks submitting behind a loading overlay.
 */
package com.norratra.bn.activity.car;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cl.base.BaseActivity;
import com.cl.util.date.CLDatePickerDialog;
import com.cl.util.date.CLTime;
import com.norratra.R;
import com.norratra.bn.presenter.car.SellCarPresenter;
import com.norratra.view.MyViewPager;

public class SellCarActivity extends BaseActivity {
	
	private EditText et_mileage,et_transfer_num,et_color,et_vin_number,et_contact_name,et_place,et_price,et_car_desc,et_phone,et_city,et_license_number;
	private MyViewPager vp_car_img;
	private TextView tv_car_type,tv_card_time,tv_as_due_time,tv_keep_empty,tv_keep_regular,tv_keep_unregular,tv_use_my,tv_use_unmy,tv_is_transfer_fee_yes,tv_is_transfer_fee_no,
		tv_insure_due_time;
	/**
	 * Selected index within each option group. Because the fields start at 0, getKeep, getUse and
	 * getFee report the first option of their group until a setter changes it.
	 */
	private int keep,use,fee;
	private ImageView iv_car_sell_add;
	/**
	 * ll_loading is assigned in initView and bt_done in initListener, and setSubmitEnable switches
	 * the two together.
	 */
	private View ll_loading,bt_done;
	@Override
	public void initView() {
		setContentView(R.layout.activity_car_sell);
		TextView tv_title = (TextView)findViewById(R.id.tv_title);
		tv_title.setText(R.string.main_sell);
		ll_loading = findViewById(R.id.ll_loading);
	}
	@Override
	public void initListener() {
		setOnClick(R.id.iv_left);
		setOnClick(R.id.ll_car_type);
		setOnClick(R.id.ll_card_time);
		setOnClick(R.id.ll_as_due_time);
		setOnClick(R.id.ll_insure_due_time);
		// The view that setOnClick returns is kept so setSubmitEnable can enable and disable it
		// later.
		bt_done = setOnClick(R.id.bt_done);
		
		iv_car_sell_add = (ImageView)setOnClick(R.id.iv_car_sell_add);
		
		tv_keep_empty = (TextView)setOnClick(R.id.tv_keep_empty);
		tv_keep_regular = (TextView)setOnClick(R.id.tv_keep_regular);
		tv_keep_unregular = (TextView)setOnClick(R.id.tv_keep_unregular);
		
		tv_use_my = (TextView)setOnClick(R.id.tv_use_my);
		tv_use_unmy = (TextView)setOnClick(R.id.tv_use_unmy);
		
		tv_is_transfer_fee_yes = (TextView)setOnClick(R.id.tv_is_transfer_fee_yes);
		tv_is_transfer_fee_no = (TextView)setOnClick(R.id.tv_is_transfer_fee_no);
		
		tv_car_type = (TextView)setOnClick(R.id.tv_car_type);
		et_city = (EditText)setOnClick(R.id.et_city);
		tv_card_time = (TextView)setOnClick(R.id.tv_card_time);
		tv_as_due_time = (TextView)setOnClick(R.id.tv_as_due_time);
		tv_insure_due_time = (TextView)setOnClick(R.id.tv_insure_due_time);
		et_mileage = (EditText)setOnClick(R.id.et_mileage);
		et_price = (EditText)setOnClick(R.id.et_price);
		et_transfer_num = (EditText)setOnClick(R.id.et_transfer_num);
		et_color = (EditText)setOnClick(R.id.et_color);
		et_license_number = (EditText)setOnClick(R.id.et_license_number);
		et_vin_number = (EditText)setOnClick(R.id.et_vin_number);
		et_contact_name = (EditText)setOnClick(R.id.et_contact_name);
		et_phone = (EditText)setOnClick(R.id.et_phone);
		et_place = (EditText)setOnClick(R.id.et_place);
		et_car_desc = (EditText)setOnClick(R.id.et_car_desc);
		
		vp_car_img = (MyViewPager)findViewById(R.id.vp_car_img);
		
		// The scroller is built with this activity and attached to vp_car_img, so the pager has to
		// be found on the line above first.
		MyViewPager.ViewPagerScroller scroller = new MyViewPager.ViewPagerScroller(this);
		scroller.initViewPagerScroll(vp_car_img);
		
	}
	@Override
	public void initPresenter() {
		mPresenter = new SellCarPresenter(this);
	}
	@Override
	public void initData() {
		((SellCarPresenter)mPresenter).initData();
	}
	/**
	 * vp_car_img is only assigned in initListener, so this must not run before it.
	 */
	public void setAdapter(SellCarPresenter.SellCarPagerAdapter adapter){
		vp_car_img.setAdapter(adapter);
	}
	/**
	 * Disabling the button shows the loading overlay, and enabling it hides the overlay with GONE.
	 * The overlay is therefore visible exactly while submitting is blocked.
	 */
	public void setSubmitEnable(boolean enable){
		bt_done.setEnabled(enable);
		if(!enable){
			ll_loading.setVisibility(View.VISIBLE);
		}else{
			ll_loading.setVisibility(View.GONE);
		}
	}
	/**
	 * Resets all three keep options to btn_sell and then highlights the one at position: 0 is
	 * tv_keep_empty, 1 is tv_keep_regular and 2 is tv_keep_unregular. Any other value is still
	 * stored but highlights nothing. For example, setKeep(3) leaves every option plain and makes
	 * getKeep return an empty string.
	 */
	public void setKeep(int position){
		keep = position;
		tv_keep_empty.setBackgroundResource(R.drawable.btn_sell);
		tv_keep_regular.setBackgroundResource(R.drawable.btn_sell);
		tv_keep_unregular.setBackgroundResource(R.drawable.btn_sell);
		switch (keep) {
		case 0:
			tv_keep_empty.setBackgroundResource(R.drawable.btn_sell_select);
			
			break;
		case 1:
			tv_keep_regular.setBackgroundResource(R.drawable.btn_sell_select);
			
			break;
		case 2:
			tv_keep_unregular.setBackgroundResource(R.drawable.btn_sell_select);
			
			break;
		default:
			break;
		}
	}
	/**
	 * Same pattern as setKeep for the two use options: 0 highlights tv_use_my, 1 highlights
	 * tv_use_unmy, and anything else leaves both plain.
	 */
	public void setUse(int position){
		use = position;
		tv_use_my.setBackgroundResource(R.drawable.btn_sell);
		tv_use_unmy.setBackgroundResource(R.drawable.btn_sell);
		switch (use) {
		case 0:
			tv_use_my.setBackgroundResource(R.drawable.btn_sell_select);
			
			break;
		case 1:
			tv_use_unmy.setBackgroundResource(R.drawable.btn_sell_select);
			
			break;
		default:
			break;
		}
	}
	/**
	 * Same pattern for the transfer fee pair: 0 highlights the yes option and 1 highlights the no
	 * option.
	 */
	public void setFee(int position){
		fee = position;
		tv_is_transfer_fee_yes.setBackgroundResource(R.drawable.btn_sell);
		tv_is_transfer_fee_no.setBackgroundResource(R.drawable.btn_sell);
		switch (fee) {
		case 0:
			tv_is_transfer_fee_yes.setBackgroundResource(R.drawable.btn_sell_select);
			
			break;
		case 1:
			tv_is_transfer_fee_no.setBackgroundResource(R.drawable.btn_sell_select);
			
			break;
		default:
			break;
		}
	}
	/**
	 * An empty date field is filled from CLTime.getTime(CLTime.US_YMD) before the picker opens, so
	 * the picker never starts from blank text. Any other id does nothing.
	 */
	public void showDateDialog(int id){
		switch (id) {
		case R.id.ll_card_time:
			if(tv_card_time.getText().length()==0){
				tv_card_time.setText(CLTime.getTime(CLTime.US_YMD));
			}
			CLDatePickerDialog.createDatePickerDialog(this, tv_card_time);
			break;
		case R.id.ll_insure_due_time:
			if(tv_insure_due_time.getText().length()==0){
				tv_insure_due_time.setText(CLTime.getTime(CLTime.US_YMD));
			}
			CLDatePickerDialog.createDatePickerDialog(this, tv_insure_due_time);
			break;
		case R.id.ll_as_due_time:
			if(tv_as_due_time.getText().length()==0){
				tv_as_due_time.setText(CLTime.getTime(CLTime.US_YMD));
			}
			CLDatePickerDialog.createDatePickerDialog(this, tv_as_due_time);
			break;
		default:
			break;
		}
	}
	/**
	 * These getters return the field text exactly as typed, with no trimming or checking here, and
	 * an empty field yields an empty string.
	 */
	public String getKm(){
		return et_mileage.getText().toString();
	}
	public String getCardTime(){
		return tv_card_time.getText().toString();
	}
	public void setCarType(String brand){
		tv_car_type.setText(brand);
	}
	
	public String getCarPrice(){
		return et_price.getText().toString();
	}
	public String getTransferNumber(){
		return et_transfer_num.getText().toString();
	}
	/**
	 * Returns the label text of the selected keep option rather than its index, so the value
	 * follows whatever the layout shows on that TextView. An index outside 0 to 2 gives an empty
	 * string.
	 */
	public String getKeep(){
		String str = "";
		switch (keep) {
		case 0:
			str = tv_keep_empty.getText().toString();
			break;
		case 1:
			str = tv_keep_regular.getText().toString();
			break;
		case 2:
			str = tv_keep_unregular.getText().toString();
			break;
		default:
			break;
		}
		return str;
	}
	public String getUse(){
		String str = "";
		switch (use) {
		case 0:
			str = tv_use_my.getText().toString();
			break;
		case 1:
			str = tv_use_unmy.getText().toString();
			break;
		default:
			break;
		}
		return str;
	}
	public String getFee(){
		String str = "";
		switch (fee) {
		case 0:
			str = tv_is_transfer_fee_yes.getText().toString();
			break;
		case 1:
			str = tv_is_transfer_fee_no.getText().toString();
			break;
		default:
			break;
		}
		return str;
	}
	public String getCarColor(){
		return et_color.getText().toString();
	}
	
	public String getCardNumber(){
		return et_license_number.getText().toString();
	}
	public String getVin(){
		return et_vin_number.getText().toString();
	}
	public String getName(){
		return et_contact_name.getText().toString();
	}
	public String getPlace(){
		return et_place.getText().toString();
	}
	/**
	 * Returns the insurance due date, which showDateDialog fills for ll_insure_due_time;
	 * getAsDueTime below reads the field it fills for ll_as_due_time.
	 */
	public String getDueTime(){
		return tv_insure_due_time.getText().toString();
	}
	public String getAsDueTime(){
		return tv_as_due_time.getText().toString();
	}
	
	public String getDesc(){
		return et_car_desc.getText().toString();
	}
	public String getPhone(){
		return et_phone.getText().toString();
	}
	public String getCityName(){
		return et_city.getText().toString();
	}
	
	/**
	 * Hiding uses GONE, so the pager also gives up its layout space instead of leaving a blank
	 * area.
	 */
	public void showPage(boolean visible){
		if(visible){
			vp_car_img.setVisibility(View.VISIBLE);
		}else{
			vp_car_img.setVisibility(View.GONE);
		}
	}
}
