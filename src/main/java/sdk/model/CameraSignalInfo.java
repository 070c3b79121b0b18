package sdk.model;

public class CameraSignalInfo {
    public StreamServerInfo struPuStream; /** < 前端设备拉流配置 */
    public byte[] sCamName = new byte[32]; /** < 解码通道名称 */
    public int dwInputSignalNo; /** < 解码通道通道号 */
    public int dwResolution; /** < 解码通道分辨率 */
    public VideoEffect struVideoEffect; /** < 视频效果参数 */
    public byte byScreenServer; /** < 所属大屏通道 */
    public byte byJointNo; /** < 自动/轮巡拼接接号 */
    /**
     * Java shorts are signed, so input number 40000 reads back as -25536; mask with 0xFFFF.
     */
    public short wInputNo; /** < 源输入编号 */
    public byte byStatus; /** < 状态 0-正常 1-异常 */
    public byte byValid; /** < 解码是否有效信号 0:无效,1:有效 */
    public byte byJointMatrix; /** < 源类型 0-单通道,1-轮巡组,2-矩阵窗口,3-轮巡矩阵窗口 */
    public short wInputIdxOnBoard; /** < 输入板输入端标号 */
    public short wBoardNum; /** < 源所在输入板标号 */
    public byte byColorMode; /** < 画面颜色模式，见枚举 ENUM_COLOR_MODE 0-可见光，1-热成像 */
    public byte byVideoFormat; /** < 视频制式格式1-NTSC 2-PAL 3-Auto 4-SECAM */
    public byte byCamMode; /** < 摄像机模式 true:全彩 false:黑白 */
    public byte[] sGroupName = new byte[32]; /** < 所属分组名 */
    public byte[] byRes1 = new byte[2];
    public byte[] byRes = new byte[120];

	/**
	 * Allocates both nested structures, and the arrays come from initializers, so a new instance
	 * has no null fields.
	 */
	public CameraSignalInfo() {
		this.struPuStream = new StreamServerInfo();
		this.struVideoEffect = new VideoEffect();
	}
}
