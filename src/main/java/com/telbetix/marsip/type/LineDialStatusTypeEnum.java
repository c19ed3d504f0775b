/*
 * Dial status codes 0 to 2, with getValue and a reverse lookup through fromValue.
 */
package com.telbetix.marsip.type;

/**
 * 保号状态类型
 */
public enum LineDialStatusTypeEnum
{
	None(0),
	Normal(1),
	Dialing(2),
	;

	private final int value;

	public int getValue()
	{
		return value;
	}

	LineDialStatusTypeEnum(int value)
	{
		this.value = value;
	}

	public static LineDialStatusTypeEnum[] allValues(){
		return new LineDialStatusTypeEnum[]{
				None,
				Normal,
				Dialing,
		};
	}

	/**
	 * Any code other than 0, 1 or 2 returns null, not None.
	 */
	public static LineDialStatusTypeEnum fromValue(int value) {
		switch (value)
		{
			case 0:
				return None;
			case 1:
				return Normal;
			case 2:
				return Dialing;
		}
		return null;
	}
}
