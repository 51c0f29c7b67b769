/*
 * Plain holder of seven public integer fields describing a device's basic status, with no logic.
 */
package com.bluetooth.bluetoothdemo.command.en;

public class BasicInfos {
	public int deivceId;
	public int energe;
	public int mode;
	public int firmwareVersion;
	public int reboot;
	public int pairFlag;
	public int battStatus;
}
