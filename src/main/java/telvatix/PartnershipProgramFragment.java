/*
 * Detail screen for one partnership program and the user's membership contract. Both arrive as
 * arguments from newInstance and are handed to the presenter in createPresenter. The presenter
 * drives the screen through the view callbacks: showProgramWithContract fills images, texts, the
 * clinic list and the request controls, and the open methods launch other activities. Those
 * launches use the host activity's startActivityForResult, and the request-code fields route
 * returned results in onActivityResult back to presenter calls. A collapsing app bar fades the
 * toolbar title in and out.
 */
package telvatix;

import android.app.Activity;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;

import app.core.AnimationUtils;
import app.core.CollectionUtils;
import app.core.StringUtils;
import app.core.ViewUtils;
import app.core.WebViewUtils;

import app.views.PartnershipProgramDetailsView;

import app.databinding.SubscriptionDetailsBinding;

import app.base.PresenterFragment;

import dialogs.InsuranceOptionInfoDialog;

import partnership.PartnershipProgramDetailsPresenter;

import listeners.AppBarStateChangeListener;
import listeners.SimpleClickListener;

import ui.adapters.ClinicAddressAdapter;

import base.BaseHolderAdapter;

import java.util.ArrayList;
import java.util.List;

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

public class PartnershipProgramFragment extends PresenterFragment implements PartnershipProgramDetailsView {

  /**
   * Package-visible so PartnershipProgramBinder can store the presenter it obtained from
   * createPresenter.
   */
  PartnershipProgramDetailsPresenter presenter;
  /**
   * Request codes are private final ints with literal values, which makes them constant
   * expressions usable as case labels in onActivityResult; dropping final or computing them would
   * stop the switch from compiling.
   */
  private final int sendRequestCode = 5426;
  private final int documentUploadCode = 2505;
  private final int resultRefreshCode = 5541;
  private final int termsRequestCode = 6652;
  private SubscriptionDetailsBinding binding;
  private ClinicAddressAdapter clinicAddressAdapter;
  /**
   * showProgramWithContract lists at most this many addresses inline, and a longer list adds a
   * view-all button. Example: 5 addresses give 3 rows plus a button counting all 5.
   */
  private final int maxVisibleAddresses = 3;

  private final View.OnClickListener primaryClickListener = v -> onPrimaryButtonClick(v);
  private final View.OnClickListener secondaryClickListener = v -> onSecondaryButtonClick(v);
  private final View.OnClickListener tertiaryClickListener = v -> onTertiaryButtonClick(v);
  /**
   * Bound to buttonTertiary, whose enabled state showProgramWithContract sets from the contract
   * status.
   */
  private final SimpleClickListener actionClickListener =
          new SimpleClickListener() {
            @Override
            public void onViewClick(View v) {
              presenter.onSendRequestClicked();
            }
          };
  /**
   * Only the fully collapsed and fully expanded states change the title; any other state leaves it
   * as it is. Fading out to INVISIBLE rather than GONE keeps the title's space in the toolbar
   * layout.
   */
  private final AppBarLayout.OnOffsetChangedListener offsetChangedListener =
      new AppBarStateChangeListener(true) {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
          if (state == AppBarStateChangeListener.State.COLLAPSED) {
            AnimationUtils.startFadeIn(
                AnimationUtils.AnimationParams.newBuilder()
                    .withView(binding.titleText)
                    .withVisibility(View.VISIBLE)
                    .build());
          } else if (state == AppBarStateChangeListener.State.UNCOLLAPSED) {
            AnimationUtils.startFadeOut(
                AnimationUtils.AnimationParams.newBuilder().withView(binding.titleText).withVisibility(View.INVISIBLE).build());
          }
        }
      };

  /**
   * Joins the view-all label, a space and a plural string, passing the size both as the plural
   * quantity and as the format argument. With 5 addresses, the form for 5 is picked and filled
   * with 5.
   */
  private String buildViewAllAddressesText(List<ClinicAddress> addresses) {
    StringBuilder viewAllAddressesText = new StringBuilder();
    viewAllAddressesText
        .append(getString(R.string.screen_partnership_program_clinics_addresses_title_view_all))
        .append(" ")
        .append(getPluralString(R.plurals.addresses, addresses.size(), addresses.size()));
    return viewAllAddressesText.toString();
  }

  /**
   * Reads the contract stored by newInstance; getArguments() is non-null only when the fragment
   * was built that way or had arguments set. The contract itself may be null, which
   * showProgramWithContract accepts.
   */
  private PartnershipProgramMembershipContract getMembershipContract() {
    Bundle arguments = getArguments();
    return arguments.getParcelable("KEY_MEMBERSHIP_CONTRACT");
  }

  private PartnershipProgram getPartnershipProgram() {
    Bundle arguments = getArguments();
    return arguments.getParcelable("KEY_PARTNERSHIP_PROGRAM");
  }

  /**
   * Hides or shows the whole footer, not just the button inside it.
   */
  private void setRequestButtonVisible(boolean visibility) {
    ViewUtils.setVisible(binding.footerLayout, visibility);
  }

  private void setupViews() {
    ToolbarSettings.newBuilder()
        .setToolbar((Toolbar) findView(R.id.toolbar))
        .setNavigationIconId(R.drawable.ic_arrow_back_white)
        .setup(getBaseActivity());
    binding.titleText.setText(getString(R.string.screen_partnership_program_title));
    binding.buttonPrimary.setOnClickListener(primaryClickListener);
    binding.detailText.setOnClickListener(secondaryClickListener);
    binding.buttonSecondary.setOnClickListener(tertiaryClickListener);
    binding.buttonTertiary.setOnClickListener(actionClickListener);
    // The status card shows no title button here.
    binding.partnershipStatusCard.setTitleVisible(false);
    // Added, not set, so every call to setupViews registers one more listener on the app bar.
    binding.appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
    // The adapter exists only after setupViews runs from onViewCreated; showProgramWithContract
    // writes into it, so that callback must not arrive earlier.
    clinicAddressAdapter = new ClinicAddressAdapter();
    BaseHolderAdapter.setup(
        binding.recyclerView,
        clinicAddressAdapter,
        new LinearLayoutManager(getContext()));
  }

  private void onPrimaryButtonClick(View view) {
    presenter.onPrimaryButtonClicked();
  }

  private void onSecondaryButtonClick(View view) {
    presenter.onContractStatusClicked();
  }

  private void onTertiaryButtonClick(View view) {
    presenter.onViewAllAddressesClicked();
  }

  public static PartnershipProgramFragment newInstance(
      PartnershipProgram program, PartnershipProgramMembershipContract contract) {
    Bundle args = new Bundle();
    args.putParcelable("KEY_PARTNERSHIP_PROGRAM", program);
    args.putParcelable("KEY_MEMBERSHIP_CONTRACT", contract);
    PartnershipProgramFragment fragment = new PartnershipProgramFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void showDisabledRequestMessage() {
    // Disables sending and shows the explanation in detailText, which is also clickable and routes
    // to onContractStatusClicked.
    binding.buttonTertiary.setEnabled(false);
    binding.detailText.setVisibility(View.VISIBLE);
    // The highlight span uses fixed indexes 61 to 78 into this literal. Any edit to the text must
    // move them, or the colour falls on other characters, or setSpan throws when the end exceeds
    // the length.
    final String messageText = "Вы пока не можете подать заявку. Пожалуйста, проверьте статус договора участия";
    final SpannableString spannableWithColor = new SpannableString(messageText);
    // подсвечиваем " договора участия"
    spannableWithColor.setSpan(
            new ForegroundColorSpan(getCompatColor(R.color.colorAccent)),
            61, 78, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    binding.detailText.setText(spannableWithColor);
  }

  @Override
  public void showProgramWithContract(
      PartnershipProgram program, PartnershipProgramMembershipContract contract) {
    // The program image loads unchanged; the partner logo below goes through a
    // CropCircleTransformation request option to be drawn as a circle.
    Glide.with(getContext()).load(program.getImageUrl()).into(binding.imageTopLeft);
    RequestOptions cropCircleTransformation =
        new RequestOptions()
            .transform(new CropCircleTransformation());
    Glide.with(getContext())
        .load(program.getPartner().getLogoUrl())
        .apply(cropCircleTransformation)
        .into(binding.imageCenter);
    binding.subtitleText.setText(program.getPartner().getName());
    binding.labelText.setText(program.getName());
    ViewUtils.setHtmlTextNoMovement(binding.notesHtml, program.getTeaser());
    binding.statusText.setText(program.getSpecializations());
    binding.valueText.setText(program.getLocation());
    ViewUtils.setHtmlTextNoMovement(binding.notesHtml, program.getTeaser());
    binding.priceText.setPrice(program.getReward());
    // The services block shows only for non-blank services text; otherwise the whole headerLayout
    // is removed from layout with GONE.
    if (StringUtils.isNotBlank(program.getServices())) {
      binding.headerLayout.setVisibility(View.VISIBLE);
      ViewUtils.setHtmlTextNoMovement(binding.footnoteHtml, program.getServices());
    } else {
      binding.headerLayout.setVisibility(View.GONE);
    }
    ViewUtils.setHtmlText(binding.descriptionHtml, program.getContacts());
    // The request footer is hidden once the program already has a request, and the status card is
    // bound to that request.
    setRequestButtonVisible(!program.hasRequest());
    binding.partnershipStatusCard.bindRequest(program.getPartnershipProgramRequest());
    List<ClinicAddress> addresses = program.getClinicAddresses();
    // When CollectionUtils.isNotEmpty reports no addresses, this block is skipped. The adapter
    // items and buttonSecondary then keep whatever an earlier call set.
    if (CollectionUtils.isNotEmpty(addresses)) {
      // ограничение на отображение первых трех адресов
      if (addresses.size() > maxVisibleAddresses) {
        // subList is a view over the program's list: with 5 addresses it shows indexes 0 to 2,
        // while the button text counts all 5.
        clinicAddressAdapter.setItems(program.getClinicAddresses().subList(0, maxVisibleAddresses));
        binding.buttonSecondary.setText(buildViewAllAddressesText(addresses));
        binding.buttonSecondary.setVisibility(View.VISIBLE);
      } else {
        clinicAddressAdapter.setItems(program.getClinicAddresses());
        binding.buttonSecondary.setVisibility(View.GONE);
      }
    }

    // Sending is enabled only for a non-null contract whose status code equals ACTIVE; a missing
    // contract or any other status disables it and shows the explanation. getStatus() is
    // dereferenced directly, so a non-null contract must carry a status.
    if (contract != null && contract.getStatus().getCode().equals(PartnershipProgramMembershipContractStatusCode.ACTIVE)) {
      binding.buttonTertiary.setEnabled(true);
      binding.detailText.setVisibility(View.GONE);
    } else {
      showDisabledRequestMessage();
    }
  }

  @Override
  public void showClinicAddresses(List<ClinicAddress> addresses) {
    // The cast requires the presenter to pass an ArrayList; any other List implementation throws
    // ClassCastException here.
    Intent intent =
        new SingleTopIntent(getContext(), PartnershipProgramClinicsAddressesActivity.class);
    intent.putParcelableArrayListExtra("KEY_ADDRESSES", (ArrayList<ClinicAddress>) addresses);
    startActivity(intent);
  }

  @Override
  public void showDialogRequestCreated(String title) {
    // Shows the dialog with the given text as its message, through this fragment's fragment
    // manager.
    InsuranceOptionInfoDialog.newInstance().setMessage(title).show(getFragmentManager());
  }

  @Override
  public void openScreenPartnershipProgramSendRequest(PartnershipProgram program) {
    Intent intent =
        new SingleTopIntent(getContext(), PartnershipProgramSendRequestActivity.class);
    intent.putExtra("KEY_PARTNERSHIP_PROGRAM", program);
    // The launch is skipped without notice when the fragment is detached or the activity is
    // finishing. It starts from the activity, so the result goes to the activity's
    // onActivityResult with the plain request code; this fragment sees it only if the activity
    // passes it on.
    if ((getActivity() != null) && (!getActivity().isFinishing())) {
      getActivity().startActivityForResult(intent, sendRequestCode);
    }
  }

  PartnershipProgramDetailsPresenter createPresenter() {
    // Casts the host activity to PartnershipProgramContainerActivity, so this fragment must be
    // hosted there or the cast throws. Arguments must be set as newInstance does.
    return new PartnershipProgramDetailsPresenter(
        getPartnershipProgram(),
        getMembershipContract(),
        (PartnershipProgramContainerActivity) getActivity());
  }

  @Override
  public void openScreenPartnershipProgramInfo(PartnershipProgram program) {
    // Opens the program description as page content with the news template, titled with the
    // program-info string.
    CommonWebViewActivity.startWithTitle(
            getContext(),
            program.getDescription(),
            WebViewUtils.newsTemplate,
            getString(R.string.screen_partnership_program_info_title));
  }

  @Override
  public void openScreenPartnershipProgramMembershipContractTerms() {
    SingleTopIntent intent =
        new SingleTopIntent(
            getContext(), PartnershipProgramMembershipContractTermsContainerActivity.class);
    if ((getActivity() != null) && (!getActivity().isFinishing())) {
      getActivity().startActivityForResult(intent, termsRequestCode);
    }
  }

  @Override
  public void openScreenPartnershipProgramMembershipContractInfo(boolean isDocumentLoaded) {
    Intent intent =
        new SingleTopIntent(
            getContext(), TelvaTixMembershipContractInfoContainerActivity.class);
    intent.putExtra("KEY_OPEN_DOCUMENT_UPLOADING", isDocumentLoaded);
    if ((getActivity() != null) && (!getActivity().isFinishing())) {
      getActivity().startActivityForResult(intent, documentUploadCode);
    }
  }

  @Override
  public void setResultOk(PartnershipProgramMembershipContract contract) {
    // Sets the result on the host activity without finishing it, returning the contract under the
    // same key this fragment's arguments use; does nothing when the activity is gone or finishing.
    if ((getActivity() != null) && (!getActivity().isFinishing())) {
      Intent intent = new Intent();
      intent.putExtra("KEY_MEMBERSHIP_CONTRACT", contract);
      getActivity().setResult(Activity.RESULT_OK, intent);
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.fragment_partnership_program, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after onCreateView has set binding, which setupViews uses throughout.
    setupViews();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only RESULT_OK results are acted on; cancels for every request code are dropped.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case sendRequestCode:
          // This branch and the terms branch read data without a null check, so those screens must
          // return an Intent along with RESULT_OK. Only the document-upload branch accepts a null
          // one.
          String message = data.getStringExtra("KEY_RESULT_MESSAGE");
          presenter.onRequestSent(message);
          presenter.reloadProgram();
          break;
        case documentUploadCode:
          if (data != null) {
            PartnershipProgramMembershipContract contract =
                data.getParcelableExtra("KEY_MEMBERSHIP_CONTRACT");
            presenter.onMembershipContractUpdated(contract);
          }
          break;
        case resultRefreshCode:
          presenter.refresh();
          break;
        case termsRequestCode:
          PartnershipProgramMembershipContract membershipContract =
              data.getParcelableExtra("KEY_MEMBERSHIP_CONTRACT");
          // Hands the contract returned by the terms screen to the presenter.
          presenter.onContractTermsAccepted(membershipContract);
          break;
      }
    }
  }
}
