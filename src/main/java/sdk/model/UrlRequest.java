/*
 * Request holding a 1024-byte URL buffer and a 10240-byte input buffer, each with its own length
 * field, plus a receive timeout in milliseconds.
 */
package sdk.model;

public class UrlRequest extends SdkStructBase {
    public byte[] lpRequestUrl = new byte[1024];		/** < 请求URL地址 */
    public int dwRequestUrlLen;/** < 请求URL地址长度 */
    public byte[] lpInBuffer = new byte[10240];/** < 请求输入参数 */
    public int dwInBufferSize;	       /** < 输入参数长度 */
    public int dwRecvTimeOut;            /** < 超时时间(单位毫秒)，超时后接口立即返回 */
    public byte[] byRes = new byte[32];
}
