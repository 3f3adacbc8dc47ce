/*
 * Works out the final value of an integer progression from its first value, end and step.
 */
package ranges;

/**
 * Integers from a first value to last, a step apart.
 */
public class Progression {
    public final int last;

    protected Progression(int first, int end, int step) {
        // The last value reached from first: end itself when the step lands on it.
        this.last = first >= end ? end : end - Math.floorMod(end - first, step);
    }
}
