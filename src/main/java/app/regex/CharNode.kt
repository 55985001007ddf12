/*
 * A regexcore Node for one character: step and skip return a Transition to next, with true and c
 * only when c equals symbol, else false and symbol.
 */
package app.regex

import regexcore.Node
import regexcore.Transition

class CharNode(next: Node?, private val symbol: Char) : Node(next) {

    override fun step(c: Char): Transition? {
        if (symbol == c) {
            return Transition(next, c, true, c)
        }
        return Transition(next, symbol, false, symbol)
    }

    override fun skip(): Transition? = Transition(next, symbol, false, symbol)

    override fun toString(): String = "{$symbol} -> " + if (value == null) "null" else value.toString()
}
