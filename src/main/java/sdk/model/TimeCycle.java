/*
 * A time point with a validity flag; the time is created eagerly.
 */
package sdk.model;

public class TimeCycle {
    public TimeStamp struTime;	/**< 时间*/
    public byte byValid;	/**< 是否有效（初始化为0）*/

	public TimeCycle(){
		this.struTime = new TimeStamp();
	}
}
