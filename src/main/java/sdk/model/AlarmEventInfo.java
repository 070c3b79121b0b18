package sdk.model;

public class AlarmEventInfo {
    public int wMajorType;
    public int wMinorType;
    public TimeRange struStartTime;
    public TimeRange struEndTime;
    public int dwAlarmInNo;
    public int dwMotDetNo;
    public int dwBehaviorChanNo;

    /**
     * Allocates the start and end times so callers can set their fields directly.
     */
    public AlarmEventInfo() {
        this.struStartTime = new TimeRange();
        this.struEndTime = new TimeRange();
    }
}
