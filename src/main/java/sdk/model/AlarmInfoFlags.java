package sdk.model;

public class AlarmInfoFlags {
    public byte byRetDevInfoVersion; /** < 报警信息中的设备基本信息结构是否是扩展的，0－旧版本结构NET_DVR_ALARMER，1－新版本结构NET_DVR_ALARMER_V30 */
    public byte byRetVQDAlarmType; /** < device support VQD alarm type or not:0-NO,1-YES */
    public byte byFaceAlarmDetection;/** < 是否人脸侦测 */
    public byte byRetAlarmTypeV40;
    public byte byRes1[] = new byte[5];
    public int wTaskNo;/** < 任务处理号 */
    public byte byAlarmInfoType;/** < nAlarmInfoType 表示上传的报警信息类型， 0-老报警信息(NET_DVR_PLATE_RESULT), 1-新报警信息(NET_ITS_PLATE_RESULT) */
    public byte byBrokenNetHttp;/** < 网络断线后是否上传数据, 1-是,0-否 */
    public byte byCustomCtrl;/** < 报警信息定制回调控制，0-正常上报报警信息至SDK(默认), 1-定制，即报警信息被定制方获取，SDK不获取 */
    /**
     * bySupport is a bit field: check bit0 with (bySupport & 0x01) != 0. A plain zero test ignores
     * which bit is set.
     */
    public byte bySupport;/** < 按位表示：byIntelliTradeInfo等字段是否有效，避免字段有效性与0值的歧义，主要用于NET_DVR_SetDVRConfig接口的数据版本\按位表示：bit0- 表示byIntelliTradeInfo等字段是否有效，避免字段有效性与0值的歧义，主要用于NET_DVR_SetDVRConfig接口的数据版本 */
    public byte byLevel;/** < Assist版本 0-assist v0.0版本，1-assist v1.0版本 */
}
