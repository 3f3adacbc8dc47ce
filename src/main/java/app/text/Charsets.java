/*
 * Exposes UTF-8 as a Charset constant looked up once when the class initializes. The same block
 * also resolves UTF-16, UTF-16BE, UTF-16LE, US-ASCII and ISO-8859-1, which every Java platform
 * must support, so none of these lookups is expected to throw.
 */
package app.text;

import java.nio.charset.Charset;

import lang.Checks;

public abstract class Charsets {
    public static final Charset UTF_8;

    static {
        Charset forName = Charset.forName("UTF-8");
        Checks.checkNotNullValue(forName, "forName(...)");
        UTF_8 = forName;
        Charset forName2 = Charset.forName("UTF-16");
        Checks.checkNotNullValue(forName2, "forName(...)");
        Charset forName3 = Charset.forName("UTF-16BE");
        Checks.checkNotNullValue(forName3, "forName(...)");
        Charset forName4 = Charset.forName("UTF-16LE");
        Checks.checkNotNullValue(forName4, "forName(...)");
        Charset forName5 = Charset.forName("US-ASCII");
        Checks.checkNotNullValue(forName5, "forName(...)");
        Charset forName6 = Charset.forName("ISO-8859-1");
        Checks.checkNotNullValue(forName6, "forName(...)");
    }
}
