/*
 * Relays every AnalysisSearchView call to the attached views and reports it to the inherited
 * viewCommands. Each public method wraps its arguments in a nested ViewCommand and hands it to
 * beforeApply. It then calls the same method on each view in the inherited views set and ends with
 * afterApply. The fields views and viewCommands are the only state the methods share, and none of
 * them keeps a result. Each nested command's constructor passes a name string and a Moxy strategy
 * class to ViewCommand, and its apply repeats the original view call with the arguments it stored.
 */
package app.views;

import java.util.List;
import java.util.Set;

import ru.torlenia.models.analyses.Analysis;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Forwards each AnalysisSearchView call to every view in views. Each call is wrapped in a command
 * that is passed to viewCommands.beforeApply before the views and to afterApply after them.
 */
public class AnalysisSearchViewDispatcher extends MessageViewState<AnalysisSearchView>  implements AnalysisSearchView { 

	@Override
	public void clearList() {
		 // The command is built and handed to beforeApply before the view check, so viewCommands
		 // receives it even when no view is attached.
		 ClearListCommand command = new ClearListCommand();
        this.viewCommands.beforeApply(command);

        // Reads the views field once into a local, so the null check and the loop both see the
        // same set reference.
        Set<AnalysisSearchView> localViews = this.views;
        // A null or empty set ends the call right after beforeApply, so that command never reaches
        // afterApply.
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (AnalysisSearchView analysisSearchView : localViews) {
	        analysisSearchView.clearList();
	    }

        // afterApply runs only after every view in the set has been called, so it always follows
        // the dispatch.
        this.viewCommands.afterApply(command);
	}

	@Override
	public void showNotFoundView() {
		 ShowNotFoundCommand command = new ShowNotFoundCommand();
        this.viewCommands.beforeApply(command);

        Set<AnalysisSearchView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (AnalysisSearchView analysisSearchView : localViews) {
	        analysisSearchView.showNotFoundView();
	    }

        this.viewCommands.afterApply(command);
	}

	@Override
	public void showEmptyQueryView() {
		 ShowEmptyQueryCommand command = new ShowEmptyQueryCommand();
        this.viewCommands.beforeApply(command);

        Set<AnalysisSearchView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (AnalysisSearchView analysisSearchView : localViews) {
	        analysisSearchView.showEmptyQueryView();
	    }

        this.viewCommands.afterApply(command);
	}

	@Override
	public void showSections(List<items.ListItem2<ru.torlenia.models.analyses.Analysis>> sections) {
		 ShowSectionsCommand command = new ShowSectionsCommand(sections);
        this.viewCommands.beforeApply(command);

        Set<AnalysisSearchView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (AnalysisSearchView analysisSearchView : localViews) {
	        analysisSearchView.showSections(sections);
	    }

        this.viewCommands.afterApply(command);
	}

	@Override
	public void setupSearchView(String query) {
		 // The query string is kept in the command's final query field, so apply passes the same
		 // text that came in here.
		 SetupSearchViewCommand command = new SetupSearchViewCommand(query);
        this.viewCommands.beforeApply(command);

        Set<AnalysisSearchView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (AnalysisSearchView analysisSearchView : localViews) {
	        analysisSearchView.setupSearchView(query);
	    }

        this.viewCommands.afterApply(command);
	}

	@Override
	public void openScreenAnalysis(ru.torlenia.models.analyses.Analysis analysis) {
		 // The same Analysis instance goes to each view and into the command's analysis field.
		 OpenScreenAnalysisCommand command = new OpenScreenAnalysisCommand(analysis);
        this.viewCommands.beforeApply(command);

        Set<AnalysisSearchView> localViews = this.views;
        if (localViews==null || localViews.isEmpty()) {
        	return;
        }
	    for (AnalysisSearchView analysisSearchView : localViews) {
	        analysisSearchView.openScreenAnalysis(analysis);
	    }

        this.viewCommands.afterApply(command);
	}

	  /**
	   * Takes no arguments, and apply only calls clearList. Like every nested command here, it is
	   * an inner class, so each instance holds a reference to its dispatcher.
	   */
	  public class ClearListCommand extends ViewCommand<AnalysisSearchView> {

        ClearListCommand() {
            // The string passed to super matches the view method name here. The second argument is
            // AddToEndSingleStrategy for all three list-state commands.
            super("clearList", AddToEndSingleStrategy.class);
        }

        /**
         * Receives one view at a time, so calling apply repeatedly issues the call once per view
         * passed in.
         */
        @Override
        public void apply(AnalysisSearchView analysisSearchView) {

		 analysisSearchView.clearList();
		}
	}

	  public class ShowNotFoundCommand extends ViewCommand<AnalysisSearchView> {

        ShowNotFoundCommand() {
            super("showNotFoundView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AnalysisSearchView analysisSearchView) {

		 analysisSearchView.showNotFoundView();
		}
	}

	  public class ShowEmptyQueryCommand extends ViewCommand<AnalysisSearchView> {

        ShowEmptyQueryCommand() {
            super("showEmptyQueryView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AnalysisSearchView analysisSearchView) {

		 analysisSearchView.showEmptyQueryView();
		}
	}

	  public class ShowSectionsCommand extends ViewCommand<AnalysisSearchView> {

        /**
         * Final and set once in the constructor, so every apply of this command passes the list
         * that showSections received.
         */
        public final List<items.ListItem2<ru.torlenia.models.analyses.Analysis>> sections;
        ShowSectionsCommand(List<items.ListItem2<ru.torlenia.models.analyses.Analysis>> sections) {
            super("showSections", AddToEndSingleStrategy.class);
		this.sections = sections;
        }

        @Override
        public void apply(AnalysisSearchView analysisSearchView) {

		 analysisSearchView.showSections(sections);
		}
	}

	  public class SetupSearchViewCommand extends ViewCommand<AnalysisSearchView> {

        public final String query;
        SetupSearchViewCommand(String query) {
            // Only this command passes SkipStrategy. The others in this class pass AddToEndSingleStrategy or OneExecutionStateStrategy.
            super("setupSearchView", SkipStrategy.class);
		this.query = query;
        }

        @Override
        public void apply(AnalysisSearchView analysisSearchView) {

		 analysisSearchView.setupSearchView(query);
		}
	}

	  public class OpenScreenAnalysisCommand extends ViewCommand<AnalysisSearchView> {

        /**
         * Final and assigned in the constructor. apply hands this stored instance to
         * openScreenAnalysis.
         */
        public final ru.torlenia.models.analyses.Analysis analysis;
        OpenScreenAnalysisCommand(ru.torlenia.models.analyses.Analysis analysis) {
            // Opening a screen passes OneExecutionStateStrategy, unlike the list and search commands above.
            super("openScreenAnalysis", OneExecutionStateStrategy.class);
		this.analysis = analysis;
        }

        @Override
        public void apply(AnalysisSearchView analysisSearchView) {

		 analysisSearchView.openScreenAnalysis(analysis);
		}
	}

}
