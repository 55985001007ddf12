/*
 * Stands for a class whose equality and hash come only from its Java Class, and which has no
 * reflective member access.
 */
package lanvoro

import kotlin.reflect.KCallable

class ClassReference(override val jClass: Class<*>, private val moduleName: String) : DeclarationContainer {

    /**
     * Any access throws, since member reflection is not supported here.
     */
    override val members: Collection<KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return (other is ClassReference &&  jClass == other.jClass)
    }

    override fun toString(): String {
        return jClass.toString() + " (Kotlin reflection is not available)"
    }
}
