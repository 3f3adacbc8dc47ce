/*
 * Cuts longer text to its first MAX_LENGTH (5120) characters; shorter text and null come back
 * unchanged.
 */
package app.notify;

public final class NotificationText {
    /** The longest text that a notification keeps. */
    public static final int MAX_LENGTH = 5 * 1024;

    public static CharSequence limit(CharSequence text) {
        return text != null && text.length() > MAX_LENGTH ? text.subSequence(0, MAX_LENGTH) : text;
    }
}
