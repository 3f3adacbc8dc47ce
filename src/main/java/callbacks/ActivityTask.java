/*
 * One no-argument step; MainActivity's dispatch methods call it and discard the result.
 */
package callbacks;

/**
 * An action that the activity runs: a click, a screen change or a UI step after a request.
 */
public interface ActivityTask {
    Object call();
}
