/*
 * Holds a fixed 96-byte output buffer on the SdkStructBase base.
 */
package sdk.model;

public class OutputBuffer extends SdkStructBase {

    public byte[] Output = new byte[96];

}
