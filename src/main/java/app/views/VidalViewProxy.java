package app.views;

import java.util.Iterator;

import ru.torlenia.models.vidal.DatabaseFileInfo;

// Passes each view call on to the attached views as a command.
public class VidalViewProxy
    extends s1.a_2<VidalView2>
    implements VidalView2
{
    /**
     * Same order as the other proxies: a.b gets the command first, each view in b is called with
     * the same arguments, and a.a gets it last. When b is null or empty, a.a is skipped.
     */
    @Override
    public void handleNoConnection(String message)
    {
        NoConnectionCommand command = new NoConnectionCommand(message);
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        VidalView2 view;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); view.handleNoConnection(message)) {
            view = (VidalView2)iterator.next();
        }

        a.a(command);
    }

    /**
     * All four values go to each view as given and are kept in the command unchanged. None is
     * checked here, so a null info or url is passed through.
     */
    @Override
    public void startDownload(String fileName, int version, DatabaseFileInfo info, String url)
    {
        DownloadDbFileCommand command = new DownloadDbFileCommand(fileName, version, info, url);
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        VidalView2 view;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); view.startDownload(fileName, version, info, url)) {
            view = (VidalView2)iterator.next();
        }

        a.a(command);
    }

    /**
     * percent is not derived from downloaded and total here. For example, (50, 512, 1024) reaches
     * each view exactly as (50, 512, 1024), even if the three disagree.
     */
    @Override
    public void setProgress(int percent, long downloaded, long total)
    {
        ProgressCommand command = new ProgressCommand(percent, downloaded, total);
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        VidalView2 view;
        for(Iterator viewIterator = b.iterator(); viewIterator.hasNext(); view.setProgress(percent, downloaded, total)) {
            view = (VidalView2)viewIterator.next();
        }

        a.a(command);
    }

    @Override
    public void showUnzipError(String message)
    {
        UnzipErrorCommand command = new UnzipErrorCommand(message);
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        VidalView2 view;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); view.showUnzipError(message)) {
            view = (VidalView2)iterator.next();
        }

        a.a(command);
    }

    @Override
    public void showUnknownError(String message)
    {
        UnknownErrorCommand command = new UnknownErrorCommand(message);
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        VidalView2 view;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); view.showUnknownError(message)) {
            view = (VidalView2)iterator.next();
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
        VidalView2 view;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); view.handleRequestError(message)) {
            view = (VidalView2)iterator.next();
        }

        a.a(command);
    }

    @Override
    public void setTextUnarchivingStarted()
    {
        UnarchivingStartedCommand command = new UnarchivingStartedCommand();
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        VidalView2 view;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); view.setTextUnarchivingStarted()) {
            view = (VidalView2)iterator.next();
        }

        a.a(command);
    }

    @Override
    public void cancelDownloading()
    {
        CancelDownloadingCommand command = new CancelDownloadingCommand();
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        VidalView2 view;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); view.cancelDownloading()) {
            view = (VidalView2)iterator.next();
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
        VidalView2 view;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); view.hideLoader()) {
            view = (VidalView2)iterator.next();
        }

        a.a(command);
    }

    @Override
    public void openVidalSearch()
    {
        VidalSearchCommand command = new VidalSearchCommand();
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        VidalView2 view;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); view.openVidalSearch()) {
            view = (VidalView2)iterator.next();
        }

        a.a(command);
    }

    @Override
    public void closeVidal()
    {
        CloseVidalCommand command = new CloseVidalCommand();
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        VidalView2 view;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); view.closeVidal()) {
            view = (VidalView2)iterator.next();
        }

        a.a(command);
    }

    @Override
    public void openNoInternet()
    {
        NoInternetCommand command = new NoInternetCommand();
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        VidalView2 view;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); view.openNoInternet()) {
            view = (VidalView2)iterator.next();
        }

        a.a(command);
    }

    /**
     * In this proxy only this command and ProgressCommand pass t1.a_2; every other one passes
     * t1.c_2.
     */
    public class UnarchivingStartedCommand extends s1.b_2<VidalView2>
    {

        UnarchivingStartedCommand()
        {
            super("setTextUnarchivingStarted", t1.a_2.class);
        }

        @Override
        public void a(VidalView2 vidalViews)
        {
            vidalViews.setTextUnarchivingStarted();
        }
    }

    /**
     * Holds the three progress values as given. downloaded and total are long, so counts past
     * 2147483647 fit, while percent stays int.
     */
    public class ProgressCommand extends s1.b_2<VidalView2>
    {

        public final int percent;
        public final long downloaded;
        public final long total;


        ProgressCommand(int progress, long downloadedBytes, long totalBytes)
        {
            super("setProgress", t1.a_2.class);
            this.percent = progress;
            this.downloaded = downloadedBytes;
            this.total = totalBytes;
        }

        @Override
        public void a(VidalView2 vidalView2)
        {
            vidalView2.setProgress(this.percent, this.downloaded, this.total);
        }
    }

    public class VidalSearchCommand extends s1.b_2<VidalView2>
    {

        VidalSearchCommand()
        {
            super("openScreenVidalSearch", t1.c_2.class);
        }

        @Override
        public void a(VidalView2 vidalView2)
        {
            vidalView2.openVidalSearch();
        }
    }

    public class UnknownErrorCommand extends s1.b_2<VidalView2>
    {

        public final String message;

        UnknownErrorCommand(String s)
        {
            // The tag reads openScreenUnknownError while the call is showUnknownError. The tag is
            // a plain string, so renaming the view method leaves it unchanged.
            super("openScreenUnknownError", t1.c_2.class);
            message = s;
        }

        @Override
        public void a(VidalView2 vidalView2)
        {
            vidalView2.showUnknownError(message);
        }
    }

    public class NoInternetCommand extends s1.b_2<VidalView2>
    {

        NoInternetCommand()
        {
            super("openScreenNoInternet", t1.c_2.class);
        }

        @Override
        public void a(VidalView2 vidalView2)
        {
            vidalView2.openNoInternet();
        }
    }

    /**
     * Keeps all four startDownload arguments in the same order they are passed back to the view.
     */
    public class DownloadDbFileCommand extends s1.b_2<VidalView2>
    {

        public final String fileName;
        public final int version;
        public final DatabaseFileInfo info;
        public final String url;

        DownloadDbFileCommand(String name, int number, DatabaseFileInfo databaseInfo, String link)
        {
            // The tag is startDownloadDbFile, not the method name startDownload.
            super("startDownloadDbFile", t1.c_2.class);
            fileName = name;
            version = number;
            info = databaseInfo;
            url = link;
        }

        @Override
        public void a(VidalView2 vidalView2)
        {
            vidalView2.startDownload(fileName, version, info, url);
        }
    }

    public class CloseVidalCommand extends s1.b_2<VidalView2>
    {

        CloseVidalCommand()
        {
            super("closeVidal", t1.c_2.class);
        }

        @Override
        public void a(VidalView2 vidalView2)
        {
            vidalView2.closeVidal();
        }
    }

    public class CancelDownloadingCommand extends s1.b_2<VidalView2>
    {

        CancelDownloadingCommand()
        {
            super("cancelDownloading", t1.c_2.class);
        }

        @Override
        public void a(VidalView2 vidalView2)
        {
            vidalView2.cancelDownloading();
        }
    }

    public class UnzipErrorCommand extends s1.b_2<VidalView2>
    {

        public final String message;

        UnzipErrorCommand(String s)
        {
            super("openScreenUnzipError", t1.c_2.class);
            message = s;
        }

        @Override
        public void a(VidalView2 vidalView2)
        {
            vidalView2.showUnzipError(message);
        }
    }

    public class HideLoaderCommand extends s1.b_2<VidalView2>
    {

        HideLoaderCommand()
        {
            // Unlike the hideLoader commands in the other proxies, this one passes t1.c_2.
            super("hideLoader", t1.c_2.class);
        }

        @Override
        public void a(VidalView2 vidalView2)
        {
            vidalView2.hideLoader();
        }
    }

    public class NoConnectionCommand extends s1.b_2<VidalView2>
    {

        public final String message;

        NoConnectionCommand(String s)
        {
            // NoConnection and RequestError here pass t1.c_2, where the other proxies pass t1.a_2
            // for the same tags.
            super("handleNoConnectionEvent", t1.c_2.class);
            message = s;
        }

        @Override
        public void a(VidalView2 vidalView2)
        {
            vidalView2.handleNoConnection(message);
        }
    }

    public class RequestErrorCommand extends s1.b_2<VidalView2>
    {

        public final String message;

        RequestErrorCommand(String s)
        {
            super("handleRequestErrorEvent", t1.c_2.class);
            message = s;
        }

        @Override
        public void a(VidalView2 vidalView2)
        {
            vidalView2.handleRequestError(message);
        }
    }
}
