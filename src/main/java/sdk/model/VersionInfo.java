package sdk.model;

/**
 * Version parts are ints; month and day are signed bytes, which hold 1 to 31.
 */
public class VersionInfo extends SdkStructBase {
    public int wMajorVersion;  /**< 主版本号*/
    public int wMinorVersion;   /**< 副版本号*/
    public int wRevisionNumber; /**< 版本修正号*/
    public int wBuildNumber;    /**< 编译号*/
    public int wVersionYear;    /**< 日期	Y年*/
    public byte byVersionMonth; /**< 月*/
    public byte byVersionDay;   /**< 日*/
}
