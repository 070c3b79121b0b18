/*
 * Like StreamDevConfig, but the media settings use MediaServerConfig, whose device address is a
 * nested IpAddress.
 */
package sdk.model;

public class StreamServerInfo {
    public MediaServerConfig struStreamMediaSvrCfg; //媒体服务器配置参数
    public ChannelInfo struDevChanInfo;//数字通道参数

    public StreamServerInfo() {
        this.struStreamMediaSvrCfg = new MediaServerConfig();
        this.struDevChanInfo = new ChannelInfo();
    }
}
