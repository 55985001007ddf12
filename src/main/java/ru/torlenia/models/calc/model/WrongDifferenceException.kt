/*
 * A singleton IllegalStateException, so every throw shares one instance.
 */
package ru.torlenia.models.calc.model

object WrongDifferenceException : IllegalStateException()
