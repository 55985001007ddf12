package app.views;

import java.util.Iterator;

// Passes each view call on to the attached views as a command.
public class ContactUsViewProxy extends s1.a_2<CountdownView> implements CountdownView
{

    /**
     * Same order as the other proxies: a.b, then each view in b, then a.a. a.a is skipped when b
     * is null or empty.
     */
    @Override
    public void showMessageDownloaded(long seconds)
    {
        // The value arrives as seconds, but ShowDownloadedCommand stores it in a field named size.
        // It is passed back to showMessageDownloaded unchanged.
        ShowDownloadedCommand command = new ShowDownloadedCommand(seconds);
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        CountdownView countdownview;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); countdownview.showMessageDownloaded(seconds)) {
            countdownview = (CountdownView)iterator.next();
        }

        a.a(command);
    }

    @Override
    public void showMessageDownloading()
    {
        ShowDownloadingCommand command = new ShowDownloadingCommand();
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        CountdownView countdownview;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); countdownview.showMessageDownloading()) {
           countdownview = (CountdownView)iterator.next();
        }

        a.a(command);
    }

    @Override
    public void openContactUs()
    {
        OpenContactUsCommand command = new OpenContactUsCommand();
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        CountdownView countdownview;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); countdownview.openContactUs()) {
           countdownview = (CountdownView)iterator.next();
        }

        a.a(command);
    }

    /**
     * All three commands in this proxy pass t1.c_2.
     */
    public class OpenContactUsCommand extends s1.b_2<CountdownView>
    {

        OpenContactUsCommand()
        {
            super("openScreenContactUs", t1.c_2.class);
        }

        @Override
        public void a(CountdownView countdownview)
        {
            countdownview.openContactUs();
        }
    }

    public class ShowDownloadedCommand extends s1.b_2<CountdownView>
    {

        public final long size;

        ShowDownloadedCommand(long size)
        {
            // This tag equals the view method name, unlike openScreenContactUs above.
            super("showMessageDownloaded", t1.c_2.class);
            this.size = size;
        }

        @Override
        public void a(CountdownView countdownview)
        {
            countdownview.showMessageDownloaded(size);
        }
    }

    public class ShowDownloadingCommand extends s1.b_2<CountdownView>
    {

        ShowDownloadingCommand()
        {
            super("showMessageDownloading", t1.c_2.class);
        }

        @Override
        public void a(CountdownView countdownview)
        {
            countdownview.showMessageDownloading();
        }
    }
}
