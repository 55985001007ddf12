package app.views;

import java.util.Iterator;
import java.util.List;

import ru.torlenia.models.telvatix.ClinicAddress;

// Passes each view call on to the attached views as a command.
public class ClinicAddressesViewProxy extends s1.a_2<ClinicAddressesView> implements ClinicAddressesView
{

    /**
     * Each method hands the command to a.b, calls every view in b, then hands it to a.a. A null or
     * empty b returns before a.a.
     */
    @Override
    public void handleNoConnection(String message)
    {
        NoConnectionCommand command = new NoConnectionCommand(message);
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        ClinicAddressesView clinicaddressesview;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); clinicaddressesview.handleNoConnection(message)) {
           clinicaddressesview = (ClinicAddressesView)iterator.next();
        }

        a.a(command);
    }

    @Override
    public void showClinicAddresses(List<ClinicAddress> addresses)
    {
        // ShowAddressesCommand stores the same List object, not a copy. Changes made to it after
        // this call show in what its a(...) passes to a view.
        ShowAddressesCommand command = new ShowAddressesCommand(addresses);
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        ClinicAddressesView clinicaddressesview;
        // Every view gets the one list instance; no view receives a separate copy.
        for(Iterator iterator = b.iterator(); iterator.hasNext(); clinicaddressesview.showClinicAddresses(addresses)) {
           clinicaddressesview = (ClinicAddressesView)iterator.next();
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
        ClinicAddressesView clinicaddressesview;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); clinicaddressesview.handleRequestError(message)) {
           clinicaddressesview = (ClinicAddressesView)iterator.next();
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
        ClinicAddressesView clinicaddressesview;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); clinicaddressesview.hideLoader()) {
           clinicaddressesview = (ClinicAddressesView)iterator.next();
        }

        a.a(command);
    }

    public class ShowAddressesCommand extends s1.b_2<ClinicAddressesView>
    {

        public final List<ClinicAddress> addresses;

        ShowAddressesCommand(List<ClinicAddress> addresses)
        {
            // The tag is showAddresses, while the view method is showClinicAddresses.
            super("showAddresses", t1.a_2.class);
            this.addresses = addresses;
        }

        @Override
        public void a(ClinicAddressesView clinicaddressesview)
        {
            clinicaddressesview.showClinicAddresses(addresses);
        }
    }

    /**
     * All four commands in this proxy pass t1.a_2.
     */
    public class HideLoaderCommand extends s1.b_2<ClinicAddressesView>
    {

        HideLoaderCommand()
        {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(ClinicAddressesView clinicaddressesview)
        {
            clinicaddressesview.hideLoader();
        }
    }

    public class NoConnectionCommand extends s1.b_2<ClinicAddressesView>
    {

        public final String message;

        NoConnectionCommand(String message)
        {
            super("handleNoConnectionEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(ClinicAddressesView clinicaddressesview)
        {
            clinicaddressesview.handleNoConnection(message);
        }
    }

    public class RequestErrorCommand extends s1.b_2<ClinicAddressesView>
    {

        public final String message;

        RequestErrorCommand(String message)
        {
            super("handleRequestErrorEvent", t1.a_2.class);
            this.message = message;
        }

        @Override
        public void a(ClinicAddressesView clinicaddressesview)
        {
            clinicaddressesview.handleRequestError(message);
        }
    }
}
