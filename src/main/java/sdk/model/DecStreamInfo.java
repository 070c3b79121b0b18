/*
 * Groups three source descriptions for a decode channel: device channel with media server, URL,
 * and DDNS or stream server, plus 300 reserved bytes.
 */
package sdk.model;

public class DecStreamInfo {
    public StreamDevConfig struDecStreamDev;    // NAT类型和设备信息+通道混合体
    public StreamUrlInfo struUrlInfo;            //URL解码通道信息
    public DdnsMediaConfig struDdnsDecInfo; //NAT域名或者流媒体域名和流ID
    public byte[] byRes = new byte[300];          //保留字节数

	/**
	 * Creates all three nested descriptions so none starts out null.
	 */
	public DecStreamInfo(){
		this.struDecStreamDev = new StreamDevConfig();
		this.struUrlInfo = new StreamUrlInfo();
		this.struDdnsDecInfo = new DdnsMediaConfig();
	}
}
