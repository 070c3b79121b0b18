/*
 * Wall plan list: a count, a wall number and 256 PlanConfig slots, each of which allocates its own
 * cycles and entries.
 */
package sdk.model;

public class WallPlanList {
    public int dwPlanNums;	/**< 预案个数*/
	public byte byWallNo;	/**< 墙号*/
	public PlanConfig struPlanCfg[] = new PlanConfig[256];	/**< 预案信息*/

	public WallPlanList(){
		for (int i = 0; i < 256; i++) {
			this.struPlanCfg[i] = new PlanConfig();
		}
	}
}
