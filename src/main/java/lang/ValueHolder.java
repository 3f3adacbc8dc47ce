/*
 * Its public field lets lambdas swap an object they could not reassign.
 */
package lang;

/**
 * A shared, changeable reference.
 */
public final class ValueHolder {
    public Object value;
}
