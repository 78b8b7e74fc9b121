/*
 * Plain request body for listing a car for sale. Its public fields are filled either one by one
 * after the no-argument constructor or all at once by the twenty-argument constructor, which
 * copies each parameter into the field of the same name.
 */
package com.norratra.bn.entity.car;

/**卖车请求实体
 * 
 */
public class CarSell{
	/**
	 * uid is the only int field. Every other field is a String, so numeric values such as km,
	 * car_price or transfer_num travel as text.
	 */
	public int uid;//上下架人ID
	public String img;//车图片
	public String car_type;//车类型
	public String city;//城市
	public String km;//公里数
	public String card_time;//上牌时间
	public String car_price;//车价格
	public String transfer_num;//过户次数
	public String keep;//是否随走
	public String use;//是否营运
	public String car_color;//车颜色
	public String card_num;//牌照号
	public String vin;//车架号
	public String name;//卖家名字
	public String place;//车辆所在地
	public String phone;//卖家电话
	public String is_transfer_fee;//是否包含过户费用
	public String insure_due_time;//商业保险到期时间
	public String as_due_time;//售后质保到期时间
	public String car_desc;//车描述	
	
	public CarSell(){}
	
	/**
	 * Parameters come in the same order as the field declarations, so callers must match positions
	 * exactly; swapping two String arguments still compiles.
	 */
	public CarSell(int uid, String img, String car_type, String city, String km,
			String card_time, String car_price, String transfer_num,
			String keep, String use, String car_color, String card_num,
			String vin, String name, String place, String phone,
			String is_transfer_fee, String insure_due_time,
			String as_due_time, String car_desc) {
		super();
		this.uid = uid;
		this.img = img;
		this.car_type = car_type;
		this.city = city;
		this.km = km;
		this.card_time = card_time;
		this.car_price = car_price;
		this.transfer_num = transfer_num;
		this.keep = keep;
		this.use = use;
		this.car_color = car_color;
		this.card_num = card_num;
		this.vin = vin;
		this.name = name;
		this.place = place;
		this.phone = phone;
		this.is_transfer_fee = is_transfer_fee;
		this.insure_due_time = insure_due_time;
		this.as_due_time = as_due_time;
		this.car_desc = car_desc;
	}
	
}
