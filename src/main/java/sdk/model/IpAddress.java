/*
 * Fixed buffers for an IPv4 address (16 bytes) and an IPv6 address (128 bytes).
 */
package sdk.model;

public class IpAddress {
    public byte[] sIpV4 = new byte[16];   //设备IPv4地址
    public byte[] sIpV6 = new byte[128];   //设备IPv6地址
}
