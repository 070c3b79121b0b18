package sdk.model;

import android.view.Surface;

public class StreamPlayParam {
    /**
     * Bit 31 selects the sub stream, so any value with it set is negative, for example 0x80000001.
     */
    public int lLinkMode;/* 最高位(31)为0标示主码流,为1标示子码流;
											0－TCP方式,1－UDP方式,2－多播方式,3 - RTP方式，4-RTP/RTSP,5-RSTP/HTTP
											4-RTP/RTSP,5-RSTP/HTTP ,6- HRUDP（可靠传输） */
    public Surface hWnd;   /**窗口句柄 */
    public String sMultiCastIP;  /**多播组地址 */
    public int lChannel;   /**通道号 */
}
