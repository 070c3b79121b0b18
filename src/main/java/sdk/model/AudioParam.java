package sdk.model;

/**
 * Encoding and sampling fields hold codes, not raw rates: sampling code 1 means 16 kHz.
 */
public class AudioParam extends SdkStructBase {
    public byte	byAudioEncType;	/**< 音频编码类型，0-G711_U,1-G711_A,2-G722_1,3-G723_1,4-G726,5- AMR_NB,6- AMR_WB,7- MP2L2,8-MP3,9-OGG,10-G721,11-AAC,12-PCM,13-Xmpeg,14-Xadpcm */
    public byte	byAudioBitRate;	/**< 音频码率 */
    public byte	byAudioSamplingRate;	/**< 音频采样率 0-默认,1-16kHz,2 32kHz,3-48kHz,4-44.1kHz,5-8kHz */
    public byte	bySupport;	/**< 按位表示的能力标志 */
    public byte[] byres = new byte[4];
}
