/*
 * Records each AnalysesView call as a Moxy ViewCommand and also forwards the call to the views
 * attached right now, so the recorded commands can later be replayed through each event's apply.
 * Each interface method builds one inner event class holding its arguments, and that event's apply
 * calls the same view method with those stored values. The views set and the viewCommands queue
 * are inherited and shared by all methods. Each event class and its strategy decide whether the
 * command stays in the queue after delivery or is replaced by a newer one of the same class.
 */
package app.views;

import java.util.List;
import java.util.Set;

import ru.torlenia.models.analyses.Analysis;
import ru.torlenia.models.analyses.AnalysisSection;
import items.ListItem2;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Same order as the other dispatchers: viewCommands.beforeApply, then each view in views, then viewCommands.afterApply only if views held at least
 * one view. Only "openScreenSearch", "openScreenAnalysisInfoTablet" and "closeScreen" pass OneExecutionStateStrategy.
 */
public class AnalysesDispatcher extends MessageViewState<AnalysesView> implements AnalysesView {

    @Override
    public void showSections(List<ListItem2<AnalysisSection>> list, int level) {
        // showSections and showSubsections take the same argument types but use separate events,
        // tagged "showSections" and "showSubsections". Building the wrong one would make a replay
        // call the other method.
        AnalysesShowSectionsEvent event = new AnalysesShowSectionsEvent(list, level);
        // Moxy's beforeApply queues the event by its strategy before any view sees it. Under
        // AddToEndSingleStrategy an earlier queued showSections command is removed, so only the
        // latest list and level are kept for replay.
        viewCommands.beforeApply(event);

        Set<AnalysesView> views = this.views;
        // With a null or empty set, no view is called and afterApply is skipped, so the event
        // stays exactly as beforeApply queued it.
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.showSections(list, level);
            }
            // afterApply comes after the loop, so the strategy sees the event only once every
            // attached view has handled it.
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void hideSubsections() {
        // Recorded as "hideSubsections".
        AnalysesHideSubsectionsEvent event = new AnalysesHideSubsectionsEvent();
        viewCommands.beforeApply(event);

        Set<AnalysesView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.hideSubsections();
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showSubsections(List<ListItem2<AnalysisSection>> sections, int level) {
        // Both arguments go into the event, so a replay restores the level together with the list.
        // The list is held by reference, so later changes to it also appear on replay.
        AnalysesShowSubsectionsEvent event = new AnalysesShowSubsectionsEvent(sections, level);
        viewCommands.beforeApply(event);

        Set<AnalysesView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.showSubsections(sections, level);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void notifyItemChangedSubsection(int subsectionPosition) {
        // Recorded as "notifyItemChangedSubsection". The position is not
        // range-checked, so any int, including a negative one, is passed through.
        AnalysesNotifyItemChangedSubsectionEvent event = new AnalysesNotifyItemChangedSubsectionEvent(
                subsectionPosition);
        viewCommands.beforeApply(event);

        Set<AnalysesView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.notifyItemChangedSubsection(subsectionPosition);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void setContainersWidth(int sectionPosition, int subsectionPosition) {
        // Argument order carries through the event. For example, setContainersWidth(2, 7) stores
        // sectionsWidth 2 and analysesWidth 7, and the replay calls setContainersWidth(2, 7). Swapping
        // the constructor arguments would swap them on replay.
        AnalysesSetContainersWidthEvent event = new AnalysesSetContainersWidthEvent(sectionPosition,
                subsectionPosition);
        // Under AddToEndSingleStrategy a newer setContainersWidth call replaces the queued one, so
        // a replay uses only the last pair of values.
        viewCommands.beforeApply(event);

        Set<AnalysesView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.setContainersWidth(sectionPosition, subsectionPosition);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void notifyItemChangedSection(int sectionPosition) {
        // Recorded as "notifyItemChangedSection"; the position is passed
        // through unchecked.
        AnalysesNotifyItemChangedSectionEvent event = new AnalysesNotifyItemChangedSectionEvent(sectionPosition);
        viewCommands.beforeApply(event);

        Set<AnalysesView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.notifyItemChangedSection(sectionPosition);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void openScreenSearch() {
        // openScreenSearch is recorded with OneExecutionStateStrategy.
        AnalysesOpenSearchEvent event = new AnalysesOpenSearchEvent();
        viewCommands.beforeApply(event);

        Set<AnalysesView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.openScreenSearch();
            }
            // For OneExecutionStateStrategy, Moxy's afterApply removes the command from the queue
            // once it is delivered, so search opens once. If no view is attached, afterApply does
            // not run here and the command stays queued until a view receives it.
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showAnalyses(List<ListItem2<Analysis>> list) {
        // The same list reference goes to each view and into the event, so every view and any
        // replay share one list object.
        AnalysesShowAnalysesEvent event = new AnalysesShowAnalysesEvent(list);
        viewCommands.beforeApply(event);

        Set<AnalysesView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.showAnalyses(list);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void openScreenAnalysisInfoTablet(Analysis analysis) {
        // Tagged "openScreenAnalysisInfoTablet" with OneExecutionStateStrategy; a null analysis is stored and passed
        // back as is.
        AnalysesOpenAnalysisInfoTabletEvent event = new AnalysesOpenAnalysisInfoTabletEvent(analysis);
        viewCommands.beforeApply(event);

        Set<AnalysesView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.openScreenAnalysisInfoTablet(analysis);
            }
            // This one-shot command is removed in afterApply after delivery, so a later replay
            // does not open the info screen a second time.
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void hideAnalysesList() {
        // hideAnalysesList is recorded with AddToEndSingleStrategy.
        AnalysesHideAnalysesListEvent event = new AnalysesHideAnalysesListEvent();
        viewCommands.beforeApply(event);

        Set<AnalysesView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.hideAnalysesList();
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void closeScreen() {
        // closeScreen is recorded with OneExecutionStateStrategy.
        AnalysesCloseScreenEvent event = new AnalysesCloseScreenEvent();
        viewCommands.beforeApply(event);

        Set<AnalysesView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.closeScreen();
            }
            viewCommands.afterApply(event);
        }
    }


    /**
     * Its strategy keys on the event class, so a new AnalysesShowSectionsEvent displaces a queued
     * one, while queued commands of the other classes stay.
     */
    public class AnalysesShowSectionsEvent extends ViewCommand<AnalysesView> {

        public final List<ListItem2<AnalysisSection>> sections;
        public final int level;

        AnalysesShowSectionsEvent(List<ListItem2<AnalysisSection>> sections, int level) {
            super("showSections", AddToEndSingleStrategy.class);
            this.sections = sections;
            this.level = level;
        }

        @Override
        public void apply(AnalysesView mvpView) {
            mvpView.showSections(sections, level);
        }
    }

    /**
     * It has no fields, so every instance replays the same way, and the per-class replacement
     * leaves at most one queued hide.
     */
    public class AnalysesHideSubsectionsEvent extends ViewCommand<AnalysesView> {

        AnalysesHideSubsectionsEvent() {
            super("hideSubsections", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AnalysesView mvpView) {
            mvpView.hideSubsections();
        }
    }

    public class AnalysesOpenSearchEvent extends ViewCommand<AnalysesView> {

        AnalysesOpenSearchEvent() {
            super("openScreenSearch", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AnalysesView mvpView) {
            mvpView.openScreenSearch();
        }
    }

    public class AnalysesOpenAnalysisInfoTabletEvent extends ViewCommand<AnalysesView> {

        public final Analysis analysis;

        AnalysesOpenAnalysisInfoTabletEvent(Analysis analysis) {
            super("openScreenAnalysisInfoTablet", OneExecutionStateStrategy.class);
            this.analysis = analysis;
        }

        @Override
        public void apply(AnalysesView mvpView) {
            mvpView.openScreenAnalysisInfoTablet(analysis);
        }
    }

    /**
     * It shares OneExecutionStateStrategy with the two open events. A close issued while no view
     * is attached waits in the queue, and the command is dropped once it has been delivered.
     */
    public class AnalysesCloseScreenEvent extends ViewCommand<AnalysesView> {

        AnalysesCloseScreenEvent() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AnalysesView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Unlike the screen commands, this one stays queued after delivery, so the hidden list is part
     * of what a replay restores.
     */
    public class AnalysesHideAnalysesListEvent extends ViewCommand<AnalysesView> {

        AnalysesHideAnalysesListEvent() {
            super("hideAnalysesList", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AnalysesView mvpView) {
            mvpView.hideAnalysesList();
        }
    }

    /**
     * Holds one position, like AnalysesNotifyItemChangedSubsectionEvent, but uses a different tag
     * and replays notifyItemChangedSection, so the two cannot be swapped.
     */
    public class AnalysesNotifyItemChangedSectionEvent extends ViewCommand<AnalysesView> {

        public final int position;

        AnalysesNotifyItemChangedSectionEvent(int position) {
            super("notifyItemChangedSection", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(AnalysesView mvpView) {
            mvpView.notifyItemChangedSection(position);
        }
    }

    /**
     * It holds the list reference that was passed to showAnalyses, and apply hands that same
     * reference to the view.
     */
    public class AnalysesShowAnalysesEvent extends ViewCommand<AnalysesView> {

        public final List<ListItem2<Analysis>> analyses;

        AnalysesShowAnalysesEvent(List<ListItem2<Analysis>> analyses) {
            super("showAnalyses", AddToEndSingleStrategy.class);
            this.analyses = analyses;
        }

        @Override
        public void apply(AnalysesView mvpView) {
            mvpView.showAnalyses(analyses);
        }
    }

    /**
     * The fields are filled from setContainersWidth's sectionPosition and subsectionPosition in that
     * order, and the replay passes them back in the same order.
     */
    public class AnalysesSetContainersWidthEvent extends ViewCommand<AnalysesView> {

        public final int sectionsWidth;
        public final int analysesWidth;

        AnalysesSetContainersWidthEvent(int sectionsWidth, int analysesWidth) {
            super("setContainersWidth", AddToEndSingleStrategy.class);
            this.sectionsWidth = sectionsWidth;
            this.analysesWidth = analysesWidth;
        }

        @Override
        public void apply(AnalysesView mvpView) {
            mvpView.setContainersWidth(sectionsWidth, analysesWidth);
        }
    }

    /**
     * Because this is a separate class from the section-change event, queuing a subsection change
     * does not remove a queued section change.
     */
    public class AnalysesNotifyItemChangedSubsectionEvent extends ViewCommand<AnalysesView> {

        public final int position;

        AnalysesNotifyItemChangedSubsectionEvent(int position) {
            super("notifyItemChangedSubsection", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(AnalysesView mvpView) {
            mvpView.notifyItemChangedSubsection(position);
        }
    }

    /**
     * It is kept as its own class so that a showSubsections command and a showSections command can
     * both sit in the queue at once.
     */
    public class AnalysesShowSubsectionsEvent extends ViewCommand<AnalysesView> {

        public final List<ListItem2<AnalysisSection>> sections;
        public final int level;

        AnalysesShowSubsectionsEvent(List<ListItem2<AnalysisSection>> sections, int level) {
            super("showSubsections", AddToEndSingleStrategy.class);
            this.sections = sections;
            this.level = level;
        }

        @Override
        public void apply(AnalysesView mvpView) {
            mvpView.showSubsections(sections, level);
        }
    }
}
