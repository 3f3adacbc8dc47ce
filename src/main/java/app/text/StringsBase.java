/*
 * Abstract subclass of UtilBase that declares no members of its own.
 */
package app.text;

import common.UtilBase;

public abstract class StringsBase extends UtilBase {
}
