package reflect.property

import kotlin.reflect.KAnnotatedElement as Annotated
import kotlin.reflect.KDeclarationContainer as Declared

/**
 * Represents an object with a name.
 */
public interface NamedMember<out T : Any> : Declared, Annotated {
    /**
     * The name of this member.
     */
    public val name: String

    /**
     * Checks [value] against this member.
     */
    public fun matches(value: Any?): Boolean
}
