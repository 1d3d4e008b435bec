/*
 * Returns the same fixed string each time it is invoked as a function.
 */
package app.text

class ConstantText(private val text: String) : () -> Any {
    override fun invoke(): Any = text
}
