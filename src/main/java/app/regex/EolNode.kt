/*
 * Terminal Node with no successor; step yields null for every character.
 */
package app.regex

import regexcore.Node
import regexcore.Transition

class EolNode : Node(null) {
    override fun step(c: Char): Transition? = null

    override fun toString(): String = "EOL"
}
