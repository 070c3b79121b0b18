/*
 * One named ability node: 32-byte description, free space and returned value.
 */
package sdk.model;

public class DescNode {
    public byte[] byDescribe = new byte[32];/** < 能力集节点描述，如 "dwChannelNum" */
    public byte[] byRes = new byte[12];
    public int dwFreeSpace;

    public int iValue;/** < 返回值 */
}
