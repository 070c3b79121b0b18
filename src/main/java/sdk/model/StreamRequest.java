/*
 * Request for a stream on one channel over a start-to-stop window, identified by stream ID, with
 * optional frame dropping.
 */
package sdk.model;

public class StreamRequest {
    public int dwChannel;
    public TimeStamp struStartTime;
    public TimeStamp struStopTime;
    public byte[] byStreamID = new byte[32];
    public byte byDrawFrame; /** < 0-不抽帧，1-抽帧 */
    public byte byStreamType; /** < 抽帧后的码流类型，0-主码流，1-子码流 */
    public byte[] byRes = new byte[30];

    /**
     * Both time bounds are created here so they are ready to fill.
     */
    public StreamRequest(){
        this.struStartTime = new TimeStamp();
        this.struStopTime = new TimeStamp();
    }
}
