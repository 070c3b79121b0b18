/*
 * A video-wall plan: number, name, wall, work mode, validity flag, time, weekly cycles, up to 32
 * plan entries, and a run count.
 */
package sdk.model;

public class PlanConfig extends SdkStructBase {
    public int	dwPlanNo;	/**< 电视墙预案号*/
    public byte[] byPlanName = new byte[32];  /**< 预案名称*/
    public byte	byWallNo;	/**< 电视墙号*/
    public byte	byWorkMode;	/**< 工作模式：表示之后参数中的byWallNo字段 0-定时预案 1-即时预案（无定时信息，通知到设备就执行）*/
    public byte	byValid;	/**< 是否生效（初始化为0）*/
    public byte	byPlanNo;	/**< 预案号*/
    public TimeStamp struTime;	/**< 时间*/
    public TimeCycle[] struTimeCycle = new TimeCycle[7]; //每周定时信息(绝对定时方式时无效)
    public PlanEntry[] strPlanEntry = new PlanEntry[32];/**< 预案项*/
    public int	dwWorkCount;	/**< 预案调度次数 */

	/**
	 * Fills the 7 weekly TimeCycle slots and all 32 PlanEntry slots, each TimeCycle in turn
	 * creating its own TimeStamp.
	 */
	public PlanConfig(){
		int i = 0;
		for(int j = 0; j<7; j++){
			this.struTimeCycle[j] = new TimeCycle();
		}
		for(;i<32;i++){
			this.strPlanEntry[i] = new PlanEntry();
		}
	}
}
