package l2;

/**
 * The key of a bound reference.
 */
public final class e_2 extends b {
    public e_2(Class cls) {
        super(cls);
    }
}
