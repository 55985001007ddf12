package app.validation;

/**
 * Checks of the feedback form's fields.
 */
public class FieldValidator {

    /**
     * A field counts as filled when it holds anything besides white space.
     */
    public boolean isFilled(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
