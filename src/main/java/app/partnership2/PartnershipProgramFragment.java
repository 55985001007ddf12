/*
 * Shows one partnership program with the user's membership contract status and lets the user send
 * a participation request. newInstance packs the program and contract into arguments, and
 * providePresenter reads them back and hands them, with the host activity, to
 * PartnershipProgramPresenter. The presenter drives the screen through the PartnershipProgramView
 * methods, chiefly showPartnershipProgram, and opens further screens. Taps and the results of
 * those screens flow back to it through the listeners and onActivityResult. showPartnershipProgram
 * enables sendRequestButton only for an ACTIVE contract status.
 */
package app.partnership2;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import ui.profile.PartnershipProgramView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;

import app.databinding.FragmentPartnershipProgramBinding;

import java.util.ArrayList;
import java.util.List;

import app.listeners.AppBarStateChangeListener;
import app.listeners.SingleClickListener;

import ui.base.BaseFragment;

import app.dialogs.MessageDialog;

import app.adapters.ClinicAddressAdapter;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import ru.torlenia.R;
import ru.torlenia.SingleTopIntent;
import ru.torlenia.activities.CommonWebViewActivity;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.telvatix.ClinicAddress;
import ru.torlenia.models.telvatix.PartnershipProgram;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContractStatusCode;
import ru.torlenia.ui.activity.PartnershipProgramMembershipContractTermsContainerActivity;
import ru.torlenia.ui.activity.TelvaTixMembershipContractInfoContainerActivity;
import ru.torlenia.ui.activity.telvatix.PartnershipProgramClinicsAddressesActivity;
import ru.torlenia.ui.activity.telvatix.PartnershipProgramContainerActivity;
import ru.torlenia.ui.activity.telvatix.PartnershipProgramSendRequestActivity;

import app.core.AnimationUtils;
import app.core.CollectionUtils;
import app.common.SnackbarUtils;
import app.common.StringUtils;
import app.core.WebViewUtils;

import recycler.RecyclerSetup;

import app.presenters.PartnershipProgramPresenter;

public class PartnershipProgramFragment extends BaseFragment implements PartnershipProgramView {

    /**
     * Filled by the binding in FiltersPresenterProvider, which is why the field is not private;
     * every click handler and onActivityResult call it.
     */
    PartnershipProgramPresenter presenter;

    private FragmentPartnershipProgramBinding binding;
    /**
     * Created in setupViews and filled by showPartnershipProgram, so the view must be set up
     * before the presenter pushes data.
     */
    private ClinicAddressAdapter clinicAddressAdapter;

    /**
     * The four request codes must differ from one another so the switch in onActivityResult can
     * route each result to the right presenter call.
     */
    private final int sendRequestCode = 5426;
    private final int membershipInfoRequestCode = 2505;
    private final int refreshRequestCode = 5541;
    private final int termsRequestCode = 6652;
    /**
     * Upper bound on the addresses listed inline; longer lists show a view-all button instead of
     * the rest.
     */
    private final int maxVisibleAddresses = 3;

    private View.OnClickListener onFirstActionClickListener = view -> onFirstActionClicked(view);
    private View.OnClickListener onSecondActionClickListener = view -> onSecondActionClicked(view);
    private View.OnClickListener onThirdActionClickListener = view -> onThirdActionClicked(view);
    /**
     * Attached to sendRequestButton in setupViews; it passes the tap to
     * presenter.onSendRequestClicked.
     */
    private SingleClickListener onRetryClickListener = new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            presenter.onSendRequestClicked();
        }
    };

    /**
     * Fades the toolbar title in when the app bar reaches COLLAPSED and out when it reaches
     * UNCOLLAPSED; states other than these two leave the title as is. The values 0 and 4 are those
     * of View.VISIBLE and View.INVISIBLE.
     */
    private AppBarLayout.OnOffsetChangedListener appBarStateListener = new AppBarStateChangeListener(true) {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
            if (state == AppBarStateChangeListener.State.COLLAPSED) {
                AnimationUtils.AnimationParams animatorOptions =
                        AnimationUtils.AnimationParams.newBuilder().withView(binding.toolbarTitle).withVisibility(0).build();
                AnimationUtils.startFadeIn(animatorOptions);
            } else if (state == AppBarStateChangeListener.State.UNCOLLAPSED) {
                AnimationUtils.AnimationParams options =
                        AnimationUtils.AnimationParams.newBuilder().withView(binding.toolbarTitle).withVisibility(4).build();
                AnimationUtils.startFadeOut(options);
            }
        }
    };

    private void setupViews() {
        ToolbarSettings.newBuilder()
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setup(getAppCompatActivity());
        binding.toolbarTitle.setText(getString(R.string.screen_partnership_program_title));
        binding.aboutProgramButton.setOnClickListener(onFirstActionClickListener);
        binding.contractStatusHint.setOnClickListener(onSecondActionClickListener);
        binding.viewAllAddressesButton.setOnClickListener(onThirdActionClickListener);
        binding.sendRequestButton.setOnClickListener(onRetryClickListener);
        binding.requestStatusView.setExpanded(false);
        binding.appBarLayout.e(appBarStateListener);
        // The adapter must exist before showPartnershipProgram calls setItems on it.
        clinicAddressAdapter = new ClinicAddressAdapter();
        RecyclerSetup.setup(binding.addressesRecyclerView, clinicAddressAdapter,
                new LinearLayoutManager(getContext()));
    }

    private void onFirstActionClicked(View view) {
        presenter.onAboutProgramClicked();
    }

    private void onSecondActionClicked(View view) {
        presenter.onContractStatusClicked();
    }

    private void onThirdActionClicked(View view) {
        presenter.onViewAllAddressesClicked();
    }

    public static PartnershipProgramFragment newInstance(PartnershipProgram program,
                                                         PartnershipProgramMembershipContract contract) {
        // These keys must match the ones read back in getPartnershipProgram and
        // getMembershipContract. The contract may be null, and showPartnershipProgram treats null
        // as not active.
        Bundle args = new Bundle();
        args.putParcelable("KEY_PARTNERSHIP_PROGRAM", program);
        args.putParcelable("KEY_MEMBERSHIP_CONTRACT", contract);
        PartnershipProgramFragment fragment = new PartnershipProgramFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs the arguments from newInstance and a host of type PartnershipProgramContainerActivity;
     * any other host makes the cast throw ClassCastException.
     */
    PartnershipProgramPresenter providePresenter() {
        return new PartnershipProgramPresenter(getPartnershipProgram(), getMembershipContract(),
                (PartnershipProgramContainerActivity) getActivity());
    }

    @Override
    public void showPartnershipProgram(PartnershipProgram program, PartnershipProgramMembershipContract membershipContract) {
        // The program image loads as is, while the partner logo below is cropped to a circle.
        Glide.with(getContext()).load(program.getImageUrl()).into(binding.programImage);
        RequestOptions cropOptions = new RequestOptions().transform(new CropCircleTransformation());
        Glide.with(getContext()).load(program.getPartner().getLogoUrl()).apply(cropOptions).into(binding.partnerLogo);
        binding.partnerName.setText(program.getPartner().getName());
        binding.programName.setText(program.getName());
        SnackbarUtils.setTextOrHide(binding.teaserText, program.getTeaser());
        binding.specializationsText.setText(program.getSpecializations());
        binding.locationText.setText(program.getLocation());
        SnackbarUtils.setTextOrHide(binding.teaserText, program.getTeaser());
        binding.rewardView.setReward(program.getReward());
        // Blank services hide the whole services layout, not just the text view.
        if (StringUtils.isNotBlank(program.getServices())) {
            binding.servicesLayout.setVisibility(View.VISIBLE);
            SnackbarUtils.setTextOrHide(binding.servicesText, program.getServices());
        } else {
            binding.servicesLayout.setVisibility(View.GONE);
        }
        SnackbarUtils.setLinkifiedText(binding.contactsText, program.getContacts());
        // The request button row is hidden once the program already has a request; the status view
        // below receives that request.
        setRequestButtonVisible(!program.hasRequest());
        binding.requestStatusView.setRequest(program.getPartnershipProgramRequest());
        List<ClinicAddress> addresses = program.getClinicAddresses();
        // When isNotEmpty is false, the adapter and the view-all button keep their previous state.
        // For example, 5 addresses fill the adapter with indexes 0 to 2 and label the button with
        // the view-all title plus the plural for 5; exactly 3 addresses show all three and hide
        // the button.
        if (CollectionUtils.isNotEmpty(addresses)) {
            if (addresses.size() > maxVisibleAddresses) {
                // subList is a view onto the program's list, not a copy.
                clinicAddressAdapter.setItems(program.getClinicAddresses().subList(0, maxVisibleAddresses));
                binding.viewAllAddressesButton.setText(buildViewAllAddressesTitle(addresses));
                binding.viewAllAddressesButton.setVisibility(View.VISIBLE);
            } else {
                clinicAddressAdapter.setItems(program.getClinicAddresses());
                binding.viewAllAddressesButton.setVisibility(View.GONE);
            }
        }
        // A null contract, or one whose status code is not ACTIVE, disables sending and shows the
        // tappable hint. When a contract is present, its getStatus() must not return null.
        if(membershipContract != null && membershipContract.getStatus()
                .getCode().equals(PartnershipProgramMembershipContractStatusCode.ACTIVE)) {
            binding.sendRequestButton.setEnabled(true);
            binding.contractStatusHint.setVisibility(View.GONE);
        } else {
            showRequestUnavailableMessage();
        }
    }

    /**
     * Joins the view-all label, a space and the quantity string. getQuantityString picks the
     * plural form for the count and also uses the count as the format argument.
     */
    private String buildViewAllAddressesTitle(List<ClinicAddress> addresses) {
        return new StringBuilder()
                .append(getString(R.string.screen_partnership_program_clinics_addresses_title_view_all))
                .append(" ")
                .append(getQuantityString(R.plurals.addresses, addresses.size(), addresses.size()))
                .toString();
    }

    @Override
    public void openProgramDescription(PartnershipProgram program) {
        // Shows the program description in the shared web view activity, wrapped in
        // WebViewUtils.defaultTemplate and titled with the program info string.
        CommonWebViewActivity.startWithTitle(getContext(), program.getDescription(),
                WebViewUtils.defaultTemplate, getString(R.string.screen_partnership_program_info_title));
    }

    @Override
    public void openClinicsAddresses(List<ClinicAddress> addresses) {
        Intent intent = new SingleTopIntent(getContext(), PartnershipProgramClinicsAddressesActivity.class);
        // The cast requires the given list to be an ArrayList at runtime, because Intent only
        // takes an ArrayList for parcelable list extras.
        intent.putParcelableArrayListExtra("KEY_ADDRESSES",
                (ArrayList<ClinicAddress>) addresses);
        startActivity(intent);
    }

    @Override
    public void openSendRequest(PartnershipProgram program) {
        Intent intent = new SingleTopIntent(getContext(), PartnershipProgramSendRequestActivity.class);
        intent.putExtra("KEY_PARTNERSHIP_PROGRAM", program);
        // Started from the activity, not the fragment, so the result goes to the activity's
        // onActivityResult with sendRequestCode; nothing starts while the activity is missing or
        // finishing.
        if(getActivity() != null && !getActivity().isFinishing()) {
            getActivity().startActivityForResult(intent, sendRequestCode);
        }
    }

    @Override
    public void openMembershipContractTerms() {
        Intent intent = new SingleTopIntent(getContext(),
                PartnershipProgramMembershipContractTermsContainerActivity.class);
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().startActivityForResult(intent, termsRequestCode);
        }
    }

    @Override
    public void openMembershipContractInfo(boolean openDocumentUploading) {
        Intent intent = new SingleTopIntent(getContext(),
                TelvaTixMembershipContractInfoContainerActivity.class);
        intent.putExtra("KEY_OPEN_DOCUMENT_UPLOADING",
                openDocumentUploading);
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().startActivityForResult(intent, membershipInfoRequestCode);
        }
    }

    @Override
    public void setMembershipContractResult(PartnershipProgramMembershipContract membershipContract) {
        // Sets RESULT_OK (-1) on the host activity, with the contract under
        // KEY_MEMBERSHIP_CONTRACT (the key newInstance uses), so the screen that opened it gets
        // the updated contract when the activity finishes.
        Intent intent = new Intent();
        intent.putExtra("KEY_MEMBERSHIP_CONTRACT", membershipContract);
        if(getActivity() != null && !getActivity().isFinishing()) {
            getActivity().setResult(-1, intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are routed; cancelled screens and unknown request codes do
        // nothing.
        if (resultCode == -1) {
            switch (requestCode) {
                case termsRequestCode:
                    // The contract comes back under the same key that newInstance and
                    // setMembershipContractResult use.
                    presenter.onTermsResult((PartnershipProgramMembershipContract) data
                            .getParcelableExtra("KEY_MEMBERSHIP_CONTRACT"));
                    break;
                case sendRequestCode:
                    presenter.onRequestSentMessage(data
                            .getStringExtra("KEY_RESULT_MESSAGE"));
                    presenter.onRequestSent();
                    break;
                case refreshRequestCode:
                    presenter.onRefreshRequested();
                    break;
                case membershipInfoRequestCode:
                    // A missing Intent means no contract update is passed on.
                    if (data != null) {
                        presenter.onMembershipContractUpdated((PartnershipProgramMembershipContract) data
                                .getParcelableExtra("KEY_MEMBERSHIP_CONTRACT"));
                    }
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the data binding that every other method here reads; onViewCreated then wires
        // it up.
        binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_partnership_program, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void showMessage(String text) {
        MessageDialog.newInstance().setMessage(text).show(getFragmentManager());
    }

    private void setRequestButtonVisible(boolean visible) {
        SnackbarUtils.setVisible(binding.requestButtonLayout, visible);
    }

    /**
     * Both getters read back what newInstance stored; a fragment built another way has no such
     * arguments.
     */
    private PartnershipProgram getPartnershipProgram() {
        return getArguments().getParcelable("KEY_PARTNERSHIP_PROGRAM");
    }

    private PartnershipProgramMembershipContract getMembershipContract() {
        return getArguments().getParcelable("KEY_MEMBERSHIP_CONTRACT");
    }

    /**
     * Disables sending and shows the contract hint, whose taps setupViews routes to
     * presenter.onContractStatusClicked. showPartnershipProgram calls this for a missing or
     * inactive contract.
     */
    private void showRequestUnavailableMessage() {
        binding.sendRequestButton.setEnabled(false);
        binding.contractStatusHint.setVisibility(View.VISIBLE);
        SpannableString spannable = new SpannableString("Вы пока не можете подать заявку. " +
                "Пожалуйста, проверьте статус договора участия");
        // Accent the part of the hint that names the membership contract
        spannable.setSpan(new ForegroundColorSpan(getColorCompat(R.color.colorAccent)), 61, 78,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.contractStatusHint.setText(spannable);
    }

}
