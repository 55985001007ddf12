package app.views;

import java.util.Iterator;
import java.util.Set;

import ru.torlenia.models.Region;

// Passes each view call on to the attached views as a command.
public class FilterViewProxy
    extends s1.a_2<FilterView2>
    implements FilterView2
{
    /**
     * Every method here follows one order: build the command, hand it to a.b, call each view in b,
     * then hand it to a.a. When b is null or empty the method returns early, so a.a never gets
     * that command.
     */
    @Override
    public void handleNoConnection(String message)
    {
        NoConnectionCommand command = new NoConnectionCommand(message);
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        FilterView2 filterview2;
        // The call sits in the loop's update clause, so it runs only after the body has cast the
        // element. The cast is needed because the iterator is raw.
        for(Iterator iterator = b.iterator(); iterator.hasNext(); filterview2.handleNoConnection(message)) {
           filterview2 = (FilterView2)iterator.next();
        }

        a.a(command);
    }

    @Override
    public void setRegionFilters(Set<Region> regions)
    {
        // The command keeps the caller's Set itself, not a copy. Later changes to that set show up
        // in what its a(...) passes on.
        RegionFilterCommand command = new RegionFilterCommand(regions);
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        FilterView2 filterview2;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); filterview2.setRegionFilters(regions)) {
            filterview2 = (FilterView2)iterator.next();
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
        FilterView2 filterview2;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); filterview2.handleRequestError(message)) {
            filterview2 = (FilterView2)iterator.next();
        }

        a.a(command);
    }

    @Override
    public void resetStateFilters()
    {
        DefaultFiltersCommand command = new DefaultFiltersCommand();
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        FilterView2 filterview2;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); filterview2.resetStateFilters()) {
           filterview2 = (FilterView2)iterator.next();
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
        FilterView2 filterview2;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); filterview2.hideLoader()) {
            filterview2 = (FilterView2)iterator.next();
        }

        a.a(command);
    }

    @Override
    public void setClearFiltersVisible(boolean visible)
    {
        ClearFiltersButtonCommand command = new ClearFiltersButtonCommand(visible);
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        FilterView2 filterview2;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); filterview2.setClearFiltersVisible(visible)) {
           filterview2 = (FilterView2)iterator.next();
        }

        a.a(command);
    }

    @Override
    public void showSelectedFilters(boolean hasFilters, String regionName, String specialty)
    {
        SelectedFiltersCommand command = new SelectedFiltersCommand(hasFilters, regionName, specialty);
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        FilterView2 filterview2;
        // All three arguments reach every view unchanged, including a null region name or
        // specialty.
        for(Iterator iterator = b.iterator(); iterator.hasNext(); filterview2.showSelectedFilters(hasFilters, regionName, specialty)) {
            filterview2 = (FilterView2)iterator.next();
        }

        a.a(command);
    }

    @Override
    public void openSpecializationFilter()
    {
        SpecializationFilterCommand command = new SpecializationFilterCommand();
        a.b(command);
        if(b == null || b.isEmpty())
            return;
        FilterView2 filterview2;
        for(Iterator iterator = b.iterator(); iterator.hasNext(); filterview2.openSpecializationFilter()) {
            filterview2 = (FilterView2)iterator.next();
        }

        a.a(command);
    }

    public class SpecializationFilterCommand extends s1.b_2<FilterView2>
    {
        
        SpecializationFilterCommand()
        {
            // The tag string differs from the method name. Only the two open-screen commands here
            // pass t1.c_2; the rest pass t1.a_2.
            super("openScreenSpecializationFilter", t1.c_2.class);
        }

        @Override
        public void a(FilterView2 filterViews)
        {
            filterViews.openSpecializationFilter();
        }
    }

    public class RegionFilterCommand extends s1.b_2<FilterView2>
    {

        public final Set<Region> regions;

        RegionFilterCommand(Set<Region> set)
        {
            // The tag says openScreen, yet a(...) calls setRegionFilters with the stored set.
            super("openScreenRegionFilter", t1.c_2.class);
            regions = set;
        }

        @Override
        public void a(FilterView2 filterView2)
        {
            filterView2.setRegionFilters(regions);
        }
    }

    public class SelectedFiltersCommand extends s1.b_2<FilterView2>
    {

        public final boolean hasFilters;
        public final String regionName;
        public final String specialty;

        /**
         * Parameters named filters, region and specialization are stored as hasFilters, regionName
         * and specialty, in the order the view method takes them.
         */
        SelectedFiltersCommand(boolean filters, String region, String specialization)
        {
            super("showSelectedFilters", t1.a_2.class);
            hasFilters = filters;
            regionName = region;
            specialty = specialization;
        }

        @Override
        public void a(FilterView2 filterView2)
        {
            filterView2.showSelectedFilters(hasFilters, regionName, specialty);
        }
    }

    public class DefaultFiltersCommand extends s1.b_2<FilterView2>
    {
        
        DefaultFiltersCommand()
        {
            // The tag setStateFiltersDefault maps to resetStateFilters. No state is stored, since
            // the call takes no arguments.
            super("setStateFiltersDefault", t1.a_2.class);
        }

        @Override
        public void a(FilterView2 filterView2)
        {
            filterView2.resetStateFilters();
        }
    }

    public class ClearFiltersButtonCommand extends s1.b_2<FilterView2>
    {

        public final boolean visible;

        ClearFiltersButtonCommand(boolean flag)
        {
            super("setBtnClearFiltersVisible", t1.a_2.class);
            visible = flag;
        }

        @Override
        public void a(FilterView2 filterView2)
        {
            filterView2.setClearFiltersVisible(visible);
        }
    }

    public class HideLoaderCommand extends s1.b_2<FilterView2>
    {
        
        HideLoaderCommand()
        {
            super("hideLoader", t1.a_2.class);
        }

        @Override
        public void a(FilterView2 filterView2)
        {
            filterView2.hideLoader();
        }
    }

    public class NoConnectionCommand extends s1.b_2<FilterView2>
    {

        public final String message;

        NoConnectionCommand(String s)
        {
            super("handleNoConnectionEvent", t1.a_2.class);
            message = s;
        }

        @Override
        public void a(FilterView2 filterView2)
        {
            filterView2.handleNoConnection(message);

        }
    }

    public class RequestErrorCommand extends s1.b_2<FilterView2>
    {

        public final String message;

        RequestErrorCommand(String s)
        {
            super("handleRequestErrorEvent", t1.a_2.class);
            message = s;
        }

        @Override
        public void a(FilterView2 filterView2)
        {
            filterView2.handleRequestError(message);
        }
    }
}
