/*
 * Makes resource icons; unlike androidx, createWithResource needs no Context.
 */
package androidx.core.graphics.drawable;

/**
 * Stand-in for androidx's IconCompat (androidx is not served here): only the resource icon that
 * ActionCompat makes.
 */
public class IconCompat {
    /** 2 is a resource icon; -1 means the type is read from mObj1, a platform Icon. */
    public int mType = -1;
    public Object mObj1;
    private int resId;

    public static IconCompat createWithResource(int resId) {
        IconCompat icon = new IconCompat();
        icon.mType = 2;
        icon.resId = resId;
        return icon;
    }

    public int getResId() {
        return this.resId;
    }
}
