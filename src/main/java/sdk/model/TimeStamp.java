/*
 * Calendar date and time: an int year, byte fields from month to second, and one reserved byte.
 */
package sdk.model;

public class TimeStamp {
    public int wYear;
    public byte	byMonth;
    public byte	byDay;
    public byte byHour;
    public byte byMinute;
    public byte bySecond;
    public byte byRes;
}
