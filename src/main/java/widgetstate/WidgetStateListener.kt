package widgetstate

/**
 * Marks the widget manager as a listener of widget state.
 */
interface WidgetStateListener
