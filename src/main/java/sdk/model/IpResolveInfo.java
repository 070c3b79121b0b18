/*
 * Result of an address lookup: a 64-byte IP buffer plus a port.
 */
package sdk.model;

public class IpResolveInfo {
    public byte[] sGetIP = new byte[64]; /** < 返回解析后的IP */
    public int dwPort;/** < ehomeserver端口 */
}
