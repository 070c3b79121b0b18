/*
 * Describes one recorded file: 100-byte name, start and stop times, size, card number, lock flag
 * and file type; both times are created on construction.
 */
package sdk.model;

public class RecordFileInfo {
	public byte[] sFileName = new byte[100];
	public TimeStamp struStartTime;
	public TimeStamp struStopTime;
	public int dwFileSize;
	public byte[] sCardNum = new byte[32];//卡号
	public byte byLocked;   //此文件是否被锁定：0-未锁定，1-已锁定
	public byte byFileType; //文件类型： 0xff－全部类型， 0-定时录像， 1-移动侦测， 2-报警触发，3-报警|移动侦测，4-命令触发，5-手动录像，
    public byte[] byRes = new byte[2]; //保留

	public RecordFileInfo() {
		this.struStartTime = new TimeStamp();
		this.struStopTime = new TimeStamp();
	}
}
