package app.views;

import java.util.List;
import java.util.Set;

import ru.torlenia.models.analyses.Analysis;
import ru.torlenia.models.analyses.AnalysisSection;
import app.items.ListItem2;

/**
 * Same order as the other dispatchers: a.b, then each view in b, then a.a only if b held at least
 * one view. Only "openScreenSearch", "openScreenAnalysisInfoTablet" and "closeScreen" pass t1.c_2.
 */
public class AnalysesDispatcher extends s1.a_2<AnalysesView> implements AnalysesView {

    @Override
    public void addSections(List<ListItem2<AnalysisSection>> list, int level) {
        // addSections and showSections take the same argument types but use separate events,
        // tagged "showSections" and "showSubsections". Building the wrong one would make a replay
        // call the other method.
        AnalysesShowSectionsEvent event = new AnalysesShowSectionsEvent(list, level);
        a.b(event);

        Set<AnalysesView> views = b;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.addSections(list, level);
            }
            a.a(event);
        }
    }

    @Override
    public void hideSpinner() {
        // hideSpinner is recorded as "hideSubsections".
        AnalysesHideSubsectionsEvent event = new AnalysesHideSubsectionsEvent();
        a.b(event);

        Set<AnalysesView> views = b;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.hideSpinner();
            }
            a.a(event);
        }
    }

    @Override
    public void showSections(List<ListItem2<AnalysisSection>> sections, int level) {
        AnalysesShowSubsectionsEvent event = new AnalysesShowSubsectionsEvent(sections, level);
        a.b(event);

        Set<AnalysesView> views = b;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.showSections(sections, level);
            }
            a.a(event);
        }
    }

    @Override
    public void showSectionCount(int subsectionPosition) {
        // showSectionCount is recorded as "notifyItemChangedSubsection". The position is not
        // range-checked, so any int, including a negative one, is passed through.
        AnalysesNotifyItemChangedSubsectionEvent event = new AnalysesNotifyItemChangedSubsectionEvent(
                subsectionPosition);
        a.b(event);

        Set<AnalysesView> views = b;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.showSectionCount(subsectionPosition);
            }
            a.a(event);
        }
    }

    @Override
    public void showProgress(int sectionPosition, int subsectionPosition) {
        // Argument order carries through the event. For example, showProgress(2, 7) stores
        // sectionsWidth 2 and analysesWidth 7, and the replay calls showProgress(2, 7). Swapping
        // the constructor arguments would swap them on replay.
        AnalysesSetContainersWidthEvent event = new AnalysesSetContainersWidthEvent(sectionPosition,
                subsectionPosition);
        a.b(event);

        Set<AnalysesView> views = b;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.showProgress(sectionPosition, subsectionPosition);
            }
            a.a(event);
        }
    }

    @Override
    public void showAnalysesError(int sectionPosition) {
        // showAnalysesError is recorded as "notifyItemChangedSection"; the position is passed
        // through unchecked.
        AnalysesNotifyItemChangedSectionEvent event = new AnalysesNotifyItemChangedSectionEvent(sectionPosition);
        a.b(event);

        Set<AnalysesView> views = b;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.showAnalysesError(sectionPosition);
            }
            a.a(event);
        }
    }

    @Override
    public void showAnalysesEmpty() {
        // showAnalysesEmpty is recorded as "openScreenSearch" with t1.c_2.
        AnalysesOpenSearchEvent event = new AnalysesOpenSearchEvent();
        a.b(event);

        Set<AnalysesView> views = b;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.showAnalysesEmpty();
            }
            a.a(event);
        }
    }

    @Override
    public void showAnalyses(List<ListItem2<Analysis>> list) {
        // The list is stored by reference, not copied, so later edits to it are seen when the
        // event is replayed.
        AnalysesShowAnalysesEvent event = new AnalysesShowAnalysesEvent(list);
        a.b(event);

        Set<AnalysesView> views = b;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.showAnalyses(list);
            }
            a.a(event);
        }
    }

    @Override
    public void showAnalysisDetails(Analysis analysis) {
        // Tagged "openScreenAnalysisInfoTablet" with t1.c_2; a null analysis is stored and passed
        // back as is.
        AnalysesOpenAnalysisInfoTabletEvent event = new AnalysesOpenAnalysisInfoTabletEvent(analysis);
        a.b(event);

        Set<AnalysesView> views = b;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.showAnalysisDetails(analysis);
            }
            a.a(event);
        }
    }

    @Override
    public void showRetry() {
        // showRetry is recorded as "hideAnalysesList" with t1.a_2.
        AnalysesHideAnalysesListEvent event = new AnalysesHideAnalysesListEvent();
        a.b(event);

        Set<AnalysesView> views = b;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.showRetry();
            }
            a.a(event);
        }
    }

    @Override
    public void hideAnalyses() {
        // hideAnalyses is recorded as "closeScreen" with t1.c_2.
        AnalysesCloseScreenEvent event = new AnalysesCloseScreenEvent();
        a.b(event);

        Set<AnalysesView> views = b;
        if (views != null && !views.isEmpty()) {
            for (AnalysesView view : views) {
                view.hideAnalyses();
            }
            a.a(event);
        }
    }


    public class AnalysesShowSectionsEvent extends s1.b_2<AnalysesView> {

        public final List<ListItem2<AnalysisSection>> sections;
        public final int level;

        AnalysesShowSectionsEvent(List<ListItem2<AnalysisSection>> sections, int level) {
            super("showSections", t1.a_2.class);
            this.sections = sections;
            this.level = level;
        }

        @Override
        public void a(AnalysesView mvpView) {
            mvpView.addSections(sections, level);
        }
    }

    public class AnalysesHideSubsectionsEvent extends s1.b_2<AnalysesView> {

        AnalysesHideSubsectionsEvent() {
            super("hideSubsections", t1.a_2.class);
        }

        @Override
        public void a(AnalysesView mvpView) {
            mvpView.hideSpinner();
        }
    }

    public class AnalysesOpenSearchEvent extends s1.b_2<AnalysesView> {

        AnalysesOpenSearchEvent() {
            super("openScreenSearch", t1.c_2.class);
        }

        @Override
        public void a(AnalysesView mvpView) {
            mvpView.showAnalysesEmpty();
        }
    }

    public class AnalysesOpenAnalysisInfoTabletEvent extends s1.b_2<AnalysesView> {

        public final Analysis analysis;

        AnalysesOpenAnalysisInfoTabletEvent(Analysis analysis) {
            super("openScreenAnalysisInfoTablet", t1.c_2.class);
            this.analysis = analysis;
        }

        @Override
        public void a(AnalysesView mvpView) {
            mvpView.showAnalysisDetails(analysis);
        }
    }

    public class AnalysesCloseScreenEvent extends s1.b_2<AnalysesView> {

        AnalysesCloseScreenEvent() {
            super("closeScreen", t1.c_2.class);
        }

        @Override
        public void a(AnalysesView mvpView) {
            mvpView.hideAnalyses();
        }
    }

    public class AnalysesHideAnalysesListEvent extends s1.b_2<AnalysesView> {

        AnalysesHideAnalysesListEvent() {
            super("hideAnalysesList", t1.a_2.class);
        }

        @Override
        public void a(AnalysesView mvpView) {
            mvpView.showRetry();
        }
    }

    /**
     * Holds one position, like AnalysesNotifyItemChangedSubsectionEvent, but uses a different tag
     * and replays showAnalysesError, so the two cannot be swapped.
     */
    public class AnalysesNotifyItemChangedSectionEvent extends s1.b_2<AnalysesView> {

        public final int position;

        AnalysesNotifyItemChangedSectionEvent(int position) {
            super("notifyItemChangedSection", t1.a_2.class);
            this.position = position;
        }

        @Override
        public void a(AnalysesView mvpView) {
            mvpView.showAnalysesError(position);
        }
    }

    public class AnalysesShowAnalysesEvent extends s1.b_2<AnalysesView> {

        public final List<ListItem2<Analysis>> analyses;

        AnalysesShowAnalysesEvent(List<ListItem2<Analysis>> analyses) {
            super("showAnalyses", t1.a_2.class);
            this.analyses = analyses;
        }

        @Override
        public void a(AnalysesView mvpView) {
            mvpView.showAnalyses(analyses);
        }
    }

    /**
     * The fields are filled from showProgress's sectionPosition and subsectionPosition in that
     * order, and the replay passes them back in the same order.
     */
    public class AnalysesSetContainersWidthEvent extends s1.b_2<AnalysesView> {

        public final int sectionsWidth;
        public final int analysesWidth;

        AnalysesSetContainersWidthEvent(int sectionsWidth, int analysesWidth) {
            super("setContainersWidth", t1.a_2.class);
            this.sectionsWidth = sectionsWidth;
            this.analysesWidth = analysesWidth;
        }

        @Override
        public void a(AnalysesView mvpView) {
            mvpView.showProgress(sectionsWidth, analysesWidth);
        }
    }

    public class AnalysesNotifyItemChangedSubsectionEvent extends s1.b_2<AnalysesView> {

        public final int position;

        AnalysesNotifyItemChangedSubsectionEvent(int position) {
            super("notifyItemChangedSubsection", t1.a_2.class);
            this.position = position;
        }

        @Override
        public void a(AnalysesView mvpView) {
            mvpView.showSectionCount(position);
        }
    }

    public class AnalysesShowSubsectionsEvent extends s1.b_2<AnalysesView> {

        public final List<ListItem2<AnalysisSection>> sections;
        public final int level;

        AnalysesShowSubsectionsEvent(List<ListItem2<AnalysisSection>> sections, int level) {
            super("showSubsections", t1.a_2.class);
            this.sections = sections;
            this.level = level;
        }

        @Override
        public void a(AnalysesView mvpView) {
            mvpView.showSections(sections, level);
        }
    }
}
