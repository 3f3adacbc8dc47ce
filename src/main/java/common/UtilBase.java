/*
 * Abstract class with no fields or methods; subclasses inherit nothing from it.
 */
package common;

public abstract class UtilBase {
}
