/*
 * Fans the clinic-address screen's calls out to every attached view and records each one as a
 * command in the viewCommands queue this class inherits. Each public method wraps its arguments in
 * a nested command and lets that command's strategy place it in the queue. It then calls the
 * matching method on each view in views and finally reports the command as applied. A queued
 * command's apply(...) replays the same call on a view that attaches later, so views and
 * viewCommands are the state every method shares.
 */
package app.views;

import java.util.Iterator;
import java.util.List;

import ru.torlenia.models.telvatix.ClinicAddress;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

// Passes each view call on to the attached views as a command.
public class ClinicAddressesViewProxy extends ErrorLoaderViewState<ClinicAddressesView> implements ClinicAddressesView
{

    /**
     * Each method hands the command to viewCommands.beforeApply, calls every view in views, then hands it to viewCommands.afterApply. A null or
     * empty views returns before viewCommands.afterApply.
     */
    @Override
    public void handleNoConnection(String message)
    {
        // Building the command first lets beforeApply queue it even when no view is attached yet.
        // Under AddToEndSingleStrategy this also drops any earlier NoConnectionCommand.
        NoConnectionCommand command = new NoConnectionCommand(message);
        viewCommands.beforeApply(command);
        // With no attached views nothing is called; the queued command is what a view attaching
        // later receives through apply(...).
        if(views == null || views.isEmpty())
            return;
        ClinicAddressesView clinicaddressesview;
        // The body only takes the next view; the update clause then calls handleNoConnection on it
        // before hasNext is checked again. With two attached views, each gets one call, in
        // iteration order.
        for(Iterator iterator = views.iterator(); iterator.hasNext(); clinicaddressesview.handleNoConnection(message)) {
           clinicaddressesview = (ClinicAddressesView)iterator.next();
        }

        // AddToEndSingleStrategy does nothing on afterApply, so the command stays queued and the
        // latest message is replayed to views that attach afterwards.
        viewCommands.afterApply(command);
    }

    @Override
    public void showClinicAddresses(List<ClinicAddress> addresses)
    {
        // ShowAddressesCommand stores the same List object, not a copy. Changes made to it after
        // this call show in what its apply(...) passes to a view.
        ShowAddressesCommand command = new ShowAddressesCommand(addresses);
        viewCommands.beforeApply(command);
        // Calling showClinicAddresses twice with no view attached leaves only the second
        // ShowAddressesCommand queued, because the strategy removes an earlier command of the same
        // class.
        if(views == null || views.isEmpty())
            return;
        ClinicAddressesView clinicaddressesview;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); clinicaddressesview.showClinicAddresses(addresses)) {
           clinicaddressesview = (ClinicAddressesView)iterator.next();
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
        ClinicAddressesView clinicaddressesview;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); clinicaddressesview.handleRequestError(message)) {
           clinicaddressesview = (ClinicAddressesView)iterator.next();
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
        ClinicAddressesView clinicaddressesview;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); clinicaddressesview.hideLoader()) {
           clinicaddressesview = (ClinicAddressesView)iterator.next();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Snapshot of one showClinicAddresses call; apply(...) repeats it on a view attached after the
     * call.
     */
    public class ShowAddressesCommand extends ViewCommand<ClinicAddressesView>
    {

        public final List<ClinicAddress> addresses;

        ShowAddressesCommand(List<ClinicAddress> addresses)
        {
            // The tag differs from the method name; the strategy matches earlier commands by
            // class, not by this tag.
            super("showAddresses", AddToEndSingleStrategy.class);
            this.addresses = addresses;
        }

        @Override
        public void apply(ClinicAddressesView clinicaddressesview)
        {
            clinicaddressesview.showClinicAddresses(addresses);
        }
    }

    /**
     * All four commands in this proxy pass AddToEndSingleStrategy.
     */
    public class HideLoaderCommand extends ViewCommand<ClinicAddressesView>
    {

        HideLoaderCommand()
        {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ClinicAddressesView clinicaddressesview)
        {
            clinicaddressesview.hideLoader();
        }
    }

    public class NoConnectionCommand extends ViewCommand<ClinicAddressesView>
    {

        public final String message;

        NoConnectionCommand(String message)
        {
            // The tag carries an Event suffix that the method name lacks.
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ClinicAddressesView clinicaddressesview)
        {
            clinicaddressesview.handleNoConnection(message);
        }
    }

    public class RequestErrorCommand extends ViewCommand<ClinicAddressesView>
    {

        public final String message;

        RequestErrorCommand(String message)
        {
            // This is a different class from NoConnectionCommand, so a request error and a
            // no-connection message can both sit in the queue at once.
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ClinicAddressesView clinicaddressesview)
        {
            clinicaddressesview.handleRequestError(message);
        }
    }
}
