package sdk.model;

public class VideoEffect {
    public byte byBrightnessLevel; /** < 亮度 0-16*/
    public byte byContrastLevel; /** < 对比度 0-16*/
    public byte bySaturationLevel; /** < 饱和度 0-16*/
    public byte byHueLevel; /** < 色度 0-16*/
    /**
     * byEnableFunc is a bit mask with brightness at bit 0, so brightness plus contrast is 0x03.
     */
    public byte byEnableFunc; /** <  使能开关 从第0位开始，依次表示：亮度、对比度、饱和度、色度、滤波、去雾功能、宽动态对比度、电子放大  0-关闭 1-开启 */
    public byte byLightInhibitLevel; /** < 强光抑制 0-关闭 1-1级 2-2级 3-3级 */
    public byte byGrayLevel; /** < 灰度等级 0:[0-255] 1:[16-235] 2:[48-208] */
    public byte bySharpnessLevel; /** < 锐度 默认0x8*/
}
