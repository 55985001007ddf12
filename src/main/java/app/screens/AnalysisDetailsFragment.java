/*
 * Displays the details of one analysis. newInstance stores the analysis id in the fragment
 * arguments, createPresenter reads that id back to build the presenter, and the result comes in
 * through the AnalysisView callback showAnalysis. There, each optional field is either filled with
 * its text or hidden together with its title. If none of the three key fields has text, the host
 * activity's main info block is hidden instead.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.SnackbarUtils;
import app.common.StringUtils;
import app.database.ApplicationContextProvider;
import app.databinding.FragmentAnalysisBinding;

import ui.profile.AnalysisView;

import repositories.AnalysisRepository;

import ui.base.BaseFragment;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.models.analyses.Analysis;
import ru.torlenia.ui.activity.AnalysisContainerActivity;

import presenters.AnalysisPresenter2;

public class AnalysisDetailsFragment extends BaseFragment implements AnalysisView {

    /**
     * Assigned in onCreateView, so showAnalysis may only run after the view has been inflated.
     */
    private FragmentAnalysisBinding binding;

    /**
     * Public field that receives the presenter; createPresenter supplies a new instance built from
     * the arguments.
     */
    public AnalysisPresenter2 presenter;

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAnalysisBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * The id is stored under "KEY_ANALYSIS_ID", the same key createPresenter reads, so this
     * factory is the way to give the fragment the arguments it needs.
     */
    public static AnalysisDetailsFragment newInstance(int analysisId) {
        Bundle args = new Bundle();
        args.putInt("KEY_ANALYSIS_ID", analysisId);
        AnalysisDetailsFragment fragment = new AnalysisDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showAnalysis(Analysis analysis) {
        // The container is made visible first, so it stays visible even when no field is filled
        // and the activity's main info is hidden.
        binding.container.setVisibility(View.VISIBLE);

        // The gate checks only biomaterial, the alternative name and the foreign name. For
        // example, an analysis with only an NMS code and a method format still takes the else
        // branch, and none of the field branches run.
        if (hasAnyText(analysis)) {
            if (StringUtils.isNotBlank(analysis.getBiomaterial())) {
                binding.biomaterial.setText(analysis.getBiomaterial());
            } else {
                binding.biomaterialTitle.setVisibility(View.GONE);
                binding.biomaterial.setVisibility(View.GONE);
            }

            // The NMS name is shown only when the code is non-blank; a blank code hides the name
            // even if the name has text.
            if (StringUtils.isNotBlank(analysis.getNmsCode())) {
                binding.nmsCode.setText(analysis.getNmsCode());
                binding.nmsName.setText(analysis.getNmsName());
            } else {
                binding.nmsTitle.setVisibility(View.GONE);
                binding.nmsCode.setVisibility(View.GONE);
                binding.nmsName.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(analysis.getAlternativeRusName())) {
                SnackbarUtils.setText(binding.alternativeRusName, analysis.getAlternativeRusName());
            } else {
                binding.alternativeRusNameTitle.setVisibility(View.GONE);
                binding.alternativeRusName.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(analysis.getForeignName())) {
                SnackbarUtils.setText(binding.foreignName, analysis.getForeignName());
            } else {
                binding.foreignNameTitle.setVisibility(View.GONE);
                binding.foreignName.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(analysis.getMethodFormat())) {
                binding.methodFormat.setText(analysis.getMethodFormat());
            } else {
                binding.methodFormatTitle.setVisibility(View.GONE);
                binding.methodFormat.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(analysis.getResultFormats())) {
                binding.resultFormats.setText(analysis.getResultFormats());
            } else {
                binding.resultFormatsTitle.setVisibility(View.GONE);
                binding.resultFormats.setVisibility(View.GONE);
            }
            if (StringUtils.isNotBlank(analysis.getServiceType())) {
                binding.serviceType.setText(analysis.getServiceType());
            } else {
                binding.serviceTypeTitle.setVisibility(View.GONE);
                binding.serviceType.setVisibility(View.GONE);
            }
        } else {
            // getActivity() is null once the fragment is detached, so the call is skipped. The
            // cast requires the host to be an AnalysisContainerActivity, or it throws
            // ClassCastException.
            if (getActivity() != null) {
                ((AnalysisContainerActivity)getActivity()).hideMainInfo();
            }
        }
    }

    /**
     * getArguments() must hold the bundle from newInstance; the repository gets the application
     * context derived from this fragment's context.
     */
    public AnalysisPresenter2 createPresenter() {
        return new AnalysisPresenter2(
                getArguments().getInt("KEY_ANALYSIS_ID"),
                new AnalysisRepository(ApplicationContextProvider.getApplicationContext(getContext())));
    }

    /**
     * True when any of the three checked fields is non-blank; the other fields never count,
     * however much text they have.
     */
    private boolean hasAnyText(Analysis item) {
        return StringUtils.isNotBlank(item.getBiomaterial()) || StringUtils.isNotBlank(item.getAlternativeRusName()) || StringUtils.isNotBlank(item.getForeignName());
    }
}
