/*
 * Live-preview request settings: channel, stream type, link mode, preview mode, protocol, blocking
 * and passback flags.
 */
package sdk.model;

public class PreviewParam {
    public int lChannel;
    public int dwStreamType;
    public int dwLinkMode;
    public byte byPreviewMode;
    public byte byProtoType;
    public int bBlocked;
    public int bPassbackRecord;
}
