/*
 * Empty interface with no members, used only as a type tag.
 */
package sdk.model;

public interface ConfigMarker {
}
