package app.views;

import java.util.List;
import java.util.Set;

import ru.torlenia.models.analyses.Analysis;

/**
 * Forwards each AnalysisSearchView call to every view in this.b. Each call is wrapped in a command
 * that is passed to this.a.beforeApply before the views and to afterApply after them.
 */
public class AnalysisSearchViewDispatcher extends s1.MvpViewState<AnalysisSearchView>  implements AnalysisSearchView { 

	@Override
	public void clearList() {
		 // The command is built and handed to beforeApply before the view check, so this.a
		 // receives it even when no view is attached.
		 ClearListCommand command = new ClearListCommand();
        this.a.beforeApply(command);

        Set<AnalysisSearchView> localViews = this.b;
        // With a null or empty set the method returns here, so afterApply is never called for this
        // command. Every dispatch method below follows the same rule.
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (AnalysisSearchView analysisSearchView : localViews) {
	        analysisSearchView.clearList();
	    }

        this.a.afterApply(command);
	}

	@Override
	public void showNotFoundView() {
		 ShowNotFoundCommand command = new ShowNotFoundCommand();
        this.a.beforeApply(command);

        Set<AnalysisSearchView> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (AnalysisSearchView analysisSearchView : localViews) {
	        analysisSearchView.showNotFoundView();
	    }

        this.a.afterApply(command);
	}

	@Override
	public void showEmptyQueryView() {
		 ShowEmptyQueryCommand command = new ShowEmptyQueryCommand();
        this.a.beforeApply(command);

        Set<AnalysisSearchView> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (AnalysisSearchView analysisSearchView : localViews) {
	        analysisSearchView.showEmptyQueryView();
	    }

        this.a.afterApply(command);
	}

	@Override
	public void showSections(List<dh.ListItem2<ru.torlenia.models.analyses.Analysis>> sections) {
		 // The command keeps the same list reference. Changes made to the list after this call are
		 // visible whenever apply runs later.
		 ShowSectionsCommand command = new ShowSectionsCommand(sections);
        this.a.beforeApply(command);

        Set<AnalysisSearchView> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (AnalysisSearchView analysisSearchView : localViews) {
	        analysisSearchView.showSections(sections);
	    }

        this.a.afterApply(command);
	}

	@Override
	public void setupSearchView(String query) {
		 // The query is captured when the call is made. Applying the command later passes that
		 // same string, not the current text.
		 SetupSearchViewCommand command = new SetupSearchViewCommand(query);
        this.a.beforeApply(command);

        Set<AnalysisSearchView> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (AnalysisSearchView analysisSearchView : localViews) {
	        analysisSearchView.setupSearchView(query);
	    }

        this.a.afterApply(command);
	}

	@Override
	public void openScreenAnalysis(ru.torlenia.models.analyses.Analysis analysis) {
		 OpenScreenAnalysisCommand command = new OpenScreenAnalysisCommand(analysis);
        this.a.beforeApply(command);

        Set<AnalysisSearchView> localViews = this.b;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (AnalysisSearchView analysisSearchView : localViews) {
	        analysisSearchView.openScreenAnalysis(analysis);
	    }

        this.a.afterApply(command);
	}

	  /**
	   * Each nested command stores the call's arguments in final fields. Its apply repeats the
	   * same view call on whichever view it is given.
	   */
	  public class ClearListCommand extends s1.ViewCommand<AnalysisSearchView> {

        ClearListCommand() {
            // The string passed to super matches the view method name here. The second argument is
            // t1.a_2 for all three list-state commands.
            super("clearList", t1.a_2.class);
        }

        @Override
        public void apply(AnalysisSearchView analysisSearchView) {

		 analysisSearchView.clearList();
		}
	}

	  public class ShowNotFoundCommand extends s1.ViewCommand<AnalysisSearchView> {

        ShowNotFoundCommand() {
            super("showNotFoundView", t1.a_2.class);
        }

        @Override
        public void apply(AnalysisSearchView analysisSearchView) {

		 analysisSearchView.showNotFoundView();
		}
	}

	  public class ShowEmptyQueryCommand extends s1.ViewCommand<AnalysisSearchView> {

        ShowEmptyQueryCommand() {
            super("showEmptyQueryView", t1.a_2.class);
        }

        @Override
        public void apply(AnalysisSearchView analysisSearchView) {

		 analysisSearchView.showEmptyQueryView();
		}
	}

	  public class ShowSectionsCommand extends s1.ViewCommand<AnalysisSearchView> {

        public final List<dh.ListItem2<ru.torlenia.models.analyses.Analysis>> sections;
        ShowSectionsCommand(List<dh.ListItem2<ru.torlenia.models.analyses.Analysis>> sections) {
            super("showSections", t1.a_2.class);
		this.sections = sections;
        }

        @Override
        public void apply(AnalysisSearchView analysisSearchView) {

		 analysisSearchView.showSections(sections);
		}
	}

	  public class SetupSearchViewCommand extends s1.ViewCommand<AnalysisSearchView> {

        public final String query;
        SetupSearchViewCommand(String query) {
            // Only this command passes t1.e_2. The others in this class pass t1.a_2 or t1.c_2.
            super("setupSearchView", t1.e_2.class);
		this.query = query;
        }

        @Override
        public void apply(AnalysisSearchView analysisSearchView) {

		 analysisSearchView.setupSearchView(query);
		}
	}

	  public class OpenScreenAnalysisCommand extends s1.ViewCommand<AnalysisSearchView> {

        public final ru.torlenia.models.analyses.Analysis analysis;
        OpenScreenAnalysisCommand(ru.torlenia.models.analyses.Analysis analysis) {
            // Opening a screen passes t1.c_2, unlike the list and search commands above.
            super("openScreenAnalysis", t1.c_2.class);
		this.analysis = analysis;
        }

        @Override
        public void apply(AnalysisSearchView analysisSearchView) {

		 analysisSearchView.openScreenAnalysis(analysis);
		}
	}

}
