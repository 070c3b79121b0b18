/*
 * Media server settings with the address held in one 64-byte buffer, padded by reserved arrays of
 * 3 and 5 bytes.
 */
package sdk.model;

public class MediaServerAddress {
    public byte byValid; /** < 是否启用媒体服务器(0:不启用，1启用) */
    public byte byTransmitType; /** < 传输类型，0-udp，1-tcp */
    public short wDevPort; /** < 媒体服务器端口 */
    public byte[] byRes1 = new byte[3];
    public byte[] byAddress = new byte[64]; /** < 媒体服务器IP地址 */
    public byte[] byRes2 = new byte[5];
}
