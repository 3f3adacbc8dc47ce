package l2;

/**
 * The key of an unbound reference.
 */
public final class c_2 extends b {
    public c_2(Class cls) {
        super(cls);
    }
}
