/*
 * Holds one ability entry: a type, a count of valid nodes, and a fixed 256-slot node array that
 * the constructor fills.
 */
package sdk.model;

public class AbilityDescription {
    public int dwAbilityType; /** < 能力类型 */
    public int dwNodeNum; /** < 有效节点数 */
    public byte[] byRes = new byte[32];		/** < 保留位 */
    public DescNode[] struDescNode = new DescNode[256]; /** < 节点类型结构体 */

	public AbilityDescription() {
		for (int i = 0; i < 256; i++) {
			this.struDescNode[i] = new DescNode();
		}
	}
}
