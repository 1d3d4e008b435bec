package widgetcallback

/**
 * Marks the widget manager as the widget providers' callback.
 */
interface WidgetProviderCallback
