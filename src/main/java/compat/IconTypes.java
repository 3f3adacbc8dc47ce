/*
 * Casts the argument to Icon and returns getType(); a non-Icon throws ClassCastException.
 */
package compat;

import android.graphics.drawable.Icon;

public final class IconTypes {
    public static int getType(Object icon) {
        return ((Icon) icon).getType();
    }
}
