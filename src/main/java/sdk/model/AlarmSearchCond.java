/*
 * Query conditions for searching alarms by type, time range, lock state and channel lists.
 */
package sdk.model;

public class AlarmSearchCond {
    public int wMajorType;
    public int wMinorType;
    public short[] wAlarmInNo; // 支持最大128个报警输入
    public short[] wMotDetChanNo; // 移动侦测通道，支持最大64个通道
    public short[] wBehaviorChanNo; // 行为分析通道，支持最大64个通道
    public short[] dwVCAChanNo; // 设备支持按通道查询时会用到
    public TimeStamp struStartTime;
    public TimeStamp struEndTime;
    public byte byLockType; /** < 0-查询未上锁文件，1-查询上锁文件，0xff-全部 */

    /**
     * Sizes each channel array (128 alarm inputs, 64 each for motion, behavior and VCA channels)
     * and creates both time bounds, so callers fill entries rather than allocate.
     */
    public AlarmSearchCond(){
        this.wAlarmInNo = new short[128];
        this.wMotDetChanNo = new short[64];
        this.wBehaviorChanNo = new short[64];
        this.dwVCAChanNo = new short[64];
        this.struStartTime = new TimeStamp();
        this.struEndTime = new TimeStamp();
    }
}
