/*
 * Abstract subclass of StringsBase that adds no members of its own.
 */
package app.text;

public abstract class StringsKtBase extends StringsBase {
}
