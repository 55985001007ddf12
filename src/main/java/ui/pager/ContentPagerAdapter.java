/*
 * Turns each ListItem2 into a page: its title becomes the page title, and the type of its wrapped
 * model chooses which fragment to build. Items arrive through setItems, inherited from
 * ListPagerAdapter.
 */
package ui.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import analysisitems.AnalysisSlisViewModel;
import analysisitems.AnalysisTextViewModel;
import analysisitems.RecommendedAnalysesViewModel;

import exceptions.NoDataException;
import exceptions.TypeMismatchException;

import app.fragments.AnalysisSlisFragment;
import app.fragments.AnalysisTextFragment;
import app.fragments.RecommendedAnalysesFragment;

import items.ListItem2;

import java.util.ArrayList;

public class ContentPagerAdapter extends ListPagerAdapter<ListItem2> {

    public ContentPagerAdapter(Context context, FragmentManager fm) {
        super(fm, context);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        ListItem2 viewModel = items.get(position);
        // A page with no wrapped model throws NoDataException instead of showing an empty page.
        if (viewModel.getItem() == null) {
            throw new NoDataException();
        }

        if (viewModel.getItem() instanceof AnalysisSlisViewModel) {
            // Each getItem call builds a new fragment from the model's current contents.
            return AnalysisSlisFragment.newInstance((ArrayList) ((AnalysisSlisViewModel) viewModel.getItem()).getItems());
        } else if (viewModel.getItem() instanceof AnalysisTextViewModel) {
            return AnalysisTextFragment.newInstance(((AnalysisTextViewModel) viewModel.getItem()).getText());
        } else if (viewModel.getItem() instanceof RecommendedAnalysesViewModel) {
            return RecommendedAnalysesFragment.newInstance(((RecommendedAnalysesViewModel) viewModel.getItem()).getItems());
        } else {
            // Any other model type throws TypeMismatchException, with the simple class name of
            // viewModel, the ListItem2, as the message.
            throw new TypeMismatchException(viewModel.getClass().getSimpleName());
        }
    }
}
