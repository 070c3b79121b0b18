/*
 * Fixed list of 12 ability descriptions, each slot created up front so none starts out null.
 */
package sdk.model;

public class AbilityList {
    public int dwSize;	/**< 结构体大小*/
    public int dwAbilityNum; /**< 结构体个数，一般为1*/
    public AbilityDescription[] struAbilityNode = new AbilityDescription[12]; /**< 能力集节点*/

	public AbilityList(){
		for (int i = 0; i < 12; i++) {
			this.struAbilityNode[i] = new AbilityDescription();
		}
	}
}
