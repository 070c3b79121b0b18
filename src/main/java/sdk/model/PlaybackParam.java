/*
 * Parameters for playing back recorded video on Android: frame dropping, stream type, audio-file
 * callback, volume settings, channel ID, time range, render Surface and file index.
 */
package sdk.model;

import android.view.Surface;

public class PlaybackParam {
    public byte byDrawFrame;/** < 0-不抽帧，1-抽帧 */
    public byte byStreamType;/** < 抽帧后的码流类型，0-主码流，1-子码流 */
    public byte byAudioFile;/**< 0-不起音频文件回调接口，1-起音频文件回调，音频文件回调类型0x12ff-NET_DVR_AUDIOFILE_DATA */
    public byte byVolumNum;/**< 情报板播放音量，0-表示不设置音量，范围：1-100，其他：无效 */
    public ChannelIdInfo struIDInfo;/**< 通道信息 */
    public TimeStamp struBeginTime;/**< 开始时间 */
    public TimeStamp struEndTime;/**< 结束时间 */
    public Surface hWnd;/**< 播放窗口句柄 */
    public int dwFileIndex;/**< 文件索引 */
    public byte byVolumType;/**< 情报板播放音量类型：1-通道播放音量，2-喊话音量 */

    /**
     * Creates the channel ID and both time objects; hWnd stays null until a Surface is assigned.
     */
    public PlaybackParam(){
        this.struIDInfo = new ChannelIdInfo();
        this.struBeginTime = new TimeStamp();
        this.struEndTime = new TimeStamp();
    }
}
