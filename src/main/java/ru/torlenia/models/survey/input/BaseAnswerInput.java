/*
 * Serializable base for answer inputs, where each concrete subclass supplies its server payload
 * object.
 */
package ru.torlenia.models.survey.input;

import java.io.Serializable;

public abstract class BaseAnswerInput implements Serializable {
    public abstract Object getServerObject();
}
