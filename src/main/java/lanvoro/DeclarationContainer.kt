package lanvoro

import kotlin.reflect.KDeclarationContainer

/**
 * Adds the backing Java class to Kotlin's declaration container contract.
 */
public interface DeclarationContainer : KDeclarationContainer {
    /**
     * Returns the [Class] object for the type represented by this container.
     */
    val jClass: Class<*>
}
