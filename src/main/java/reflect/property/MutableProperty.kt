package reflect.property

import kotlin.reflect.KProperty as Property

/**
 * A readable property that also exposes a Setter, called with receiver and value.
 */
public interface MutableProperty<in T, U> : ReadableProperty<T, U>,
        Property<U> {
    /**
     * Gets the [Setter] for this property.
     */
    public val setter: Setter<T, U>

    /**
     * The setter of a mutable property.
     */
    public interface Setter<in T, U> : SimpleFunction<U>,
            (T, U) -> Unit
}
