package app.state;

/**
 * The saved state of a view that has none of its own.
 */
public final class EmptyState extends AbsSavedState {
}
