package l2;

/**
 * A shared, changeable int.
 */
public class f_2 {
    public int c;
}
