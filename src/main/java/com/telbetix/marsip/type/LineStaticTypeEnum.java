/*
 * Line types keyed by codes 0 to 3 (none, static, dynamic, exclusive), convertible both ways
 * through getValue and fromValue.
 */
package com.telbetix.marsip.type;

/**
 * 线路静态类型
 */
public enum LineStaticTypeEnum
{
	None(0), //未知或者不区分
	Static(1),//静态
	Dynamic(2),//动态
	Exclusive(3),//独占
	;

	private final int value;

	public int getValue()
	{
		return value;
	}

	LineStaticTypeEnum(int value)
	{
		this.value = value;
	}

	public static LineStaticTypeEnum[] allValues(){
		return new LineStaticTypeEnum[]{
				None,
				Static,
				Dynamic,
				Exclusive,
		};
	}

	/**
	 * Returns null for any code above 3 or below 0, so an unknown code stays separate from None.
	 */
	public static LineStaticTypeEnum fromValue(int value) {
		switch (value)
		{
			case 0:
				return None;
			case 1:
				return Static;
			case 2:
				return Dynamic;
			case 3:
				return Exclusive;
		}
		return null;
	}
}
