/*
 * One protocol entry: a 16-byte description and its numeric type.
 */
package sdk.model;

public class ProtoInfo {
    public byte[] byDescribe = new byte[16];/** < 协议描述 */
    public int dwType; /** < 描述对应的数字 */
}
