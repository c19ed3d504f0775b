/*
 * A three-state filter flag: code 0 means no filtering, 1 means True and 2 means False.
 */
package com.telbetix.marsip.type;

/**
 * 过滤类型
 */
public enum NeedFilterTypeEnum
{
	NoNeed(0),//不需要过滤
	True(1),//为真
	False(2),//为假
	;

	private final int value;

	public int getValue()
	{
		return value;
	}

	NeedFilterTypeEnum(int value)
	{
		this.value = value;
	}

	public static NeedFilterTypeEnum[] allValues(){
		return new NeedFilterTypeEnum[]{
				NoNeed,
				True,
				False,
		};
	}

	/**
	 * True and False here are enum constants, not Java booleans, and any code other than 0 to 2
	 * yields null.
	 */
	public static NeedFilterTypeEnum fromValue(int value) {
		switch (value)
		{
			case 0:
				return NoNeed;
			case 1:
				return True;
			case 2:
				return False;
		}
		return null;
	}
}
