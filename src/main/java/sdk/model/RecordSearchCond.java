/*
 * Search filter for recorded files by channel, file type, lock state, card number and time range.
 */
package sdk.model;

public class RecordSearchCond {
	public int lChannel;
	public int dwFileType;
	public int dwIsLocked;
	public int dwUseCardNo;
	public byte[] sCardNumber = new byte[32];
	public TimeStamp struStartTime;
	public TimeStamp struStopTime;

	/**
	 * Creates both time bounds so callers only set their fields.
	 */
	public RecordSearchCond() {
		this.struStartTime = new TimeStamp();
		this.struStopTime = new TimeStamp();
	}

}
