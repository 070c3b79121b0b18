/*
 * Pairs a media-server address with digital-channel parameters, both created on construction.
 */
package sdk.model;

public class StreamDevConfig {
    public MediaServerAddress struStreamMediaSvrCfg; /** < 媒体服务器配置参数 */
    public ChannelInfo struDevChanInfo; /** < 数字通道参数 */

	public  StreamDevConfig(){
		this.struStreamMediaSvrCfg = new MediaServerAddress();
	    this.struDevChanInfo = new ChannelInfo();
	}
}
