/*
 * Screen calls for analysis sections: open search, show the section list, or open one section's
 * subsections.
 */
package app.views;

import java.util.List;

import items.ListItem2;
import ru.torlenia.models.analyses.AnalysisSection;

public interface AnalysisSectionsView extends MessageView {
    void openScreenSearch() ;
    void showSections(List<ListItem2<AnalysisSection>> sections) ;
    void openScreenAnalysisSubsection(AnalysisSection section) ;

}
