/*
 * Empty interface with no members, serving only as a type tag.
 */
package sdk.model;

public interface AlarmMarker {
}
