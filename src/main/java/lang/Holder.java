/*
 * Its public field lets lambdas update an int they could not reassign.
 */
package lang;

/**
 * A shared, changeable int.
 */
public final class Holder {
    public int value;
}
