package app.ui.scroll;

/**
 * Shorthand for the scroller driven by the edge handlers.
 */
final class OverScrollerAlias {
    /**
     * Holds no state and cannot be constructed.
     */
    private OverScrollerAlias() {
    }
}
