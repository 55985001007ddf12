/*
 * One shared IllegalStateException instance, so its stack trace is captured only once.
 */
package ru.torlenia.models.calc.model

object NotApplicableException : IllegalStateException()
