/*
 * Exposes the Progression constructor publicly, passing first, end and step through unchanged.
 */
package ranges;

public final class Range extends Progression {
    public Range(int first, int end, int step) {
        super(first, end, step);
    }
}
