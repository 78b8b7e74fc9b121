/*
 * Booking request for help selling a car, filled by its four-argument constructor or directly.
 */
package com.norratra.bn.entity.car;

/**帮我卖车接口
 * 
 */
public class HelpSellCar {
	public String name;//预约人名字
	public String phone;//预约人电话
	public String car_type;//车类型
	public String service_time;//服务时间
	
	public HelpSellCar(){
	}
	
	public HelpSellCar(String name, String phone, String car_type,
			String service_time) {
		super();
		this.name = name;
		this.phone = phone;
		this.car_type = car_type;
		this.service_time = service_time;
	}
}
