/*
 * Holds a password in a fixed 16-byte buffer.
 */
package sdk.model;

public class PasswordInfo {
    public byte[] sPassword = new byte[16];
}
