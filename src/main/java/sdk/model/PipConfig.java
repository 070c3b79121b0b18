package sdk.model;

public class PipConfig {
    public byte byBaseChan; /** < 底图通道号 */
    public byte byPIPMode; /** < 画中画模式 参考枚举 ENUM_PIP_MODE_PIP: 画中画模式  ENUM_PIP_MODE_SPLITSCREEN: 分屏模式 */
    public byte byBackChan; /** < 背景通道号 */
    public byte byPicShowMode; /** < 画中画配置类型 0:PIP类型 1:分屏*/
    public byte byPipCount; /** <  PIP通道个数 */
    public PipRegion[] struPipPara = new PipRegion[16]; /** < PIP通道位置 */

	/**
	 * Always fills all 16 region slots, whatever value byPipCount is given later.
	 */
	public PipConfig(){
		int i = 0;
		for(;i<16;i++){
			this.struPipPara[i] = new PipRegion();
		}
	}
}
