/*
 * Exposes a CalcFieldState through its one getter, with no other members.
 */
package calc.state;

import ru.torlenia.models.calc.CalcFieldState;

public interface CalcFieldStateProvider {
    CalcFieldState getFieldState();
}
