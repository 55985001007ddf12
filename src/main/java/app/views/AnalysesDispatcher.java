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
    public void addSections(List<ListItem2<AnalysisSection>> list, int level) {
        // addSections and showSections take the same argument types but use separate events,
        // tagged "showSections" and "showSubsections". Building the wrong one would make a replay
        // call the other method.
        AnalysesShowSectionsEvent event = new AnalysesShowSectionsEvent(list, level);
        viewCommands.beforeApply(event);

        Set<AnalysesView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.addSections(list, level);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void hideSpinner() {
        // hideSpinner is recorded as "hideSubsections".
        AnalysesHideSubsectionsEvent event = new AnalysesHideSubsectionsEvent();
        viewCommands.beforeApply(event);

        Set<AnalysesView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.hideSpinner();
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showSections(List<ListItem2<AnalysisSection>> sections, int level) {
        AnalysesShowSubsectionsEvent event = new AnalysesShowSubsectionsEvent(sections, level);
        viewCommands.beforeApply(event);

        Set<AnalysesView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.showSections(sections, level);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showSectionCount(int subsectionPosition) {
        // showSectionCount is recorded as "notifyItemChangedSubsection". The position is not
        // range-checked, so any int, including a negative one, is passed through.
        AnalysesNotifyItemChangedSubsectionEvent event = new AnalysesNotifyItemChangedSubsectionEvent(
                subsectionPosition);
        viewCommands.beforeApply(event);

        Set<AnalysesView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.showSectionCount(subsectionPosition);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showProgress(int sectionPosition, int subsectionPosition) {
        // Argument order carries through the event. For example, showProgress(2, 7) stores
        // sectionsWidth 2 and analysesWidth 7, and the replay calls showProgress(2, 7). Swapping
        // the constructor arguments would swap them on replay.
        AnalysesSetContainersWidthEvent event = new AnalysesSetContainersWidthEvent(sectionPosition,
                subsectionPosition);
        viewCommands.beforeApply(event);

        Set<AnalysesView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.showProgress(sectionPosition, subsectionPosition);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showAnalysesError(int sectionPosition) {
        // showAnalysesError is recorded as "notifyItemChangedSection"; the position is passed
        // through unchecked.
        AnalysesNotifyItemChangedSectionEvent event = new AnalysesNotifyItemChangedSectionEvent(sectionPosition);
        viewCommands.beforeApply(event);

        Set<AnalysesView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.showAnalysesError(sectionPosition);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showAnalysesEmpty() {
        // showAnalysesEmpty is recorded as "openScreenSearch" with OneExecutionStateStrategy.
        AnalysesOpenSearchEvent event = new AnalysesOpenSearchEvent();
        viewCommands.beforeApply(event);

        Set<AnalysesView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.showAnalysesEmpty();
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showAnalyses(List<ListItem2<Analysis>> list) {
        // The list is stored by reference, not copied, so later edits to it are seen when the
        // event is replayed.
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
    public void showAnalysisDetails(Analysis analysis) {
        // Tagged "openScreenAnalysisInfoTablet" with OneExecutionStateStrategy; a null analysis is stored and passed
        // back as is.
        AnalysesOpenAnalysisInfoTabletEvent event = new AnalysesOpenAnalysisInfoTabletEvent(analysis);
        viewCommands.beforeApply(event);

        Set<AnalysesView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.showAnalysisDetails(analysis);
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void showRetry() {
        // showRetry is recorded as "hideAnalysesList" with AddToEndSingleStrategy.
        AnalysesHideAnalysesListEvent event = new AnalysesHideAnalysesListEvent();
        viewCommands.beforeApply(event);

        Set<AnalysesView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.showRetry();
            }
            viewCommands.afterApply(event);
        }
    }

    @Override
    public void hideAnalyses() {
        // hideAnalyses is recorded as "closeScreen" with OneExecutionStateStrategy.
        AnalysesCloseScreenEvent event = new AnalysesCloseScreenEvent();
        viewCommands.beforeApply(event);

        Set<AnalysesView> views = this.views;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.hideAnalyses();
            }
            viewCommands.afterApply(event);
        }
    }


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
            mvpView.addSections(sections, level);
        }
    }

    public class AnalysesHideSubsectionsEvent extends ViewCommand<AnalysesView> {

        AnalysesHideSubsectionsEvent() {
            super("hideSubsections", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AnalysesView mvpView) {
            mvpView.hideSpinner();
        }
    }

    public class AnalysesOpenSearchEvent extends ViewCommand<AnalysesView> {

        AnalysesOpenSearchEvent() {
            super("openScreenSearch", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AnalysesView mvpView) {
            mvpView.showAnalysesEmpty();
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
            mvpView.showAnalysisDetails(analysis);
        }
    }

    public class AnalysesCloseScreenEvent extends ViewCommand<AnalysesView> {

        AnalysesCloseScreenEvent() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AnalysesView mvpView) {
            mvpView.hideAnalyses();
        }
    }

    public class AnalysesHideAnalysesListEvent extends ViewCommand<AnalysesView> {

        AnalysesHideAnalysesListEvent() {
            super("hideAnalysesList", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AnalysesView mvpView) {
            mvpView.showRetry();
        }
    }

    /**
     * Holds one position, like AnalysesNotifyItemChangedSubsectionEvent, but uses a different tag
     * and replays showAnalysesError, so the two cannot be swapped.
     */
    public class AnalysesNotifyItemChangedSectionEvent extends ViewCommand<AnalysesView> {

        public final int position;

        AnalysesNotifyItemChangedSectionEvent(int position) {
            super("notifyItemChangedSection", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(AnalysesView mvpView) {
            mvpView.showAnalysesError(position);
        }
    }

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
     * The fields are filled from showProgress's sectionPosition and subsectionPosition in that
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
            mvpView.showProgress(sectionsWidth, analysesWidth);
        }
    }

    public class AnalysesNotifyItemChangedSubsectionEvent extends ViewCommand<AnalysesView> {

        public final int position;

        AnalysesNotifyItemChangedSubsectionEvent(int position) {
            super("notifyItemChangedSubsection", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(AnalysesView mvpView) {
            mvpView.showSectionCount(position);
        }
    }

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
            mvpView.showSections(sections, level);
        }
    }
}
