/*
 * List of input signals: a count and 1024 pre-built CameraSignalInfo slots, each of which also
 * allocates its nested stream and video-effect objects.
 */
package sdk.model;

public class SignalListInfo {
    public int dwInputSignalNums; /** < 所有输入源数量（wIndex=0xff000020时指定输入端口时无效）*/
    public CameraSignalInfo[] struSignalList = new CameraSignalInfo[1024]; /** < 不定长，从解码端返回获取（最大16*64长度  ）*/
    public byte[] byRes2 = new byte[64];

	public SignalListInfo(){
		for (int i = 0; i < 1024; i++) {
			this.struSignalList[i] = new CameraSignalInfo();
		}
	}
}
