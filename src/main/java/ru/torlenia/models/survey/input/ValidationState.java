/*
 * Immutable result of checking an input, built only through three factories that fix which flag
 * combinations can exist.
 */
package ru.torlenia.models.survey.input;

import java.io.Serializable;

public class ValidationState implements Serializable {
    private final boolean isValid;
    private final boolean isEmptyInput;
    private final String errorMessage;

    /**
     * Private, so only the factories below can create instances, and an error message can appear
     * only in the invalid case.
     */
    private ValidationState(boolean isValid, boolean isEmptyInput, String errorMessage) {
        this.isValid = isValid;
        this.isEmptyInput = isEmptyInput;
        this.errorMessage = errorMessage;
    }

    /**
     * Empty input counts as valid but is flagged, so callers can tell an empty field from a real
     * answer.
     */
    public static ValidationState createForEmptyInput() {
        return new ValidationState(true, true, null);
    }

    public static ValidationState createForValidInput() {
        return new ValidationState(true, false, null);
    }

    /**
     * The only state with isValid false, and the error is null if the caller passes null.
     */
    public static ValidationState createInvalidWithError(String error) {
        return new ValidationState(false, false, error);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isEmptyInput() {
        return isEmptyInput;
    }

    public boolean isValid() {
        return isValid;
    }
}
