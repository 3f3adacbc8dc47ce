/*
 * Builds a notification action from a fixed drawable resource icon, a title shortened by
 * NotificationText.limit and a PendingIntent, with empty extras and generated replies allowed. The
 * constructor stores the icon's numeric resource id only when the IconCompat reports the resource
 * type. It reads that type through IconTypes on API 28 and later, and by reflection on older
 * versions.
 */
package app.notify;

import android.app.PendingIntent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import compat.IconTypes;

import java.lang.reflect.InvocationTargetException;

import org.autismerwanda.menyaautism.R;

public final class ActionCompat {
    public final PendingIntent actionIntent;
    public final boolean allowsGeneratedReplies;
    public int icon;
    public final Bundle mExtras;
    public IconCompat mIconCompat;
    public boolean mShowsUserInterface;
    public final CharSequence title;

    public ActionCompat(String str, PendingIntent pendingIntent) {
        IconCompat iconCompatA = IconCompat.createWithResource(R.drawable.common_full_open_on_phone);
        Bundle bundle = new Bundle();
        this.mShowsUserInterface = true;
        this.mIconCompat = iconCompatA;
        // -1 means the icon type is not known yet and has to be read from the wrapped object
        int type = iconCompatA.mType;
        if (type == -1) {
            Object obj = iconCompatA.mObj1;
            // On API 28 and later the type is read directly. Below that, getType on the wrapped
            // object is called reflectively, and any of the three failures is logged and leaves
            // the type at -1.
            if (Build.VERSION.SDK_INT >= 28) {
                type = IconTypes.getType(obj);
            } else {
                try {
                    type = (Integer) obj.getClass().getMethod("getType", (Class<?>[]) null).invoke(obj, (Object[]) null);
                } catch (IllegalAccessException e) {
                    Log.e("IconCompat", "Unable to get icon type " + obj, e);
                    type = -1;
                } catch (InvocationTargetException e) {
                    Log.e("IconCompat", "Unable to get icon type " + obj, e);
                    type = -1;
                } catch (NoSuchMethodException e) {
                    Log.e("IconCompat", "Unable to get icon type " + obj, e);
                    type = -1;
                }
            }
        }
        // 2 is a resource icon
        if (type == 2) {
            // For every other type the int icon field keeps its default 0, while mIconCompat still
            // holds the icon itself.
            this.icon = iconCompatA.getResId();
        }
        this.title = NotificationText.limit(str);
        this.actionIntent = pendingIntent;
        this.mExtras = bundle;
        this.allowsGeneratedReplies = true;
        this.mShowsUserInterface = true;
    }
}
