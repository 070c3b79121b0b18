/*
 * Protocol list of 1024 pre-created entries, with dwProtoNum as the count.
 */
package sdk.model;

public class ProtoList {
    public int dwProtoNum;
    public ProtoInfo[] struProto = new ProtoInfo[1024];

	public ProtoList(){
		for (int i = 0; i < 1024; i++) {
			this.struProto[i] = new ProtoInfo();
		}
	}
}
