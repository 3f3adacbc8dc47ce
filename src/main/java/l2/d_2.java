package l2;

import lang.Checks;

public final class d_2 {
    public static boolean a(Object obj, Object obj2) {
        return Checks.areEqual(obj, obj2);
    }

    /**
     * Fails for a value that is set late and was read before it was set.
     */
    public static void g(String name) {
        throw new IllegalStateException(name + " has not been initialized");
    }
}
