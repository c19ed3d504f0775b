/*
 * Software brand codes with a gap between them: None is 0 and MarsIP is 3.
 */
package com.telbetix.marsip.type;

/**
 * 软件品牌类型
 */
public enum SoftBrandTypeEnum
{
	None(0),
	MarsIP(3),
	;

	private final int value;

	public int getValue()
	{
		return value;
	}

	SoftBrandTypeEnum(int value)
	{
		this.value = value;
	}

	public static SoftBrandTypeEnum[] allValues(){
		return new SoftBrandTypeEnum[]{
				None,
				MarsIP,
		};
	}

	/**
	 * Only 0 and 3 map to constants; 1, 2 and every other code return null.
	 */
	public static SoftBrandTypeEnum fromValue(int value) {
		switch (value)
		{
			case 0:
				return None;
			case 3:
				return MarsIP;
		}
		return null;
	}
}
