package l2;

/**
 * The factory that callable references consult.
 */
public final class h_2 {
    public static final h_2 a = new h_2();
}
