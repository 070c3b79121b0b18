package sdk.model;

/**
 * Position and size of one picture-in-picture window; PipConfig holds sixteen of these.
 */
public class PipRegion {
    public byte byPipChan; /** < PIP通道号 */
    public int wTopLeftX; /** < Top left point, it is horizontal coordinates */
    public int wTopLeftY; /** < Top left point, it is vertical coordinates */
    public int wWidth; /** < Picture Width */
    public int wHeight; /** < Picture Height */
}
