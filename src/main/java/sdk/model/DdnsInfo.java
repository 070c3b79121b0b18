/*
 * Addressing and login data for reaching a front-end device through a DDNS or streaming server:
 * device and server addresses and ports, stream ID, credentials and channel.
 */
package sdk.model;

public class DdnsInfo {
    public byte byChanType;
    public byte byTransProtocol; /** < 传输协议类型0-TCP,1-UDP,2-多播,3-RTP */
    public byte byTransMode; /** < 传输码流模式 0-主码流 1-子码流 */
    public byte byFactoryType; /** < 前端设备厂商类型,通过NET_DVR_GetIPCProtoList获取 */
    public byte byDdnsType; /** < DDNS服务器类型 */
    /**
     * All byte arrays here are fixed length (64-byte addresses, 32-byte stream ID and user name,
     * 16-byte password), so any text written into them must fit.
     */
    public byte[] byDevAddress = new byte[64];/** < 设备IP(域名)(动态IP为设备域名) */
    public short wDevPort; /** < 设备端口号 */
    public short wDdnsPort;
    public byte[] byDdnsAddress = new byte[64];/** < DDNS服务器域名或地址/流媒体服务器域名或地址 */
    public byte[] byStreamId = new byte[32];/** < 视频流ID */
    public byte[] sUserName = new byte[32];/** < 设备用户名 */
    public byte[] sPassword = new byte[16];/** < 设备密码 */
    public int dwChannel; /** < 前端设备上通道号 */
    public byte byRes1;
    public byte[] byRes2 = new byte[2];
}
