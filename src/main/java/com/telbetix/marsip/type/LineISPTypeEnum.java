/*
 * ISP types with codes 0 to 5; getValue and fromValue convert between a constant and its code.
 */
package com.telbetix.marsip.type;

/**
 * 运营商ISP类型
 */
public enum LineISPTypeEnum
{
	None(0),

	DianXin(1),
	LianTong(2),
	YiDong(3),

	BGP(4),
	OtherISP(5),
	;

	private final int value;

	public int getValue()
	{
		return value;
	}

	LineISPTypeEnum(int value)
	{
		this.value = value;
	}

	public static LineISPTypeEnum[] allValues(){
		return new LineISPTypeEnum[]{
				None,
				DianXin,
				LianTong,
				YiDong,
				BGP,
				OtherISP,
		};
	}

	/**
	 * fromValue(5) returns OtherISP, but fromValue(6) or a negative code returns null, not
	 * OtherISP or None.
	 */
	public static LineISPTypeEnum fromValue(int value) {
		switch (value)
		{
			case 0:
				return None;
			case 1:
				return DianXin;
			case 2:
				return LianTong;
			case 3:
				return YiDong;
			case 4:
				return BGP;
			case 5:
				return OtherISP;
		}
		return null;
	}

}
