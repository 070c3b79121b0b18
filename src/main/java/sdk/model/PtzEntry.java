/*
 * One PTZ protocol entry: numeric type and 16-byte description.
 */
package sdk.model;

public class PtzEntry {
	public int dwType;    ///< PTZ协议类型
	public byte[] byDescribe = new byte[16];
}
