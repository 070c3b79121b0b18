/*
 * Output and status buffers for a request, each 10240 bytes, with size fields that report those
 * capacities.
 */
package sdk.model;

public class OutputStatusBuffer extends SdkStructBase {
    public byte[] lpOutBuffer = new byte[10240];
    // 输入参数:输入缓冲区大小（默认10K）
    public int dwOutBufferSize;
    // 请求返回的状态信息
    public byte[] lpStatusBuffer = new byte[10240];
    // 输入参数:返回的状态信息缓冲区大小（默认10K）
    public int dwStatusSize;
    // 输出参数:实际的返回信息 dwOutBufferSize >= dwReturnedXMLSize
    public int dwReturnedXMLSize;
    public byte[] byRes = new byte[32];

    /**
     * Sets both size fields to 10240 to match the array lengths; if an array is resized, its size
     * field has to change with it.
     */
    public OutputStatusBuffer() {
        this.dwOutBufferSize = 10240;
        this.dwStatusSize = 10240;
    }
}
