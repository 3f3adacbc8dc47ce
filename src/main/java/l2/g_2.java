package l2;

/**
 * A shared, changeable reference.
 */
public class g_2 {
    public Object c;
}
