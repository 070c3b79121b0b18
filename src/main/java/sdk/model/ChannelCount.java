/*
 * Wraps one int, the channel count, in an object.
 */
package sdk.model;

//通道数量
public class ChannelCount {
    public int dwChannelNum;
}
