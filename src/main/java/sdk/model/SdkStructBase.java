package sdk.model;

/**
 * Common base of the SDK parameter structures that are passed where any structure is accepted.
 */
public class SdkStructBase {
}
