package app.views;

import java.io.File;
import java.util.Iterator;

// Passes each view call on to the attached views as a command.
public class SupportViewProxy extends s1.a_2<FeedbackView> implements FeedbackView
{

    /**
     * Order in each method: a.b gets the new command, every view in b gets the call, then a.a gets
     * the command. If b is null or empty, the method returns before a.a.
     */
    @Override
    public void handleNoConnection(String message)
    {
        NoConnectionCommand command = new NoConnectionCommand(message);
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        FeedbackView view;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); view.handleNoConnection(message)) {
            view = (FeedbackView)iterator.next();
        }

        a.a(command);
    }

    @Override
    public void handleRequestError(String message)
    {
        RequestErrorCommand command = new RequestErrorCommand(message);
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        FeedbackView view;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); view.handleRequestError(message)) {
            view = (FeedbackView)iterator.next();
        }

        a.a(command);
    }

    @Override
    public void showErrorMessage(String message)
    {
        ErrorMessageCommand command = new ErrorMessageCommand(message);
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        FeedbackView view;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); view.showErrorMessage(message)) {
            view = (FeedbackView)iterator.next();
        }

        a.a(command);
    }

    @Override
    public void openFeedback(File file)
    {
        // The command keeps the File reference as given, so a null file is stored and sent to each
        // view unchanged.
        FeedbackCommand command = new FeedbackCommand(file);
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        FeedbackView view;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); view.openFeedback(file)) {
            view = (FeedbackView)iterator.next();
        }

        a.a(command);
    }

    @Override
    public void hideLoader()
    {
        HideLoaderCommand command = new HideLoaderCommand();
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        FeedbackView view;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); view.hideLoader()) {
            view = (FeedbackView)iterator.next();
        }

        a.a(command);
    }

    @Override
    public void showAttachLogs()
    {
        AttachLogsCommand command = new AttachLogsCommand();
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        FeedbackView view;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); view.showAttachLogs()) {
            view = (FeedbackView)iterator.next();
        }

        a.a(command);
    }

    @Override
    public void openDownloadOptions()
    {
        DownloadOptionsCommand command = new DownloadOptionsCommand();
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        FeedbackView feedbackview;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); feedbackview.openDownloadOptions()) {
            feedbackview = (FeedbackView)iterator.next();
        }

        a.a(command);
    }

    /**
     * Only the open-screen commands here, this one and FeedbackCommand, pass t1.c_2; the others
     * pass t1.a_2.
     */
    public class DownloadOptionsCommand extends s1.b_2<FeedbackView>
    {

        DownloadOptionsCommand()
        {
            super("openDownloadOptionsScreen", t1.c_2.class);
        }

        @Override
        public void a(FeedbackView feedbackview)
        {
            feedbackview.openDownloadOptions();
        }
    }

    public class FeedbackCommand extends s1.b_2<FeedbackView>
    {

        public final File file;

        FeedbackCommand(File file)
        {
            super("openScreenFeedback", t1.c_2.class);
            this.file = file;
        }

        @Override
        public void a(FeedbackView feedbackview)
        {
            feedbackview.openFeedback(file);
        }
    }

    public class AttachLogsCommand extends s1.b_2<FeedbackView>
    {

        AttachLogsCommand()
        {
            // The tag showAttachLogsDialog differs from the method name showAttachLogs. The tag is
            // a fixed string, not tied to the method.
            super("showAttachLogsDialog", t1.a_2.class);
        }

        @Override
        public void a(FeedbackView feedbackview)
        {
            feedbackview.showAttachLogs();
        }
    }

    public class ErrorMessageCommand extends s1.b_2<FeedbackView>
    {

        public final String message;

        /**
         * The parameter shadows the field, so this. is needed. Without it the final field would
         * stay unassigned and the class would not compile.
         */
        ErrorMessageCommand(String message)
        {
            super("showErrorMessage", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(FeedbackView feedbackview)
        {
            feedbackview.showErrorMessage(message);
        }
    }

    public class HideLoaderCommand extends s1.b_2<FeedbackView>
    {

        HideLoaderCommand()
        {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(FeedbackView feedbackview)
        {
            feedbackview.hideLoader();
        }
    }

    public class NoConnectionCommand extends s1.b_2<FeedbackView>
    {

        public final String message;

        NoConnectionCommand(String message)
        {
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(FeedbackView feedbackview)
        {
            feedbackview.handleNoConnection(message);
        }
    }

    public class RequestErrorCommand extends s1.b_2<FeedbackView>
    {

        public final String message;

        RequestErrorCommand(String message)
        {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(FeedbackView feedbackview)
        {
            feedbackview.handleRequestError(message);
        }
    }
}
