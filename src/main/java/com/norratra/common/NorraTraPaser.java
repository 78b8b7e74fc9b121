/*
 * Turns a raw server response into a typed result for a given request id. The response is first
 * read as an envelope with a status and a data string. The data is then parsed again as one
 * entity, or a list of them, of the class chosen by the request id. Failures and anything left
 * unparsed come back as a String.
 */
package com.norratra.common;

import com.alibaba.fastjson.JSON;
import com.cl.network.BaseHttpPaserUtil;
import com.norratra.bn.entity.car.Car;
import com.norratra.bn.entity.car.CarBrand;
import com.norratra.bn.entity.car.HelpSellCar;
import com.norratra.bn.entity.other.Ad;
import com.norratra.bn.entity.other.City;
import com.norratra.bn.entity.user.User;
import com.norratra.util.BaseEntity;

public class NorraTraPaser implements BaseHttpPaserUtil {

	@Override
	public Object paser(int requestId, String response) {
		Class<?> classz = null;
	
		
		// Ids not listed here leave classz null, so their responses come back as the raw string.
		switch (requestId) {
		case NorraTraURLUtil.REQ_ID_REGISTER:
		case NorraTraURLUtil.REQ_ID_LOGIN:
		case NorraTraURLUtil.REQ_ID_FORGET_PASS:
			classz = User.class;
			break;

		case NorraTraURLUtil.REQ_ID_GET_AD:
			classz = Ad.class;
			break;
		case NorraTraURLUtil.REQ_ID_GET_BRAND:
			classz = CarBrand.class;
			break;
		case NorraTraURLUtil.REQ_ID_GET_CITY:
			classz = City.class;
			break;
		case NorraTraURLUtil.REQ_ID_SELL_CAR:
			classz = Car.class;
			break;
		case NorraTraURLUtil.REQ_ID_HELP_SELL_CAR:
			classz = HelpSellCar.class;
			break;
		case NorraTraURLUtil.REQ_ID_BRAND_CAR_LIST:
		case NorraTraURLUtil.REQ_ID_HALF_CAR_LIST:
		case NorraTraURLUtil.REQ_ID_CAR_LIST:
			classz = Car.class;
			break;

		default:
			break;
		}
		
		Object r = null;
		try {
			BaseEntity base = JSON.parseObject(response, BaseEntity.class);
			// A fail status returns the envelope's data text, which callers treat as a failure
			// because it is a String.
			if("fail".equals(base.statu)){
				return base.data;
			}
			if(classz!=null){
				try{
					r = JSON.parseObject(base.data, classz);
					if(r==null) r = JSON.parseArray(base.data, classz); // "[]" gives null, not an exception
				}catch (Exception e) {
					// not a single object, try it as a list
					try{
						r = JSON.parseArray(base.data, classz);
					}catch (Exception e2) {
						r = null;
					}
				}
			}
		} catch (Exception e) {
		}
		
		// unparsed responses are handed back as the raw string
		if(r==null){
			r = response;
		}
		return r;
	}

}
