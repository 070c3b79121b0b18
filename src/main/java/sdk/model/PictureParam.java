/*
 * Pairs a picture size value with a picture quality value.
 */
package sdk.model;

public class PictureParam {
    public int wPicSize;
    public int wPicQuality;
}
