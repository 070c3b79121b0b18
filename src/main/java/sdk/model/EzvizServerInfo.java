/*
 * Server connection details: a port, an address buffer, session and device ID buffers, and
 * reserved padding.
 */
package sdk.model;

public class EzvizServerInfo {
    public int wPort; /** < Ezviz服务器端口号 */
    public byte[] sEzvizServerAddress; // Ezviz服务器地址
    public byte[] byRes1 = new byte[2];
    public byte[] sClassSession = new byte[64];///< classSession
    public byte[] sDeviceID = new byte[32];///< 设备ID
    public byte[] byRes2 = new byte[128];

    /**
     * Only the address buffer is sized here, at 129 bytes; the other arrays are sized in their
     * declarations.
     */
    public EzvizServerInfo() {
        this.sEzvizServerAddress = new byte[129];
    }
}
