/*
 * Pairs a channel number with a 32-byte identifier buffer.
 */
package sdk.model;

public class ChannelIdInfo {
    public int dwChannel;
    public byte[] byID = new byte[32];
}
