package com.norratra.bn.entity.car;

import java.io.Serializable;

/**主页更换车源展示模块
 * 
 */
public class Car implements Serializable{
	/**
	 * A fixed serialVersionUID keeps earlier serialized Car objects readable; changing it makes
	 * them fail to deserialize.
	 */
	private static final long serialVersionUID = -5919775814700693170L;
	public String bid;
	public String sid;
	public String cid;//车编号
	public String place;//车辆所在地
	public String car_type;//车类型
	public String car_color;//车颜色
	public String city;//城市
	public String keep;//是否随走
	public String name;//卖家名字
	public String as_due_time;//售后质保到期时间
	public String phone;//卖家电话
	public String uid;//上下架人ID
	public String updated;//上下架时间
	public String vin;//车架号
	public String km;//公里数
	public String use;//是否营运
	public String half;//加价比例
	public String card_num;//牌照号
	public String card_time;//上牌时间	
	public String transfer_num;//过户次数
	public String is_transfer_fee;//是否包含过户费用
	public String insure_due_time;//商业保险到期时间	
	public String car_desc;//车描述	
	public String car_price;//车价格
	/**
	 * Image names joined by "##"; HomeFragment shows only the first.
	 */
	public String car_img;
	
	public String is_collect;
	
}
