/*
 * Names device and platform kinds, each with an int code from 0 to 7 returned by getValue; this
 * type has no lookup from a code back to a constant.
 */
package com.telbetix.marsip.type;

/**
 * 设备或者平台的类型
 */
public enum DeviceTypeEnum
{
	None(0),

	WebBrowser(1),  //浏览器
	PcComputer(2),  //PC电脑客户端
	AndroidPhone(3),//安卓手机
	IosPhone(4),    //苹果IOS手机

	AndroidSdk(5),// 安卓的SDK

	VpsServer(6),// vps服务器
	SoftBackend(7),//程序后台
	;

	private final int value;

	public int getValue()
	{
		return value;
	}

	DeviceTypeEnum(int value)
	{
		this.value = value;
	}

	/**
	 * Builds a fresh array of all eight constants in code order.
	 */
	public static DeviceTypeEnum[] allValues(){
		return new DeviceTypeEnum[]{
				None,
				WebBrowser,
				PcComputer,
				AndroidPhone,
				IosPhone,
				AndroidSdk,
				VpsServer,

				SoftBackend,
		};
	}

}
