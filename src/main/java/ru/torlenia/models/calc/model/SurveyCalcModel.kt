/*
 * Walks a survey tree one answer at a time, keeping the path so it can go back, restart and
 * survive a Parcel round trip. forward finds the answer's nextId among the subclass's nodes, lets
 * processNode adjust it, and pushes it onto dataStack while the formatted short answer goes onto
 * answersStack. back pops both stacks, so dataStack keeps one extra entry, the root.
 */
package ru.torlenia.models.calc.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.CallSuper
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import app.core.CollectionUtils
import app.common.StringUtils
import java.util.Locale
import java.util.Stack
import ru.torlenia.models.calc.model.surveycalc.Answer
import ru.torlenia.models.calc.model.surveycalc.EmptyNode
import ru.torlenia.models.calc.model.surveycalc.ListResultNode
import ru.torlenia.models.calc.model.surveycalc.Node
import ru.torlenia.models.calc.model.surveycalc.ResultNode
import ru.torlenia.models.calc.model.surveycalc.nestlesurveycalc.TextResultNode

/*
 * Owns the tree structure of nodes in survey calculator and provides
 * functionality for consecutive questions and answers in that structure.
 */
abstract class SurveyCalcModel : Parcelable {
    private var context: Context? = null
    private val nodes: List<Node>
    private var dataStack = Stack<Node?>()

    private var answersStack = Stack<String>()

    protected constructor(context: Context?) {
        this.context = context
        nodes = getNodes()
        // getNodes must return a non-empty list, since first() throws on an empty one.
        dataStack.push(nodes.first())
    }

    protected abstract fun getNodes(): List<Node>

    /**
     * The Parcel constructor never sets context, so on a restored instance this throws.
     */
    protected fun getString(resId: Int): String {
        return context!!.getString(resId)
    }

    fun restart() {
        answersStack.clear()
        dataStack.clear()
        dataStack.push(nodes.first())
    }

    /**
     * At the root this empties dataStack, after which getCurrentNode returns an EmptyNode.
     */
    fun back() {
        if (!dataStack.empty()) {
            dataStack.pop()
        }
        if (!answersStack.empty()) {
            answersStack.pop()
        }
    }

    fun forward(@NonNull answer: Answer) {
        // If no node has nextId, nothing is pushed. A null shortAnswer is pushed as an empty
        // string so both stacks stay aligned.
        CollectionUtils.findPairById(nodes, answer.nextId)?.let {
            val shortAnswer = getShortAnswerCaseFormatted(answer.shortAnswer)
            answersStack.push(shortAnswer)
            dataStack.push(processNode(answer, it.second as Node?))
        }
    }

    @Nullable
    fun getCurrentNode(): Node? {
        return if (!dataStack.isEmpty()) dataStack.peek() else EmptyNode()
    }

    fun getShortAnswersHierarchy(): String {
        // Answers "", "Adult" and "fever" give "Adult/fever".
        val answersToJoin = answersStack.filter { it.isNotEmpty() }
        return answersToJoin.joinToString(ANSWER_DELIMITER)
    }

    private fun getShortAnswerCaseFormatted(@Nullable shortAnswer: String?): String {
        if (shortAnswer == null) return EMPTY_STRING
        // After any earlier non-empty answer, "Fever" becomes "fever".
        return if (answersStack.any { it.isNotEmpty() }) {
            shortAnswer.lowercase(Locale.getDefault())
        } else {
            // the first non-empty answer in the hierarchy gets its first letter capitalized
            StringUtils.capitalizeFirstLetterOnly(shortAnswer) ?: EMPTY_STRING
        }
    }

    /**
     * True only when the root is the sole entry.
     */
    fun atRootNode(): Boolean {
        return dataStack.size == 1
    }

    fun atResultNode(): Boolean {
        return when (val node = getCurrentNode()) {
            is ResultNode, is TextResultNode, is ListResultNode -> true
            else -> false
        }
    }

    /**
     * Subclasses can override this to swap the node an answer leads to. Its result is pushed, even
     * when null.
     */
    @CallSuper
    protected open fun processNode(answer: Answer, node: Node?): Node? {
        return node
    }

    override fun describeContents() = 0

    /**
     * The write order must match the Parcel constructor. Stack is written bottom first, so addAll
     * rebuilds it with the current node on top.
     */
    @CallSuper
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(nodes)
        dest.writeList(dataStack)
        dest.writeStringList(answersStack)
    }

    protected constructor(`in`: Parcel) {
        nodes = mutableListOf<Node>().also {
            `in`.readList(it, Node::class.java.classLoader)
        }

        val dataList = mutableListOf<Node?>().also {
            `in`.readList(it, Node::class.java.classLoader)
        }
        dataStack = Stack<Node?>().apply { addAll(dataList) }

        val answersList = mutableListOf<String>().also { `in`.readStringList(it) }
        answersStack = Stack<String>().apply { addAll(answersList) }
    }

    companion object {
        private const val ANSWER_DELIMITER = "/"
        const val EMPTY_STRING = ""
    }
}
