package answers;

import ru.torlenia.models.survey.input.BaseAnswerInput;
import ru.torlenia.models.survey.input.ValidationState;

/**
 * An answer input of a survey question: checks what the user entered and builds the answer to send.
 */
public interface ValidatedAnswerView<T extends BaseAnswerInput> {

    ValidationState validate();

    T createAnswerInput();
}
