package com.norratra.bn.entity.convenient;

/**这里封装了便民--周边---活动的实体bean
 */
public class AroundActivityEntity {
	
	/**活动图片*/
	public String activityImageUrl;
	/**活动标题*/
	public String activityName;
	/**活动介绍*/
	public String activityInfo;
}
