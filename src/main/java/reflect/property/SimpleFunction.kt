/*
 * Narrows FunctionModifiers to Unit results; MutableProperty's Setter extends it.
 */
package reflect.property

public interface SimpleFunction<out V> : FunctionModifiers<Unit> {
}
