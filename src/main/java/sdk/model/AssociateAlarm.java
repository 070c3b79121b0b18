/*
 * Two fixed byte arrays: 512 associated alarm-input entries and 100 reserved bytes.
 */
package sdk.model;

public class AssociateAlarm {
    public byte[] byAssiciateAlarmIn = new byte[512];
    public byte[] byRes = new byte[100];
}
