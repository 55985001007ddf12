/*
 * Fans the partnership-program filter screen's calls out to every attached view and records each
 * one as a command in the inherited viewCommands queue. Each public method wraps its arguments in
 * a nested command and lets that command's strategy place it in the queue. It then forwards the
 * call to each view in views and reports the command as applied. Commands under
 * AddToEndSingleStrategy stay queued, so the latest filter state and errors are replayed to a view
 * that attaches later. The OneExecutionStateStrategy commands are delivered once and then dropped.
 */
package app.views;

import java.util.Iterator;
import java.util.Set;

import ru.torlenia.models.Region;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Passes each view call on to the attached views as a command.
public class PartnershipProgramFiltersViewState
    extends ErrorLoaderViewState<PartnershipProgramFiltersView>
    implements PartnershipProgramFiltersView
{
    /**
     * Every method here follows one order: build the command, hand it to viewCommands.beforeApply, call each view in views,
     * then hand it to viewCommands.afterApply. When views is null or empty the method returns early, so viewCommands.afterApply never gets
     * that command.
     */
    @Override
    public void handleNoConnection(String message)
    {
        NoConnectionCommand command = new NoConnectionCommand(message);
        viewCommands.beforeApply(command);
        // With no views the command is only queued; a view attaching later receives it through
        // apply(...).
        if(views == null || views.isEmpty())
            return;
        PartnershipProgramFiltersView filterview2;
        // The update clause calls handleNoConnection on the view the body just took, so each
        // attached view is called once, in iteration order.
        for(Iterator iterator = views.iterator(); iterator.hasNext(); filterview2.handleNoConnection(message)) {
           filterview2 = (PartnershipProgramFiltersView)iterator.next();
        }

        // For AddToEndSingleStrategy afterApply changes nothing, so this message stays queued
        // until another NoConnectionCommand replaces it.
        viewCommands.afterApply(command);
    }

    @Override
    public void setRegionFilters(Set<Region> regions)
    {
        // The command keeps the caller's Set itself, not a copy. Later changes to that set show up
        // in what its apply(...) passes on.
        RegionFilterCommand command = new RegionFilterCommand(regions);
        // Under OneExecutionStateStrategy this command is queued here and removed at afterApply. A
        // region set sent while views exist is therefore not replayed to a view attaching
        // afterwards.
        viewCommands.beforeApply(command);
        // If no view is attached, the set waits in the queue and is delivered once, when a view
        // attaches.
        if(views == null || views.isEmpty())
            return;
        PartnershipProgramFiltersView filterview2;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); filterview2.setRegionFilters(regions)) {
            filterview2 = (PartnershipProgramFiltersView)iterator.next();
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
        PartnershipProgramFiltersView filterview2;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); filterview2.handleRequestError(message)) {
            filterview2 = (PartnershipProgramFiltersView)iterator.next();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void resetStateFilters()
    {
        // AddToEndSingleStrategy moves the latest command of each class to the end. For example,
        // resetStateFilters, showSelectedFilters, resetStateFilters leaves the queue as
        // SelectedFiltersCommand then DefaultFiltersCommand, so a new view gets the reset last.
        DefaultFiltersCommand command = new DefaultFiltersCommand();
        viewCommands.beforeApply(command);
        if(views == null || views.isEmpty())
            return;
        PartnershipProgramFiltersView filterview2;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); filterview2.resetStateFilters()) {
           filterview2 = (PartnershipProgramFiltersView)iterator.next();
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
        PartnershipProgramFiltersView filterview2;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); filterview2.hideLoader()) {
            filterview2 = (PartnershipProgramFiltersView)iterator.next();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setClearFiltersVisible(boolean visible)
    {
        // Calling setClearFiltersVisible(true) and then setClearFiltersVisible(false) leaves only
        // the false command queued, so a view attaching later gets false.
        ClearFiltersButtonCommand command = new ClearFiltersButtonCommand(visible);
        viewCommands.beforeApply(command);
        if(views == null || views.isEmpty())
            return;
        PartnershipProgramFiltersView filterview2;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); filterview2.setClearFiltersVisible(visible)) {
           filterview2 = (PartnershipProgramFiltersView)iterator.next();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSelectedFilters(boolean hasFilters, String regionName, String specialty)
    {
        // All three arguments travel in one command, so a later call replaces flag, region name
        // and specialty together in the queue.
        SelectedFiltersCommand command = new SelectedFiltersCommand(hasFilters, regionName, specialty);
        viewCommands.beforeApply(command);
        if(views == null || views.isEmpty())
            return;
        PartnershipProgramFiltersView filterview2;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); filterview2.showSelectedFilters(hasFilters, regionName, specialty)) {
            filterview2 = (PartnershipProgramFiltersView)iterator.next();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openSpecializationFilter()
    {
        SpecializationFilterCommand command = new SpecializationFilterCommand();
        viewCommands.beforeApply(command);
        // A specialization-filter request made with no view attached waits in the queue and runs
        // once when a view attaches.
        if(views == null || views.isEmpty())
            return;
        PartnershipProgramFiltersView filterview2;
        for(Iterator iterator = views.iterator(); iterator.hasNext(); filterview2.openSpecializationFilter()) {
            filterview2 = (PartnershipProgramFiltersView)iterator.next();
        }

        // OneExecutionStateStrategy drops the command here, so a view attaching later does not
        // open the specialization filter again.
        viewCommands.afterApply(command);
    }

    /**
     * Carries no arguments; apply(...) only repeats openSpecializationFilter.
     */
    public class SpecializationFilterCommand extends ViewCommand<PartnershipProgramFiltersView>
    {
        
        SpecializationFilterCommand()
        {
            // The tag string differs from the method name. Only the two open-screen commands here
            // pass OneExecutionStateStrategy; the rest pass AddToEndSingleStrategy.
            super("openScreenSpecializationFilter", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PartnershipProgramFiltersView filterViews)
        {
            filterViews.openSpecializationFilter();
        }
    }

    public class RegionFilterCommand extends ViewCommand<PartnershipProgramFiltersView>
    {

        public final Set<Region> regions;

        RegionFilterCommand(Set<Region> set)
        {
            // The tag says openScreen, yet apply(...) calls setRegionFilters with the stored set.
            super("openScreenRegionFilter", OneExecutionStateStrategy.class);
            regions = set;
        }

        @Override
        public void apply(PartnershipProgramFiltersView view)
        {
            view.setRegionFilters(regions);
        }
    }

    public class SelectedFiltersCommand extends ViewCommand<PartnershipProgramFiltersView>
    {

        public final boolean hasFilters;
        public final String regionName;
        public final String specialty;

        /**
         * Stores the flag and both names exactly as given, nulls included; apply(...) passes them
         * back in the same order.
         */
        SelectedFiltersCommand(boolean filters, String region, String specialization)
        {
            super("showSelectedFilters", AddToEndSingleStrategy.class);
            hasFilters = filters;
            regionName = region;
            specialty = specialization;
        }

        @Override
        public void apply(PartnershipProgramFiltersView view)
        {
            view.showSelectedFilters(hasFilters, regionName, specialty);
        }
    }

    public class DefaultFiltersCommand extends ViewCommand<PartnershipProgramFiltersView>
    {
        
        DefaultFiltersCommand()
        {
            // The tag differs from the method name resetStateFilters.
            super("setStateFiltersDefault", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PartnershipProgramFiltersView view)
        {
            view.resetStateFilters();
        }
    }

    public class ClearFiltersButtonCommand extends ViewCommand<PartnershipProgramFiltersView>
    {

        public final boolean visible;

        ClearFiltersButtonCommand(boolean flag)
        {
            // The tag differs from setClearFiltersVisible; queue replacement goes by class, so the
            // tag text does not affect it.
            super("setBtnClearFiltersVisible", AddToEndSingleStrategy.class);
            visible = flag;
        }

        @Override
        public void apply(PartnershipProgramFiltersView view)
        {
            view.setClearFiltersVisible(visible);
        }
    }

    /**
     * Nothing is stored here, and apply(...) only repeats hideLoader.
     */
    public class HideLoaderCommand extends ViewCommand<PartnershipProgramFiltersView>
    {
        
        HideLoaderCommand()
        {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PartnershipProgramFiltersView view)
        {
            view.hideLoader();
        }
    }

    public class NoConnectionCommand extends ViewCommand<PartnershipProgramFiltersView>
    {

        public final String message;

        NoConnectionCommand(String s)
        {
            // The tag carries an Event suffix that the method name handleNoConnection lacks.
            super("handleNoConnectionEvent", AddToEndSingleStrategy.class);
            message = s;
        }

        @Override
        public void apply(PartnershipProgramFiltersView view)
        {
            view.handleNoConnection(message);

        }
    }

    public class RequestErrorCommand extends ViewCommand<PartnershipProgramFiltersView>
    {

        public final String message;

        RequestErrorCommand(String s)
        {
            // This is a separate class from NoConnectionCommand, so the queue can hold one of each
            // at the same time.
            super("handleRequestErrorEvent", AddToEndSingleStrategy.class);
            message = s;
        }

        @Override
        public void apply(PartnershipProgramFiltersView view)
        {
            view.handleRequestError(message);
        }
    }
}
