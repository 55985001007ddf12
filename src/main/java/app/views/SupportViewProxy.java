/*
 * Fans the support screen's calls out to every attached FeedbackView and records each one as a
 * command in the inherited viewCommands queue. Each public method wraps its arguments and lets the
 * command's strategy place it in the queue. It then forwards the call to each view in views and
 * reports the command as applied. Error messages, the loader and the attach-logs dialog use
 * commands that stay queued and are replayed to views attaching later. The two open-screen calls
 * run once and are then dropped.
 */
package app.views;

import java.io.File;
import java.util.Iterator;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Passes each view call on to the attached views as a command.
public class SupportViewProxy extends ErrorLoaderViewState<FeedbackView> implements FeedbackView
{

    /**
     * Order in each method: viewCommands.beforeApply gets the new command, every view in views gets the call, then viewCommands.afterApply gets
     * the command. If views is null or empty, the method returns before viewCommands.afterApply.
     */
    @Override
    public void handleNoConnection(String message)
    {
        NoConnectionCommand command = new NoConnectionCommand(message);
        viewCommands.beforeApply(command);
        // With no views the command is only queued, and it reaches a view that attaches later
        // through apply(...).
        if(views == null || views.isEmpty())
            return;
        FeedbackView view;
        // The update clause calls handleNoConnection on the view the body just took, once for each
        // attached view.
        for(Iterator iterator = views.iterator(); iterator.hasNext(); view.handleNoConnection(message)) {
            view = (FeedbackView)iterator.next();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void handleRequestError(String message)
    {
        RequestErrorCommand command = new RequestErrorCommand(message);
        viewCommands.beforeApply(command);
        if(views == null || views.isEmpty())
            return;
        FeedbackView view;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); view.handleRequestError(message)) {
            view = (FeedbackView)iterator.next();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(String message)
    {
        // Calling showErrorMessage twice leaves only the second ErrorMessageCommand queued, since
        // AddToEndSingleStrategy removes an earlier command of the same class.
        ErrorMessageCommand command = new ErrorMessageCommand(message);
        viewCommands.beforeApply(command);
        if(views == null || views.isEmpty())
            return;
        FeedbackView view;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); view.showErrorMessage(message)) {
            view = (FeedbackView)iterator.next();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openFeedback(File file)
    {
        // The command holds the File reference it was given, and apply(...) passes that same
        // reference on.
        FeedbackCommand command = new FeedbackCommand(file);
        viewCommands.beforeApply(command);
        // With no view attached, this one-time open request waits in the queue and runs when a
        // view attaches.
        if(views == null || views.isEmpty())
            return;
        FeedbackView view;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); view.openFeedback(file)) {
            view = (FeedbackView)iterator.next();
        }

        // OneExecutionStateStrategy removes the command here, so a view attaching afterwards does
        // not reopen the feedback screen.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoader()
    {
        HideLoaderCommand command = new HideLoaderCommand();
        viewCommands.beforeApply(command);
        if(views == null || views.isEmpty())
            return;
        FeedbackView view;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); view.hideLoader()) {
            view = (FeedbackView)iterator.next();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAttachLogs()
    {
        // AttachLogsCommand stays queued after afterApply, so each view that attaches later also
        // gets showAttachLogs until another AttachLogsCommand replaces it.
        AttachLogsCommand command = new AttachLogsCommand();
        viewCommands.beforeApply(command);
        if(views == null || views.isEmpty())
            return;
        FeedbackView view;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); view.showAttachLogs()) {
            view = (FeedbackView)iterator.next();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openDownloadOptions()
    {
        DownloadOptionsCommand command = new DownloadOptionsCommand();
        viewCommands.beforeApply(command);
        if(views == null || views.isEmpty())
            return;
        FeedbackView feedbackview;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); feedbackview.openDownloadOptions()) {
            feedbackview = (FeedbackView)iterator.next();
        }

        // The command is removed from the queue here under OneExecutionStateStrategy; only a call
        // made with no views stays queued for the next attach.
        viewCommands.afterApply(command);
    }

    /**
     * Only the open-screen commands here, this one and FeedbackCommand, pass OneExecutionStateStrategy; the others
     * pass AddToEndSingleStrategy.
     */
    public class DownloadOptionsCommand extends ViewCommand<FeedbackView>
    {

        DownloadOptionsCommand()
        {
            // The tag differs from the method name openDownloadOptions.
            super("openDownloadOptionsScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FeedbackView feedbackview)
        {
            feedbackview.openDownloadOptions();
        }
    }

    public class FeedbackCommand extends ViewCommand<FeedbackView>
    {

        public final File file;

        FeedbackCommand(File file)
        {
            // The tag differs from the method name openFeedback.
            super("openScreenFeedback", OneExecutionStateStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(FeedbackView feedbackview)
        {
            feedbackview.openFeedback(file);
        }
    }

    public class AttachLogsCommand extends ViewCommand<FeedbackView>
    {

        AttachLogsCommand()
        {
            // The tag names a dialog; apply(...) calls showAttachLogs with no arguments.
            super("showAttachLogsDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FeedbackView feedbackview)
        {
            feedbackview.showAttachLogs();
        }
    }

    public class ErrorMessageCommand extends ViewCommand<FeedbackView>
    {

        public final String message;

        ErrorMessageCommand(String message)
        {
            super("showErrorMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FeedbackView feedbackview)
        {
            feedbackview.showErrorMessage(message);
        }
    }

    public class HideLoaderCommand extends ViewCommand<FeedbackView>
    {

        /**
         * There are no arguments, so nothing is stored; apply(...) only repeats hideLoader.
         */
        HideLoaderCommand()
        {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FeedbackView feedbackview)
        {
            feedbackview.hideLoader();
        }
    }

    public class NoConnectionCommand extends ViewCommand<FeedbackView>
    {

        public final String message;

        NoConnectionCommand(String message)
        {
            // The tag adds an Event suffix to the method name; queue replacement goes by class, so
            // the tag text does not change it.
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FeedbackView feedbackview)
        {
            feedbackview.handleNoConnection(message);
        }
    }

    public class RequestErrorCommand extends ViewCommand<FeedbackView>
    {

        public final String message;

        RequestErrorCommand(String message)
        {
            // This is a separate class from NoConnectionCommand, so both error kinds can be queued
            // at once.
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FeedbackView feedbackview)
        {
            feedbackview.handleRequestError(message);
        }
    }
}
