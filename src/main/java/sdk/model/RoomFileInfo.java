/*
 * Room index and broadcast file type on the SdkStructBase base.
 */
package sdk.model;

public class RoomFileInfo extends SdkStructBase {
    public byte byRoomIndex; // 房间索引
    public byte byFileType; //广播文件的类型0:上传文件,1:采集文件
}
