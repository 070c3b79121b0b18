/*
 * Empty class with no fields or methods.
 */
package sdk.model;

public class EmptyInfo {
}
