/*
 * Same preview settings as SurfaceHolderPreviewParam, but the display target is an Android
 * Surface.
 */
package sdk.model;

import android.view.Surface;

public class SurfacePreviewParam {
    public int lChannel;    /**< 通道号 */
    public int dwStreamType;    /**< 码流类型，0-主码流，1-子码流，2-码流3，3-码流4，以此类推 */
    /**
     * Bit 31 selects the stream and the low bits the transport, so 0x00000000 is main stream over
     * TCP and 0x80000000 is sub stream over TCP.
     */
    public int dwLinkMode;   /**< 最高位(31)为0表示主码流，为1表示子码流，0-TCP方式,1-UDP方式,2-多播方式,3-RTP方式，4-RTP/RTSP,5-RSTP/HTTP ，6- HRUDP（可靠传输）  ，7-RTSP/HTTPS*/
    public byte byProtoType;  /**< 应用层取流协议，0-私有协议，1-RTSP协议,2-SRTP协议，3-国标协议*/
    public byte byPreviewMode;    /**< 预览模式，0-正常预览，1-延迟预览*/
    public int bBlocked;    /**< 0-非阻塞取流，1-阻塞取流, 默认为1*/
    public int bPassbackRecord;    /**< 0-不启用录像回传,1-启用录像回传*/
    public Surface hHwnd;     /**< 显示窗口句柄 */
}
