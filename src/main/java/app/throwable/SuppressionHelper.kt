/*
 * Attaches a suppressed exception to a Throwable through reflection. The method lookup runs once,
 * when the nested object is first used. If no matching method is found, addSuppressed does
 * nothing. Both members are open, so subclasses can change either behaviour.
 */
package app.throwable

import app.strategy.DefaultSuppressionStrategy
import app.strategy.SuppressionStrategy
import java.lang.reflect.Method

open class SuppressionHelper {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressionReflection.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createStrategy(): SuppressionStrategy = DefaultSuppressionStrategy()

    private object SuppressionReflection {
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            // The name test runs first; && then keeps single() off other methods, where it would
            // throw on zero or several parameters.
            it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java
        }

        val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "getSuppressed"
        }
    }
}
