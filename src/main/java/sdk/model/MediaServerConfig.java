/*
 * Media server settings like MediaServerAddress, except that the device address is a nested
 * IpAddress and the trailing padding is 69 bytes.
 */
package sdk.model;

public class MediaServerConfig {
    public byte byValid; /** < 是否启用媒体服务器(0:不启用，1启用) */
    public byte byTransmitType; /** < 传输类型，0-udp，1-tcp */
    public short wDevPort; /** < 媒体服务器端口 */
    public byte[] byRes1 = new byte[3];
    public IpAddress struDevIP; /** < Device IP */
    public byte[] byRes2 = new byte[69];

	/**
	 * Creates the nested address so its IPv4 and IPv6 buffers are ready to fill.
	 */
	public  MediaServerConfig(){
		this.struDevIP = new IpAddress();
	}
}
