package reflect.property

import kotlin.reflect.KProperty as Property

/**
 * Also usable as a (T) -> U function type, taking the receiver and returning the value.
 */
public interface ReadableProperty<in T, out U> : Property<U>, (T) -> U {
    /**
     * Gets the [Getter] for this property.
     */
    public override val getter: Getter<T, U>

    /**
     * Gets the property value on the [receiver].
     */
    public fun get(receiver: T): U

    /**
     * Gets the delegate value on the [receiver].
     */
    public fun getDelegate(receiver: T): Any?

    /**
     * A [Property.Accessor] for readable properties.
     */
    public interface Getter<in T, out U> :
            Property.Getter<U>, (T) -> U
}
