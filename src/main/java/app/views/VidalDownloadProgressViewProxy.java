/*
 * Relays the steps of a database file download, unzip and error reporting, plus the screen changes
 * that follow, to each attached VidalDownloadProgressView. Each public method wraps its arguments
 * in a nested ViewCommand, gives it to viewCommands.beforeApply, calls the same method on each
 * view in views, and then gives it to viewCommands.afterApply. The commands keep the arguments in
 * final fields, and their apply methods repeat the stored call so viewCommands can run it again on
 * a view. Most tags here start with openScreen or match the method, but several differ from the
 * view method they replay.
 */
package app.views;

import java.util.Iterator;

import ru.torlenia.models.vidal.DatabaseFileInfo;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Passes each view call on to the attached views as a command.
public class VidalDownloadProgressViewProxy
    extends ErrorLoaderViewState<VidalDownloadProgressView>
    implements VidalDownloadProgressView
{
    /**
     * Same order as the other proxies: viewCommands.beforeApply gets the command first, each view in views is called with
     * the same arguments, and viewCommands.afterApply gets it last. When views is null or empty, viewCommands.afterApply is skipped.
     */
    @Override
    public void handleNoConnection(String message)
    {
        NoConnectionCommand command = new NoConnectionCommand(message);
        viewCommands.beforeApply(command);
        // Under OneExecutionStateStrategy a command leaves the queue once afterApply runs, so
        // returning here keeps this one queued for a view attached later.
        if(views == null || views.isEmpty())
            return;
        // view is declared outside the loop because the for update clause uses it; it is always
        // assigned in the body before that clause runs.
        VidalDownloadProgressView view;
        // The view call sits in the update clause: each pass takes the next view in the body, then
        // the update calls handleNoConnection on it before hasNext is checked again, so with views
        // [a, b] the order is a then b.
        for(Iterator iterator = views.iterator(); iterator.hasNext(); view.handleNoConnection(message)) {
            view = (VidalDownloadProgressView)iterator.next();
        }

        viewCommands.afterApply(command);
    }

    /**
     * All four values go to each view as given and are kept in the command unchanged. None is
     * checked here, so a null info or url is passed through.
     */
    @Override
    public void startDownload(String fileName, int version, DatabaseFileInfo info, String url)
    {
        DownloadDbFileCommand command = new DownloadDbFileCommand(fileName, version, info, url);
        viewCommands.beforeApply(command);
        if(views == null || views.isEmpty())
            return;
        VidalDownloadProgressView view;
        // Same iterator pattern as handleNoConnection; each view receives fileName, version, info
        // and url in that order.
        for(Iterator iterator = views.iterator(); iterator.hasNext(); view.startDownload(fileName, version, info, url)) {
            view = (VidalDownloadProgressView)iterator.next();
        }

        viewCommands.afterApply(command);
    }

    /**
     * percent is not derived from downloaded and total here. For example, (50, 512, 1024) reaches
     * each view exactly as (50, 512, 1024), even if the three disagree.
     */
    @Override
    public void setProgress(int percent, long downloaded, long total)
    {
        ProgressCommand command = new ProgressCommand(percent, downloaded, total);
        viewCommands.beforeApply(command);
        if(views == null || views.isEmpty())
            return;
        VidalDownloadProgressView view;
        // Each view gets the three values unchanged, one view at a time in iteration order,
        // through the same update-clause call.
        for(Iterator viewIterator = views.iterator(); viewIterator.hasNext(); view.setProgress(percent, downloaded, total)) {
            view = (VidalDownloadProgressView)viewIterator.next();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showUnzipError(String message)
    {
        UnzipErrorCommand command = new UnzipErrorCommand(message);
        viewCommands.beforeApply(command);
        // The unzip error message is passed as given; no view is called when views is null or
        // empty, but the command was already handed to beforeApply.
        if(views == null || views.isEmpty())
            return;
        VidalDownloadProgressView view;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); view.showUnzipError(message)) {
            view = (VidalDownloadProgressView)iterator.next();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showUnknownError(String message)
    {
        UnknownErrorCommand command = new UnknownErrorCommand(message);
        viewCommands.beforeApply(command);
        if(views == null || views.isEmpty())
            return;
        VidalDownloadProgressView view;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); view.showUnknownError(message)) {
            view = (VidalDownloadProgressView)iterator.next();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void handleRequestError(String message)
    {
        RequestErrorCommand command = new RequestErrorCommand(message);
        viewCommands.beforeApply(command);
        // The request error follows the same path as the no-connection message, with its own
        // RequestErrorCommand.
        if(views == null || views.isEmpty())
            return;
        VidalDownloadProgressView view;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); view.handleRequestError(message)) {
            view = (VidalDownloadProgressView)iterator.next();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setTextUnarchivingStarted()
    {
        UnarchivingStartedCommand command = new UnarchivingStartedCommand();
        viewCommands.beforeApply(command);
        // No argument is needed, so the command recorded here is the same on every call.
        if(views == null || views.isEmpty())
            return;
        VidalDownloadProgressView view;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); view.setTextUnarchivingStarted()) {
            view = (VidalDownloadProgressView)iterator.next();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void cancelDownloading()
    {
        CancelDownloadingCommand command = new CancelDownloadingCommand();
        viewCommands.beforeApply(command);
        // cancelDownloading is only forwarded and recorded here; this class holds no download
        // state to stop.
        if(views == null || views.isEmpty())
            return;
        VidalDownloadProgressView view;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); view.cancelDownloading()) {
            view = (VidalDownloadProgressView)iterator.next();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoader()
    {
        HideLoaderCommand command = new HideLoaderCommand();
        viewCommands.beforeApply(command);
        if(views == null || views.isEmpty())
            return;
        VidalDownloadProgressView view;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); view.hideLoader()) {
            view = (VidalDownloadProgressView)iterator.next();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openVidalSearch()
    {
        VidalSearchCommand command = new VidalSearchCommand();
        viewCommands.beforeApply(command);
        // The opening of the search screen carries no data and is recorded under the tag
        // openScreenVidalSearch.
        if(views == null || views.isEmpty())
            return;
        VidalDownloadProgressView view;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); view.openVidalSearch()) {
            view = (VidalDownloadProgressView)iterator.next();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeVidal()
    {
        CloseVidalCommand command = new CloseVidalCommand();
        viewCommands.beforeApply(command);
        // closeVidal is relayed and recorded like the other opening and closing calls, with no
        // data attached.
        if(views == null || views.isEmpty())
            return;
        VidalDownloadProgressView view;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); view.closeVidal()) {
            view = (VidalDownloadProgressView)iterator.next();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openNoInternet()
    {
        NoInternetCommand command = new NoInternetCommand();
        viewCommands.beforeApply(command);
        // openNoInternet carries no data; its command's tag is openScreenNoInternet.
        if(views == null || views.isEmpty())
            return;
        VidalDownloadProgressView view;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); view.openNoInternet()) {
            view = (VidalDownloadProgressView)iterator.next();
        }

        viewCommands.afterApply(command);
    }

    /**
     * In this proxy only this command and ProgressCommand pass AddToEndSingleStrategy; every other one passes
     * OneExecutionStateStrategy.
     */
    public class UnarchivingStartedCommand extends ViewCommand<VidalDownloadProgressView>
    {

        UnarchivingStartedCommand()
        {
            // This tag matches the view method name, so it and the method it replays read the
            // same.
            super("setTextUnarchivingStarted", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VidalDownloadProgressView vidalViews)
        {
            vidalViews.setTextUnarchivingStarted();
        }
    }

    /**
     * Holds the three progress values as given. downloaded and total are long, so counts past
     * 2147483647 fit, while percent stays int.
     */
    public class ProgressCommand extends ViewCommand<VidalDownloadProgressView>
    {

        public final int percent;
        public final long downloaded;
        public final long total;


        ProgressCommand(int progress, long downloadedBytes, long totalBytes)
        {
            // With AddToEndSingleStrategy a newer command of this class replaces an older one in
            // the queue, so after progress 10 and then 60 only the 60 command is kept for replay.
            super("setProgress", AddToEndSingleStrategy.class);
            this.percent = progress;
            this.downloaded = downloadedBytes;
            this.total = totalBytes;
        }

        @Override
        public void apply(VidalDownloadProgressView vidalView2)
        {
            // Replay sends the stored values back as they were; downloaded and total are not
            // recomputed from percent.
            vidalView2.setProgress(this.percent, this.downloaded, this.total);
        }
    }

    public class VidalSearchCommand extends ViewCommand<VidalDownloadProgressView>
    {

        VidalSearchCommand()
        {
            // The tag openScreenVidalSearch differs from the method openVidalSearch that apply
            // calls.
            super("openScreenVidalSearch", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VidalDownloadProgressView vidalView2)
        {
            vidalView2.openVidalSearch();
        }
    }

    public class UnknownErrorCommand extends ViewCommand<VidalDownloadProgressView>
    {

        public final String message;

        UnknownErrorCommand(String s)
        {
            // The tag reads openScreenUnknownError while the call is showUnknownError. The tag is
            // a plain string, so renaming the view method leaves it unchanged.
            super("openScreenUnknownError", OneExecutionStateStrategy.class);
            message = s;
        }

        @Override
        public void apply(VidalDownloadProgressView vidalView2)
        {
            vidalView2.showUnknownError(message);
        }
    }

    public class NoInternetCommand extends ViewCommand<VidalDownloadProgressView>
    {

        NoInternetCommand()
        {
            // The tag openScreenNoInternet differs from the method openNoInternet that apply
            // calls.
            super("openScreenNoInternet", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VidalDownloadProgressView vidalView2)
        {
            vidalView2.openNoInternet();
        }
    }

    /**
     * Keeps all four startDownload arguments in the same order they are passed back to the view.
     */
    public class DownloadDbFileCommand extends ViewCommand<VidalDownloadProgressView>
    {

        public final String fileName;
        public final int version;
        public final DatabaseFileInfo info;
        public final String url;

        DownloadDbFileCommand(String name, int number, DatabaseFileInfo databaseInfo, String link)
        {
            // The tag is startDownloadDbFile, not the method name startDownload.
            super("startDownloadDbFile", OneExecutionStateStrategy.class);
            fileName = name;
            version = number;
            info = databaseInfo;
            url = link;
        }

        @Override
        public void apply(VidalDownloadProgressView vidalView2)
        {
            // The fields go back in constructor order, so a null info or url recorded at
            // startDownload is replayed as null.
            vidalView2.startDownload(fileName, version, info, url);
        }
    }

    public class CloseVidalCommand extends ViewCommand<VidalDownloadProgressView>
    {

        CloseVidalCommand()
        {
            // The tag closeVidal is the same as the view method name.
            super("closeVidal", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VidalDownloadProgressView vidalView2)
        {
            vidalView2.closeVidal();
        }
    }

    public class CancelDownloadingCommand extends ViewCommand<VidalDownloadProgressView>
    {

        CancelDownloadingCommand()
        {
            // The tag cancelDownloading is the same as the view method name.
            super("cancelDownloading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VidalDownloadProgressView vidalView2)
        {
            vidalView2.cancelDownloading();
        }
    }

    public class UnzipErrorCommand extends ViewCommand<VidalDownloadProgressView>
    {

        public final String message;

        UnzipErrorCommand(String s)
        {
            // The tag openScreenUnzipError differs from showUnzipError, the same openScreen
            // pattern as UnknownErrorCommand.
            super("openScreenUnzipError", OneExecutionStateStrategy.class);
            message = s;
        }

        @Override
        public void apply(VidalDownloadProgressView vidalView2)
        {
            vidalView2.showUnzipError(message);
        }
    }

    public class HideLoaderCommand extends ViewCommand<VidalDownloadProgressView>
    {

        HideLoaderCommand()
        {
            // Unlike the hideLoader commands in the other proxies, this one passes OneExecutionStateStrategy.
            super("hideLoader", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VidalDownloadProgressView vidalView2)
        {
            // Replaying only hides the loader; no loader-showing command is recorded in this
            // proxy.
            vidalView2.hideLoader();
        }
    }

    public class NoConnectionCommand extends ViewCommand<VidalDownloadProgressView>
    {

        public final String message;

        NoConnectionCommand(String s)
        {
            // NoConnection and RequestError here pass OneExecutionStateStrategy, where the other proxies pass AddToEndSingleStrategy
            // for the same tags.
            super("handleNoConnectionEvent", OneExecutionStateStrategy.class);
            message = s;
        }

        @Override
        public void apply(VidalDownloadProgressView vidalView2)
        {
            vidalView2.handleNoConnection(message);
        }
    }

    public class RequestErrorCommand extends ViewCommand<VidalDownloadProgressView>
    {

        public final String message;

        RequestErrorCommand(String s)
        {
            // The tag handleRequestErrorEvent ends in Event, while apply calls handleRequestError.
            super("handleRequestErrorEvent", OneExecutionStateStrategy.class);
            message = s;
        }

        @Override
        public void apply(VidalDownloadProgressView vidalView2)
        {
            // The stored message is passed back unchanged, null included.
            vidalView2.handleRequestError(message);
        }
    }
}
