/*
 * Describes one alarm event: major and minor types, start and end times, and alarm-input, motion
 * and behavior channel numbers.
 */
package sdk.model;

public class AlarmEventInfo {
    public int wMajorType;
    public int wMinorType;
    public TimeStamp struStartTime;
    public TimeStamp struEndTime;
    public int dwAlarmInNo;
    public int dwMotDetNo;
    public int dwBehaviorChanNo;

    /**
     * Both time bounds are created here so callers can set their fields directly.
     */
    public AlarmEventInfo() {
        this.struStartTime = new TimeStamp();
        this.struEndTime = new TimeStamp();
    }
}
