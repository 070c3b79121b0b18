/*
 * Decode-channel source given by URL: enable flag, transport, device ID, channel and a 240-byte
 * URL buffer.
 */
package sdk.model;

public class StreamUrlInfo {
    public byte byEnable; /** < 解码通道是否启用 */
    public byte byTransPortocol; /** < 传输协议类型0-HiDVR私有协议，即UDP，1－RTSP，2-HTTP*/
    public short wIPID; /** < 设备ID */
    public byte byChannel; /** < 通道 */
    public byte[] strURL = new byte[240]; /** < URL地址 */
    public byte[] byRes = new byte[7];
}
