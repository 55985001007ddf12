/*
 * Base for serializable lambdas that report their arity and render their text through Kotlin's
 * Reflection helper.
 */
package lanvoro

import java.io.Serializable
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class LambdaBase<out R>(override val arity: Int) : FunctionBase<R>, Serializable {
    override fun toString(): String = Reflection.renderLambdaToString(this)
}
