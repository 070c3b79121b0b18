/*
 * One NAT port mapping: internal and external IP with their ports, an enabled flag and a mapping
 * status.
 */
package sdk.model;

public class NatPortMapping {

	public IpAddress struNatInternalIp; /** < NAT内部参数：对外服务设备IP，一般为路由器或防火墙的局域网IP地址 */
	public int wInternalPort; /** < NAT内部参数：对外服务设备的服务端口，如HTTP服务端口80 */
	public IpAddress struNatExternalIp; /** < NAT外部参数：对外服务IP，一般为路由器或防火墙的外网IP地址 */
	public int wExternalPort; /** < NAT外部参数：对外服务端口，如HTTP服务端口80 */
	public int dwEnabled; /** < 是否启用:1-启用,0-不启用 */
	public int dwStatus; /** <映射状态:1-映射成功,0-映射失败*/

	/**
	 * Both IpAddress objects are created here so their buffers can be written directly.
	 */
	public NatPortMapping(){
		this.struNatInternalIp = new IpAddress();
		this.struNatExternalIp = new IpAddress();
	}
}
