/*
 * Selects the stream-pull mode through byStreamMode and carries the matching stream parameters
 * between padding arrays; the nested info is created eagerly.
 */
package sdk.model;

public class DecodeStreamMode {
    public byte byStreamMode; /** < 拉流模式，0-使用DS拉流，1-使用前端IP拉流 */
    public byte[] byRes1 = new byte[3];
    public DecStreamInfo stuDecStreamMode; /** <使用的码流参数,IP拉流模式下配置空闲码流的参数 */
    public byte[] byRes2 = new byte[64];

    public DecodeStreamMode() {
        this.stuDecStreamMode = new DecStreamInfo();
    }
}
