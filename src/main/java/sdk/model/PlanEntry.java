/*
 * One plan item: layout number, polling delay, item type, screen style and validity flag.
 */
package sdk.model;

public class PlanEntry {
    public int	wLayoutNo;	/**< 分割方式*/
    public int	dwDelayTime;	/**< 轮询时间（单位s）*/
    public byte	byType;	/**< 0-画面布局，1-解码通道组，2-上墙布局，3-显示模块*/
    public byte	byScreenStyle;	/**< 轮询通道大小(0-normal,1-full)*/
    public byte	byValid;	/**< 是否有效（初始化为0）*/
}
