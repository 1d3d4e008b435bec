/*
 * Describes launcher grid cells, but the catalogue is empty, so any search of cells finds nothing.
 */
package app.util

/**
 * One launcher cell layout: the screen resolutions it is used on, the launcher grid kind and
 * variant, and the column and row steps in dp.
 */
class WidgetCell(
    val supportedResolutions: List<Resolution>,
    val kind: Int,
    val variant: Int,
    val colStep: Int,
    val rowStep: Int,
)

/**
 * The launcher cell layouts the widgets are fitted to. None is known for the devices here, so
 * widgets keep the size the launcher reports.
 */
object WidgetCatalog {
    /**
     * An empty list, so code that iterates it does nothing.
     */
    val cells: List<WidgetCell> = emptyList()
}
