/*
 * Holds a 128-byte key plus compatibility-type and ability-parse flags.
 */
package sdk.model;

public class ProtectKeyInfo {
    public byte[] byProtectKey = new byte[128];///< 保活KEY
    public byte byCompatibleType;///< 说明是否兼容以前版本（为0时不兼容）；1：为代理方式；2：数字信令
    public byte byEnableAbilityParse;///是否能力集解析： 0：不支持，1：支持
}
