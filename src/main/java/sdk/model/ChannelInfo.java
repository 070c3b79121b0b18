package sdk.model;

public class ChannelInfo {
    public int dwChannel; /** < 通道号 */
    public byte byChannel;
    public byte byChanType;
    public byte byTransProtocol; /** < 传输协议类型0-TCP,1-UDP,2-多播,3-RTP */
    public byte byTransMode; /** < 传输码流模式 0-主码流 1-子码流 */
    public byte byFactoryType; /** < 前端设备厂商类型,通过NET_DVR_GetIPCProtoList获取 */
    public byte byDeviceType; /** < 0-编码设备(DVR/IPC等编码设备), 1-解码设备(DEC/解码卡等解码设备) */
    public byte[] sUserName = new byte[32];/** < 设备用户名 */
    public byte[] sPassword = new byte[16];/** < 设备密码 */
    public byte byResolution; /** < 分辨率 */
    public byte byDispChan; /** < 显示通道，0表示不进行显示   0-xff */
    /**
     * wDVRPort is signed: port 8000 fits, but 60000 reads back as -5536; mask with 0xFFFF.
     */
    public short wDVRPort; /** < 设备的端口号 */
    public byte[] byAddress = new byte[64];/** < 设备IP  */
    public byte[] byStreamId = new byte[32];/** < 设备流ID */
    public byte bySubDispChan; /** < 显示通道，0表示不进行显示， 第二个显示通道   1-xff */
    public byte[] byRes1 = new byte[3];/** < 保留，置为0 */
    public byte[] byRes2 = new byte[24];
    public byte[] byRes3 = new byte[2];

    /**
     * Empty constructor; the arrays come from field initializers and the numbers start at zero.
     */
    public ChannelInfo() {


    }

}
