package reflect.property

import kotlin.reflect.KCallable as Callable

/**
 * Modifier flags of a function that is both a Callable and a Function returning R.
 */
public interface FunctionModifiers<out R> : Callable<R>, Function<R> {
    /**
     * Is this function suspend?
     */
    public override val isSuspend: Boolean

    /**
     * Is this function an Infix?
     */
    public val isInfix: Boolean

    /**
     * Is this function an Operator?
     */
    public val isOperator: Boolean

    /**
     * Is this function external?
     */
    public val isExternal: Boolean

    /**
     * Is this function an inline?
     */
    public val isInline: Boolean
}
