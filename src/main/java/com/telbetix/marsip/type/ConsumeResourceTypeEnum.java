/*
 * Lists the ways a resource can be consumed, and each constant carries a fixed int code returned
 * by getValue.
 */
package com.telbetix.marsip.type;

/**
 * 资源消耗类型
 */
public enum ConsumeResourceTypeEnum
{
	None(0),                    //未指定
	AutoDecide(1),              //自动决定

	ConsumeVipMonthlyTime(2),   //消耗VIP包月时间
	ConsumeTraffic(3),          //消耗流量
	ConnectBuyLines(4),
	;

	private final int value;

	public int getValue()
	{
		return value;
	}

	ConsumeResourceTypeEnum(int value)
	{
		this.value = value;
	}

	/**
	 * Returns a new array of all five constants in declaration order on each call.
	 */
	public static ConsumeResourceTypeEnum[] allValues(){
		return new ConsumeResourceTypeEnum[]{
				None,
				AutoDecide,
				ConsumeVipMonthlyTime,
				ConsumeTraffic,
				ConnectBuyLines,
		};
	}

}
