/*
 * Wraps a single int value on the SdkStructBase base.
 */
package sdk.model;

public class IntParam extends SdkStructBase {
    public int iValue;
}
