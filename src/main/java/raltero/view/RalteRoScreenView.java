package raltero.view;

import app.views.MessageView;

import java.util.List;

import ru.torlenia.models.RalteRoAgeFilter;
import ru.torlenia.models.RalteRoItem;

public interface RalteRoScreenView extends MessageView {

    void closeScreen();
    void setItems(List<RalteRoItem> items);
    void showRecommendation(RalteRoItem item);
    void setAgeFilter(RalteRoAgeFilter filter);
    /**
     * Named titleRes here but title in RalteRoScreenDispatcher. Both receive the same int.
     */
    void setTitle(int titleRes);
}
