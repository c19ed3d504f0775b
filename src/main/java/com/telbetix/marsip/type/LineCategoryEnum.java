/*
 * Line categories with int codes 0 to 6, converted both ways: getValue gives a constant's code and
 * fromValue maps a code back to its constant.
 */
package com.telbetix.marsip.type;

/**
 * 线路类型
 * <pre>
 *  0 -  未定义
 *  1 - OrdinaryLine       普通网络的IP
 *  2 - ProxyLine          代理IP
 *  3 - TransferLine       中继线路
 *  4 - TunnelLine         内网穿透
 *  5 - HangUpLine         号码挂机
 *  6 - MobileLine         手机操作
 * </pre>
 */
public enum LineCategoryEnum
{
	None(0),

	OrdinaryLine(1),

	ProxyLine(2),

	TransferLine(3),

	TunnelLine(4),

	HangUpLine(5),

	MobileLine(6),
	;

	private final int value;

	public int getValue()
	{
		return value;
	}

	LineCategoryEnum(int value)
	{
		this.value = value;
	}

	/**
	 * Returns a new array on each call, so a caller can change it without affecting later calls.
	 */
	public static LineCategoryEnum[] allValues(){
		return new LineCategoryEnum[]{
				None,
				OrdinaryLine,
				ProxyLine,
				TransferLine,
				TunnelLine,
				HangUpLine,
				MobileLine,
		};
	}

	/**
	 * Codes outside 0 to 6 fall through the switch and return null (for example, fromValue(7)
	 * gives null), so callers must check the result.
	 */
	public static LineCategoryEnum fromValue(int value) {
		switch (value)
		{
			case 0:
				return None;
			case 1:
				return OrdinaryLine;
			case 2:
				return ProxyLine;
			case 3:
				return TransferLine;
			case 4:
				return TunnelLine;
			case 5:
				return HangUpLine;
			case 6:
				return MobileLine;
		}
		return null;
	}
}
