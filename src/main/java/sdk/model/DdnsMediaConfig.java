/*
 * Combines DDNS device info with a media-server address, both created on construction.
 */
package sdk.model;

public class DdnsMediaConfig {
    public DdnsInfo struDdnsInfo;
    public MediaServerAddress struMediaServer;

	public DdnsMediaConfig(){
		this.struDdnsInfo = new DdnsInfo();
		this.struMediaServer = new MediaServerAddress();
	}
}
