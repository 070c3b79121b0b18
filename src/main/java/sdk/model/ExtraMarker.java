/*
 * Empty interface with no members, usable only as a type tag.
 */
package sdk.model;

public interface ExtraMarker {
}
