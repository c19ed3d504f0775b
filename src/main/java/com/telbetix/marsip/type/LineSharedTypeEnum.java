/*
 * Marks line data as unspecified, shared or dedicated by codes 0, 1 and 2, with fromValue as the
 * reverse of getValue.
 */
package com.telbetix.marsip.type;

/**
 * 线路数据隔离:公有,私有类型
 */
public enum LineSharedTypeEnum
{
	None(0), //未指定或不区分
	Shared(1),//公有
	Dedicated(2),//私有
	;

	private final int value;

	public int getValue()
	{
		return value;
	}

	LineSharedTypeEnum(int value)
	{
		this.value = value;
	}

	public static LineSharedTypeEnum[] allValues(){
		return new LineSharedTypeEnum[]{
				None,
				Shared,
				Dedicated,
		};
	}

	/**
	 * Unknown codes give null, so null stays separate from None.
	 */
	public static LineSharedTypeEnum fromValue(int value) {
		switch (value)
		{
			case 0:
				return None;
			case 1:
				return Shared;
			case 2:
				return Dedicated;
		}
		return null;
	}
}
