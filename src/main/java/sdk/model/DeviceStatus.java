/*
 * Snapshot of device state: per-disk and per-channel status arrays, alarm input and output flags,
 * local display state and audio channel status bits.
 */
package sdk.model;

/**
 * 设备当前状态
 */
public class DeviceStatus {
    public HardDiskStatus[] struHardDiskStatic = new HardDiskStatus[33];
    public ChannelStatus[] struChanStatic = new ChannelStatus[64];
    public int dwDeviceStatic;
    public byte[] byAlarmInStatic = new byte[160];/**< 报警输入口的状态，最多160个 0表示没有报警，1表示有报警  */
    public byte[] byAlarmOutStatic = new byte[96];		/**< 报警输出口的状态，0-无报警输出，1-有报警输出  */
    public int dwLocalDisplay;  /**< 本地显示状态，0正常,1-通道显示异常*/
    public byte[] byAudioChanStatus = new byte[2];		      /**< 指示音频通道的状态，按位表示，0－未使用，1－使用  */

	/**
	 * Fills all 33 disk slots and all 64 channel slots; the alarm byte arrays (160 inputs, 96
	 * outputs) stay zeroed until written.
	 */
	public DeviceStatus(){
		int i = 0;
		for (int j = 0; j < 33; j++) {
			this.struHardDiskStatic[j] = new HardDiskStatus();
		}
		for (; i < 64; i++) {
			this.struChanStatic[i] = new ChannelStatus();
		}

	}
}
