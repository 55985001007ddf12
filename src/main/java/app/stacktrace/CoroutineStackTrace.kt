package app.stacktrace

object CoroutineStackTrace {
    private const val coroutineTag = "_COROUTINE"

    fun createStackTraceElement(theThrowable: Throwable, methodName: String): StackTraceElement {
        return buildStackTraceElement(theThrowable, methodName)
    }

    // Synthetic frame named "_COROUTINE.<methodName>", placed at the location of the throwable's top frame.
    private fun buildStackTraceElement(theThrowable: Throwable, methodName: String): StackTraceElement {
        // Throws if the throwable has an empty stack trace. Only the top frame's file name and
        // line number are reused.
        val throwableElement = theThrowable.stackTrace[0]
        return StackTraceElement("$coroutineTag.$methodName", "_", throwableElement.fileName, throwableElement.lineNumber)
    }
}
