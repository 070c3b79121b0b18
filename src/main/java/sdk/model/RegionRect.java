package sdk.model;

/**
 * Rectangle given by its top and bottom corners; bCounter is an int flag.
 */
public class RegionRect {
    public int xTop; /** < x-top */
    public int yTop; /** < y-top */
    public int xBottom; /** < x-bottom */
    public int yBottom; /** < y-bottom */
    public int bCounter; /** < if calculate regional entry counts */
}
