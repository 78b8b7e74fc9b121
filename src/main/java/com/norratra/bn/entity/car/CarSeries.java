package com.norratra.bn.entity.car;

/**车型实体类
 * 
 */
public class CarSeries {
	public String sid;//车型id
	public String series;//车型名
	/**
	 * Uses the same key name as CarBrand.bid, linking a series to its brand.
	 */
	public String bid;//车系id
}
