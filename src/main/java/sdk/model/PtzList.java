/*
 * A count plus 200 PTZ entries, each created by the constructor.
 */
package sdk.model;

public class PtzList {
	public int dwPtzNum;
	public PtzEntry[] struPtz = new PtzEntry[200];

	public PtzList(){
		for (int i = 0; i < 200; i++) {
			struPtz[i] = new PtzEntry();
		}

	}
}
