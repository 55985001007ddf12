package clinrecview;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.torlenia.models.RalteRoItem;

/**
 * Screens the clinical recommendations container opens on its presenter's request.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface RalteRoView extends MvpView {

    void openMainList();

    void openSavedList();

    void openRecommendation(RalteRoItem item);
}
