package e2;

/**
 * The "nothing" value that actions return.
 */
public final class d_2 {
    public static final d_2 a = new d_2();
}
