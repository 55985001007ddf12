/*
 * Shows the main details of one analysis. The analysis id is stored in the fragment arguments by
 * newInstance and read back in createPresenter, which builds a presenter over an
 * AnalysisRepository on the local database. The presenter then calls showAnalysisDetails, which
 * fills each labelled row or hides that row's title and value when the field is blank. When
 * biomaterial, alternative name and foreign name are all blank, nothing is filled and the host
 * AnalysisContainerActivity hides the whole block instead.
 */
package app.fragments;

import app.core.StringUtils;
import app.core.ViewUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.PresenterFragment;

import app.views.AnalysisView;

import app.databinding.FragmentAnalysesMainInfoBinding;

import app.database.AnalysesDb;

import repositories.AnalysisRepository;

import presenters.AnalysisMainInfoPresenter;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.models.analyses.Analysis;
import ru.torlenia.ui.activity.AnalysisContainerActivity;

public class AnalysisFragment extends PresenterFragment implements AnalysisView {
    public AnalysisMainInfoPresenter presenter;
    private FragmentAnalysesMainInfoBinding binding;

    /**
     * Only these three fields decide whether the block is drawn at all. NMS code, method, result
     * format and service type are filled only when at least one of these three is non-blank.
     */
    private boolean hasAnalysisDetails(Analysis analysis) {
        return StringUtils.isNotBlank(analysis.getBiomaterial()) ||
                StringUtils.isNotBlank(analysis.getAlternativeRusName()) ||
                StringUtils.isNotBlank(analysis.getForeignName());
    }

    public static AnalysisFragment newInstance(int analysisId) {
        Bundle args = new Bundle();
        args.putInt("KEY_ANALYSIS_ID", analysisId);

        AnalysisFragment fragment = new AnalysisFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void showAnalysisDetails(Analysis analysis) {
        // The root is made visible before the per-field checks. binding is set in onCreateView, so
        // this needs the fragment's view to exist.
        binding.containerRoot.setVisibility(View.VISIBLE);

        // For example, with a blank biomaterial and a foreign name "X", this test passes: the
        // biomaterial title and value go GONE and "X" is rendered as HTML into htvForeignName.
        // When all three fields are blank, the host activity is cast to AnalysisContainerActivity,
        // so any other host makes the cast fail. If the fragment is detached, nothing is done.
        if (hasAnalysisDetails(analysis)) {
            if (StringUtils.isNotBlank(analysis.getBiomaterial())) {
                binding.tvBiomaterial.setText(analysis.getBiomaterial());
            } else {
                binding.tvTitleBiomaterial.setVisibility(View.GONE);
                binding.tvBiomaterial.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(analysis.getNmsCode())) {
                binding.tvNmsCode.setText(analysis.getNmsCode());
                // The NMS name is shown and hidden together with the code, and its own blankness
                // is not checked.
                binding.tvNmsName.setText(analysis.getNmsName());
            } else {
                binding.tvTitleNmsCode.setVisibility(View.GONE);
                binding.tvNmsCode.setVisibility(View.GONE);
                binding.tvNmsName.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(analysis.getAlternativeRusName())) {
                ViewUtils.setHtmlTextNoMovement(binding.htvAlternativeName, analysis.getAlternativeRusName());
            } else {
                binding.tvTitleAlternativeName.setVisibility(View.GONE);
                binding.htvAlternativeName.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(analysis.getForeignName())) {
                ViewUtils.setHtmlTextNoMovement(binding.htvForeignName, analysis.getForeignName());
            } else {
                binding.tvTitleForeignName.setVisibility(View.GONE);
                binding.htvForeignName.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(analysis.getMethodFormat())) {
                binding.tvMethodFormat.setText(analysis.getMethodFormat());
            } else {
                binding.tvTitleMethodFormat.setVisibility(View.GONE);
                binding.tvMethodFormat.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(analysis.getResultFormats())) {
                binding.tvResultFormat.setText(analysis.getResultFormats());
            } else {
                binding.tvTitleResultFormat.setVisibility(View.GONE);
                binding.tvResultFormat.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(analysis.getServiceType())) {
                binding.tvServiceType.setText(analysis.getServiceType());
            } else {
                binding.tvTitleServiceType.setVisibility(View.GONE);
                binding.tvServiceType.setVisibility(View.GONE);
            }
        } else if (getActivity() != null) {
            ((AnalysisContainerActivity) getActivity()).hideMainInfo();
        }
    }

    @SuppressWarnings("unused")
    public AnalysisMainInfoPresenter createPresenter() {
        // The arguments must come from newInstance, because the id is read under the same key that
        // newInstance writes.
        return new AnalysisMainInfoPresenter(getArguments().getInt("KEY_ANALYSIS_ID"),
                new AnalysisRepository(AnalysesDb.getInstance(getContext())));
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentAnalysesMainInfoBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }
}
