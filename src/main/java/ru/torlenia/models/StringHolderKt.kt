/*
 * Resolves StringHolder values into displayable text and supplies the factory functions that build
 * them. Both getText overloads walk the same three cases, one through a Context and one through
 * Resources. Any argument that is itself a StringHolder is resolved first, recursively, so holders
 * can nest inside each other's format arguments. TextView.setText chooses between the view's own
 * resource setter and an already resolved CharSequence, and clears the view for null.
 */
@file:JvmName("StringHolderKt")

package ru.torlenia.models

import android.content.Context
import android.content.res.Resources
import android.widget.TextView
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

fun StringHolder(text: CharSequence): StringHolder = StringHolder.Text(text)

fun StringHolder.getText(context: Context): CharSequence = when(this) {
    is StringHolder.Text -> text
    is StringHolder.Resource -> if (args.isEmpty()) {
        // Without arguments getText keeps any styling stored in the resource; with arguments
        // getString formats the text and returns a plain String, so that styling is not carried
        // over.
        context.getText(resId)
    } else {
        // Example: Resource(res, listOf(Text("x"), 3)) resolves the nested Text to "x" and passes
        // 3 unchanged, so the format receives "x" and 3 in that order.
        val resolvedArgs = args.map { if (it is StringHolder) it.getText(context) else it }.toTypedArray()
        context.getString(resId, *resolvedArgs)
    }
    is StringHolder.Plurals -> if (args.isEmpty()) {
        // With no args the quantity only picks the plural form; nothing is substituted into the
        // returned text.
        context.resources.getQuantityString(resId, quantity)
    } else {
        val resolvedArgs= args.map { if (it is StringHolder) it.getText(context) else it }.toTypedArray()
        context.resources.getQuantityString(resId, quantity, *resolvedArgs)
    }
}

/**
 * Inside this extension, setText(holder.resId) with an Int resolves to the TextView's own member
 * setter, not back to this function.
 */
fun TextView.setText(holder: StringHolder?) {
    when(holder) {
        is StringHolder.Text -> text = holder.text
        is StringHolder.Resource -> if (holder.args.isEmpty()) {
            // With no arguments the view loads the resource itself, keeping any styled text.
            setText(holder.resId)
        } else {
            text = holder.getText(context)
        }

        is StringHolder.Plurals -> text = holder.getText(context)
        else -> text = null
    }
}

fun StringHolder.getText(resources: Resources): CharSequence {
    return when(this) {
        is StringHolder.Text -> text
        is StringHolder.Resource -> if (args.isEmpty()) {
            resources.getText(resId)
        } else {
            val resolvedArgs = args.map { if (it is StringHolder) it.getText(resources) else it }.toTypedArray()
            resources.getString(resId, *resolvedArgs)
        }
        is StringHolder.Plurals -> if (args.isEmpty()) {
            resources.getQuantityString(resId, quantity)
        } else {
            val resolvedArgs= args.map { if (it is StringHolder) it.getText(resources) else it }.toTypedArray()
            resources.getQuantityString(resId, quantity, *resolvedArgs)
        }
    }
}

fun StringHolder(@StringRes resId: Int): StringHolder = StringHolder.Resource(resId)
/**
 * A call with only an id matches the non-vararg overload above; both overloads store the arguments
 * as a List in Resource.
 */
fun StringHolder(@StringRes resId: Int, vararg args: Any): StringHolder = StringHolder.Resource(resId, args.toList())
fun PluralsHolder(@PluralsRes resId: Int, quantity: Int, vararg args: Any): StringHolder = StringHolder.Plurals(resId, quantity, args.toList())

/**
 * Wraps the receiver unchanged in a Text holder.
 */
fun CharSequence.toStringHolder(): StringHolder = StringHolder(this)
