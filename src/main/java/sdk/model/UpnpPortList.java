/*
 * Twelve NAT port mappings, all created by the constructor.
 */
package sdk.model;

public class UpnpPortList {
	public NatPortMapping[] strUpnpPort = new NatPortMapping[12];

	public UpnpPortList(){
		for (int i=0; i<12;i++){
			this.strUpnpPort[i] = new NatPortMapping();
		}
	}
}
