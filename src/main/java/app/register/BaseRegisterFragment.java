/*
 * Abstract registration form that subclasses complete through getButtonTextResId and onSubmit. The
 * user picks a city through a search activity, a profession status through a selection dialog,
 * then a main and additional specializations through an item-select activity. Each pick resets the
 * fields below it, since specializations belong to the chosen status. Profession statuses and
 * errors arrive as EventBus events while the fragment is started. The selections are written to
 * the saved state and read back in a fixed order when the fragment is recreated. A subclass's
 * submit path can build its request with buildAccountDataRequest and move on with
 * openMainActivity.
 */
package app.register;

import app.core.AccountPreferences;
import app.core.CollectionUtils;
import app.core.DeepLinkRouter;
import app.core.InputValidator;
import app.core.NetworkChecker;
import app.core.SpecializationFormatter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.R;
import ru.torlenia.activities.AgreementActivity;
import ru.torlenia.activities.EmailConfirmActivity;
import ui.base.BaseFragment;
import ru.torlenia.fragments.MultipleSelectionDialog;
import ru.torlenia.models.AccountDataRequest;
import ru.torlenia.models.City;
import ru.torlenia.models.ProfessionStatus;
import ru.torlenia.models.Specialization;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.ErrorResponseEvent;
import ru.torlenia.network.events.ProfessionStatusResponseEvent;
import ru.torlenia.network.response.ProfessionStatusResponse;
import ru.torlenia.ui.activity.ItemSelectActivity;
import ru.torlenia.ui.activity.MainActivity;
import ru.torlenia.ui.activity.SearchCityActivity;
import ru.torlenia.views.ButtonTextInputLayout;

import app.ui.dialogs.NetworkUnavailableSheet;

public abstract class BaseRegisterFragment extends BaseFragment implements TextView.OnEditorActionListener {

    /**
     * Also the prefix of requestTag, so the specializations request is recognised by its tag in
     * ErrorResponseEvent.
     */
    public static final String TAG = "j";

    private static final String DIALOG_TAG_PROFESSIONS = "professions";
    /**
     * A saved-state key whose presence alone means the retry dialog was on screen when state was
     * saved.
     */
    private static final String DIALOG_ERROR_LOAD_PROFESSIONS = "state.dialog_error_load_prof";

    // Keys
    private static final String KEY_DYNAMIC_LINK = "KEY_DYNAMIC_LINK";

    // Requests
    private static final int REQUEST_MAIN_SPEC = 2479;
    /**
     * These codes only need to differ from each other; onActivityResult switches on them to route
     * the city and specialization results.
     */
    private static final int REQUEST_ADDITIONAL_SPECS = 3901;
    private static final int REQUEST_CITY = 4802;
    protected View formLayout;
    protected TextInputLayout firstNameLayout;
    protected TextInputLayout professionLayout;
    protected TextInputLayout mainSpecLayout;
    protected TextInputLayout additionalSpecLayout;
    protected TextInputLayout emailLayout;
    protected TextView welcomeInfo;
    private Button applyButton;
    private ButtonTextInputLayout cityField;
    private LinearLayout additionalContainer;

    private View loadingLayout;

    /**
     * Built on first need and then reused, so repeated load failures show the same dialog rather
     * than stacking new ones.
     */
    private Dialog errorDialog;

    /**
     * Sent with the specializations request and compared with each error's tag to tell failures of
     * that request from others.
     */
    private final String requestTag = TAG + "request_specializations";

    /**
     * Replaced with a new list, not cleared, whenever the profession or the main specialization
     * changes.
     */
    private List<Specialization> additionalSpecializations = new ArrayList<>();
    /**
     * Each status carries its own list of specializations; the whole list is also kept in the
     * saved state so it need not be fetched again.
     */
    private List<ProfessionStatus> professionStatuses = new ArrayList<>();
    private ProfessionStatus selectedStatus;
    private Specialization mainSpecialization;
    /**
     * Maps a status id to that status's specializations, filled by indexSpecializations; an id
     * with no entry gives null.
     */
    private HashMap<Integer, List<Specialization>> specializationsByStatus = new HashMap<>();

    /**
     * Takes the statuses from the response payload, which is cast to ProfessionStatusResponse, and
     * rebuilds the index so the pickers can use them.
     */
    @Subscribe
    public void onEvent(ProfessionStatusResponseEvent event) {
        Logger.d(TAG, event.getClass().getSimpleName() + " response: " + event.getResponse().toString());
        professionStatuses = ((ProfessionStatusResponse) event.getResponse().getData()).getProfessionStatuses();
        indexSpecializations();
    }

    @Subscribe
    public void onEvent(ErrorResponseEvent event) {
        // The loading view is hidden for every error, before the kind of message is chosen.
        hideLoading();
        Logger.d(TAG, event.getResponse().getMessage());

        // Errors tagged with requestTag get the blocking retry dialog. Every
        // other error is shown as a short toast.
        if (event.getRequestTag().equals(requestTag)) {
            showLoadError();
        } else {
            Toast.makeText(getActivity(), event.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private City getSelectedCity() {
        // setCity stores the City object as the edit text's tag, so this returns null until a city
        // has been chosen.
        return (City) cityField.getEditText().getTag();
    }

    /**
     * The main specialization goes first and is flagged with setMain(true) on the same object,
     * followed by the additional ones. It needs mainSpecialization set, which validateForm checks.
     */
    private List<Specialization> buildSpecializationList() {
        List<Specialization> selectedSpecializations = new ArrayList<>();

        mainSpecialization.setMain(true);
        selectedSpecializations.add(mainSpecialization);
        selectedSpecializations.addAll(additionalSpecializations);

        return selectedSpecializations;
    }

    /**
     * Turns ids returned by the item picker back into Specialization objects of the selected
     * status. The result follows the status's list order, not the pick order: with specializations
     * 1, 2, 3 and picked ids [3, 1], the result is [1, 3].
     */
    private List<Specialization> filterSpecializations(List<Integer> selectedItemIds) {
        int professionStatusId = selectedStatus.getId();
        List<Specialization> specializations = getSpecializationsFor(professionStatusId);

        return CollectionUtils.filter(specializations, specialization -> containsSpecialization(selectedItemIds, specialization));
    }

    private List<Specialization> getSpecializationsFor(int statusId) {
        return specializationsByStatus.get(statusId);
    }

    /**
     * put replaces the entry for an id already present; the map is not cleared first, so ids
     * missing from a later response keep their earlier lists.
     */
    private void indexSpecializations() {
        for (ProfessionStatus professionStatus : professionStatuses) {
            specializationsByStatus.put(professionStatus.getId(),
                    professionStatus.getSpecializations());
        }
    }

    private static boolean containsSpecialization(List<Integer> selectedItemIds, Specialization specialization) {
        return selectedItemIds.contains(specialization.getId());
    }

    /**
     * Open search city activity for result
     */
    private void openCitySearch(View clickView) {
        SearchCityActivity.startFromFragment(getContext(), this, REQUEST_CITY);
    }

    /**
     * The picker opens only on ACTION_UP, so one tap opens one picker instead of one per touch
     * event; returning false lets the EditText still handle the touch.
     */
    private boolean onProfessionTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showProfessionPicker();
        }
        return false;
    }

    private boolean onMainSpecTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            pickMainSpec();
        }
        return false;
    }

    private boolean onAdditionalSpecTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            pickAdditionalSpecs();
        }
        return false;
    }

    private void onApplyClicked(View v) {
        submitForm();
    }

    /**
     * Sends the same tagged request again, so another failure comes back to this dialog.
     */
    private void onRetryClicked(DialogInterface dialog, int which) {
        requestSpecializations();
        dialog.dismiss();
    }

    /**
     * Leaves the form through the activity's back handling.
     */
    private void onExitClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        getActivity().onBackPressed();
    }

    /**
     * Removes all whitespaces on edges from email input
     */
    private void trimEmail() {
        // Runs before validateForm, so both the email check and getEmailText see the trimmed
        // value.
        emailLayout.getEditText().setText(emailLayout.getEditText().getText().toString().trim());
    }

    /**
     * Set city to register form
     *
     * @param city city object
     */
    private void setCity(City city) {
        // A null city keeps whatever city was set before.
        if (city == null) {
            return;
        }

        EditText et = cityField.getEditText();
        et.setTag(city);
        et.setText(city.getTitle());
    }

    /**
     * The first string has the submit button's label inserted into it. The second is bold, and
     * tapping it opens AgreementActivity. LinkMovementMethod is needed for the ClickableSpan to
     * get the tap, and a layout without agreement_text is simply skipped.
     */
    private void setupAgreement(View v) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), AgreementActivity.class);
                startActivity(intent);
            }
        };

        String buttonText = getString(getButtonTextResId());
        SpannableString firstPart = new SpannableString(getString(R.string.fragment_base_register_agreement_text_1, buttonText));
        SpannableString secondPart = new SpannableString(getString(R.string.fragment_base_register_agreement_text_2));
        secondPart.setSpan(clickableSpan, 0, secondPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        secondPart.setSpan(new StyleSpan(Typeface.BOLD), 0, secondPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tvPolicy = v.findViewById(R.id.agreement_text);
        if (tvPolicy != null) {
            tvPolicy.setText(TextUtils.concat(firstPart, " ", secondPart));
            tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void showLoadError() {
        // Not cancelable, so the user must either retry or leave the screen.
        if (errorDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogStyle);
            builder.setTitle(R.string.dialog_specializations_load_error_title);
            builder.setMessage(R.string.dialog_specializations_load_error_message);
            builder.setPositiveButton(getString(R.string.common_retry), (dialog, which) -> onRetryClicked(dialog, which));
            builder.setNegativeButton(R.string.common_exit, (dialog, which) -> onExitClicked(dialog, which));
            builder.setCancelable(false);
            errorDialog = builder.create();
        }

        // A finishing activity gets no dialog shown on it.
        if (!getActivity().isFinishing()) {
            errorDialog.show();
        }
    }

    /**
     * Show profession spinner dialog
     */
    private void showProfessionPicker() {
        // The current status is preselected. The listener is set here, and onActivityCreated sets
        // it again on a dialog restored by tag.
        MultipleSelectionDialog dialog = MultipleSelectionDialog.newInstance(professionStatuses, selectedStatus);
        dialog.setSearchEnabled(false);
        dialog.setTitleId(R.string.dialog_title_select_proffession);
        dialog.setListener(professionSelectListener);
        dialog.show(getFragmentManager(), DIALOG_TAG_PROFESSIONS);
    }

    /**
     * Start activity for result for choosing additional specializations
     */
    private void pickAdditionalSpecs() {
        // Needs a selected status. The additional field is only made visible once a main
        // specialization is set, which in turn needs a status.
        int professionStatusId = selectedStatus.getId();
        List<Specialization> specializations = getSpecializationsFor(professionStatusId);
        // A copy, so taking out the main specialization (matched by equals) leaves the indexed
        // list unchanged and the main one cannot also be picked as additional.
        List<Specialization> betterSelection = new ArrayList<>(specializations);

        betterSelection.remove(mainSpecialization);

        ItemSelectActivity.ItemSelectBuilder builder = ItemSelectActivity
                .<Specialization>createBuilder(REQUEST_ADDITIONAL_SPECS,
                        betterSelection,
                        getString(R.string.profile_additional_specialization));

        if (CollectionUtils.isNotEmpty(additionalSpecializations)) {
            builder.setPreselectedItems(additionalSpecializations);
        }

        builder.setMultiselection(true);
        // Search in the picker is turned on only for statuses where isMedic() is true.
        builder.setSearchEnabled(selectedStatus.isMedic());
        builder.startForResultFromFragment(getContext(), this);
    }

    private void pickMainSpec() {
        int professionStatusId = selectedStatus.getId();
        List<Specialization> specializations = getSpecializationsFor(professionStatusId);

        ItemSelectActivity.ItemSelectBuilder builder = ItemSelectActivity
                .<Specialization>createBuilder(REQUEST_MAIN_SPEC,
                        specializations,
                        getString(R.string.profile_main_specialization));

        if (mainSpecialization != null) {
            builder.setPreselectedItem(mainSpecialization);
        }

        builder.setSearchEnabled(selectedStatus.isMedic());
        builder.startForResultFromFragment(getContext(), this);
    }

    /**
     * For an empty or null list the text is set to null, which clears the field.
     */
    private void updateAdditionalSpecsView() {
        String additionalSpecs = null;

        if (additionalSpecializations != null && !additionalSpecializations.isEmpty()) {
            additionalSpecs = SpecializationFormatter.joinSpecializationTitles(additionalSpecializations);
        }

        additionalSpecLayout.getEditText().setText(additionalSpecs);
    }

    /**
     * A new main specialization throws away the additional picks. The additional field is shown
     * only when a main specialization is set and the status allows several specializations.
     */
    private void updateMainSpecView() {
        additionalSpecializations = new ArrayList<>();
        additionalSpecLayout.getEditText().setText("");

        if (mainSpecialization != null) {
            mainSpecLayout.getEditText().setText(mainSpecialization.getTitle());

            if (selectedStatus.hasMultipleSpecializations()) {
                additionalSpecLayout.setVisibility(View.VISIBLE);
            } else {
                additionalSpecLayout.setVisibility(View.GONE);
            }

        } else {
            additionalSpecLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Changing the profession clears both specialization picks and hides the additional field. The
     * main field is shown only while a status is selected.
     */
    private void updateProfessionView() {
        additionalSpecializations = new ArrayList<>();
        mainSpecialization = null;
        mainSpecLayout.getEditText().setText("");
        additionalSpecLayout.getEditText().setText("");
        additionalSpecLayout.setVisibility(View.GONE);

        if (selectedStatus != null) {
            professionLayout.getEditText().setText(selectedStatus.getTitle());
            mainSpecLayout.setVisibility(View.VISIBLE);
        } else {
            mainSpecLayout.setVisibility(View.GONE);
            professionLayout.getEditText().setText("");
        }
    }

    /**
     * Offline, only the network bottom sheet is shown and the form is neither trimmed nor checked.
     */
    private void submitForm() {
        Context context = getContext();
        if (new NetworkChecker(context).isNetworkAvailable()) {
            trimEmail();
            if (validateForm()) {
                try {
                    // An exception thrown by a subclass's onSubmit is printed and does not leave
                    // this method.
                    onSubmit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            NetworkUnavailableSheet bottomSheetFragment = new NetworkUnavailableSheet();
            bottomSheetFragment.show(getActivity().getSupportFragmentManager(), "NetworkNotAvailableFragment");
        }
    }

    protected abstract int getButtonTextResId();

    protected abstract void onSubmit();

    /**
     * Every field is checked instead of stopping at the first failure, so all errors show at once,
     * and setError(null) clears errors from earlier attempts.
     */
    protected boolean validateForm() {
        boolean isValid = true;

        City city = getSelectedCity();
        if (city == null) {
            cityField.setError(getString(R.string.error_city_not_selected));
            isValid = false;
        } else {
            cityField.setError(null);
        }

        if (TextUtils.isEmpty(firstNameLayout.getEditText().getText())) {
            firstNameLayout.setError(getString(R.string.error_field_not_filled));
            isValid = false;
        } else {
            firstNameLayout.setError(null);
        }

        if (selectedStatus == null) {
            professionLayout.setError(getString(R.string.error_field_not_filled));
            isValid = false;
        } else {
            professionLayout.setError(null);
        }

        if (mainSpecialization == null) {
            mainSpecLayout.setError(getString(R.string.error_field_not_filled));
            isValid = false;
        } else {
            mainSpecLayout.setError(null);
        }

        String email = emailLayout.getEditText().getText().toString();
        if (!InputValidator.isValidEmail(email)) {
            emailLayout.setError(getString(R.string.error_email_incorrect));
            isValid = false;
        } else {
            emailLayout.setError(null);
        }

        return isValid;
    }

    /**
     * A hook for subclasses to add their own views to the form; the default null adds nothing.
     */
    protected View createAdditionalView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Starts main activity after success register
     */
    protected void openMainActivity(boolean isEmailConfirmationRequired) {
        // The deep link comes from the fragment arguments under KEY_DYNAMIC_LINK and stays null
        // when there are no arguments.
        Uri deepLink = null;
        if (getArguments() != null)
            deepLink = getArguments().getParcelable(KEY_DYNAMIC_LINK);

        // The intents are added in order: the deep-link intent first, then the email confirmation
        // intent when it is required.
        List<Intent> extraIntents = new ArrayList<>();

        Intent deepLinkIntent = DeepLinkRouter.buildIntent(getContext(), deepLink);
        extraIntents.add(deepLinkIntent);

        if (isEmailConfirmationRequired) {
            String email = AccountPreferences.getInstance().getAccountEmail();
            EmailConfirmActivity.ConfirmMode confirmMode = EmailConfirmActivity.ConfirmMode.CONFIRM;
            Intent emailConfirmationIntent = EmailConfirmActivity.createIntent(getActivity(), email, confirmMode);
            extraIntents.add(emailConfirmationIntent);
        }

        // The registration activity is finished after MainActivity is started with the extra
        // intents.
        MainActivity.startWithStack(getContext(), extraIntents);
        getActivity().finish();
    }

    /**
     * The outcome arrives as EventBus events handled by the onEvent methods, so it only reaches
     * this fragment while it is started.
     */
    protected void requestSpecializations() {
        MedApiClient.getInstance().getSpecializations(requestTag);
    }

    /**
     * Shows the overlay and sets its text to the given message.
     */
    protected void showLoading(String message) {
        loadingLayout.setVisibility(View.VISIBLE);
        ((TextView) loadingLayout.findViewById(R.id.loading_layout_tv_text)).setText(message);
    }

    protected void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * The restore order matters. updateProfessionView clears the main and additional picks, and
     * updateMainSpecView clears the additional ones, so each level is restored only after the
     * level above it. Restoring in any other order would wipe values that were just read back.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("state.selectedProfessionStatus")) {
                selectedStatus = (ProfessionStatus) savedInstanceState.getSerializable("state.selectedProfessionStatus");
            } else {
                selectedStatus = null;
            }
            updateProfessionView();

            if (savedInstanceState.containsKey("state.selectedMainSpecs")) {
                mainSpecialization = (Specialization) savedInstanceState.getSerializable("state.selectedMainSpecs");
            } else {
                mainSpecialization = null;
            }
            updateMainSpecView();

            if (savedInstanceState.containsKey("state.selectedAdditionalSpecializations")) {
                additionalSpecializations = (ArrayList<Specialization>) savedInstanceState.getSerializable("state.selectedAdditionalSpecializations");
            } else {
                additionalSpecializations = new ArrayList<>();
            }
            updateAdditionalSpecsView();

            // The index is rebuilt from the saved statuses, so the pickers work without a new
            // request.
            if (savedInstanceState.containsKey("state.spec_json")) {
                professionStatuses = (ArrayList<ProfessionStatus>) savedInstanceState.get("state.spec_json");
                indexSpecializations();
            }

            City city = savedInstanceState.getParcelable("state.city.tag");
            setCity(city);

            // A profession dialog recreated by the fragment manager is given this fragment's
            // listener again, so its picks update the form.
            MultipleSelectionDialog dialog = (MultipleSelectionDialog) getFragmentManager().findFragmentByTag(DIALOG_TAG_PROFESSIONS);
            if (dialog != null) {
                dialog.setListener(professionSelectListener);
            }

            // Shows the retry dialog again if it was on screen when state was saved.
            if (savedInstanceState.containsKey(DIALOG_ERROR_LOAD_PROFESSIONS)) {
                showLoadError();
            }

        }
    }

    /**
     * Only the first selected item becomes the status; an empty selection clears it, and either
     * way the specialization fields are reset.
     */
    private MultipleSelectionDialog.SelectionListener<ProfessionStatus> professionSelectListener = new MultipleSelectionDialog.SelectionListener<ProfessionStatus>() {
        @Override
        public void onItemsSelected(List<ProfessionStatus> selectedItems) {
            if (!selectedItems.isEmpty()) {
                selectedStatus = selectedItems.get(0);

            } else {
                selectedStatus = null;
            }
            updateProfessionView();

        }
    };

    /** The form and its subclasses receive the API's replies through the default EventBus while shown. */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregisters before the superclass stops, so no events are delivered after this point.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and the current picks stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            List<Integer> selectedItemIds;

            switch (requestCode) {
                case REQUEST_CITY:
                    City city = data.getParcelableExtra("RESULT_CITY");
                    setCity(city);
                    break;
                case REQUEST_MAIN_SPEC:
                    selectedItemIds = ItemSelectActivity.getResultItems(data);
                    if (CollectionUtils.isNotEmpty(selectedItemIds)) {
                        // The picker returns ids, and the first matching specialization of the
                        // current status becomes the main one.
                        mainSpecialization = filterSpecializations(selectedItemIds).get(0);
                    } else {
                        mainSpecialization = null;
                    }
                    updateMainSpecView();
                    break;
                case REQUEST_ADDITIONAL_SPECS:
                    selectedItemIds = ItemSelectActivity.getResultItems(data);
                    // The previous additional picks are replaced as a whole; an empty result
                    // clears them.
                    additionalSpecializations = filterSpecializations(selectedItemIds);
                    updateAdditionalSpecsView();
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_register_fragment, container, false);

        loadingLayout = view.findViewById(R.id.loading_layout);
        formLayout = view.findViewById(R.id.ll_register_form);

        firstNameLayout = view.findViewById(R.id.til_first_name);
        professionLayout = view.findViewById(R.id.til_profession);
        // Touch listeners on the edit texts open the pickers, so these fields work as buttons
        // instead of taking typed text.
        professionLayout.getEditText().setOnTouchListener(this::onProfessionTouch);
        emailLayout = view.findViewById(R.id.ti_email);

        cityField = view.findViewById(R.id.ti_city);
        cityField.setOnClickListener(cityClickListener);

        mainSpecLayout = view.findViewById(R.id.ti_main_spec);
        mainSpecLayout.getEditText().setOnTouchListener(this::onMainSpecTouch);

        additionalSpecLayout = view.findViewById(R.id.ti_additional_specializations);
        additionalSpecLayout.getEditText().setOnTouchListener(this::onAdditionalSpecTouch);

        welcomeInfo = view.findViewById(R.id.tv_welcome_info);
        additionalContainer = view.findViewById(R.id.ll_additional_container);

        // Subclasses get the container so they can inflate their views with the right layout
        // params.
        View additionalView = createAdditionalView(inflater, additionalContainer, savedInstanceState);
        if (additionalView != null) {
            additionalContainer.addView(additionalView);
        }

        applyButton = view.findViewById(R.id.btn_apply);
        applyButton.setOnClickListener(this::onApplyClicked);
        // The label comes from the subclass's resource id, the same one used in the agreement
        // text.
        applyButton.setText(getButtonTextResId());

        setupAgreement(view);

        return view;
    }

    /**
     * Set when the fragment object is constructed, so it already exists when onCreateView attaches
     * it to the city field.
     */
    private View.OnClickListener cityClickListener = this::openCitySearch;

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The Done action submits just like the apply button; returning true tells the editor the
        // action was handled.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitForm();
            return true;
        }

        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only non-null or non-empty values are saved; onActivityCreated treats a missing key as
        // null or an empty list.
        if (selectedStatus != null) {
            outState.putSerializable("state.selectedProfessionStatus", selectedStatus);
        }
        if (mainSpecialization != null) {
            outState.putSerializable("state.selectedMainSpecs", mainSpecialization);
        }
        if (!additionalSpecializations.isEmpty()) {
            outState.putSerializable("state.selectedAdditionalSpecializations", (ArrayList<Specialization>) additionalSpecializations);
        }
        if (!professionStatuses.isEmpty()) {
            outState.putSerializable("state.spec_json", (ArrayList<ProfessionStatus>) professionStatuses);
        }
        // Records the retry dialog only when it is actually showing.
        if (errorDialog != null && errorDialog.isShowing()) {
            outState.putBoolean(DIALOG_ERROR_LOAD_PROFESSIONS, true);
        }

        City city = getSelectedCity();
        if (city != null) {
            outState.putParcelable("state.city.tag", city);
        }

        super.onSaveInstanceState(outState);
    }

    // Firebase

    /**
     * Retrieves the push token and passes it to the given listener
     *
     * @param tokenTask listener that receives the token task
     */
    protected void registerDeviceToken(OnCompleteListener<String> tokenTask) {
        // Both listeners are added to the same token task: the caller's first, then
        // handleInstanceId, which stores the token.
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        final Task<String> task = firebaseMessaging.getToken();
        task.addOnCompleteListener(tokenTask)
                .addOnCompleteListener(task1 -> handleInstanceId(task1));
    }

    protected String getEmailText() {
        return emailLayout.getEditText().getText().toString();
    }

    /**
     * Saves the received push token to account preferences
     *
     * @param task completed token task
     */
    private static void handleInstanceId(Task<String> task) {
        // On success the token is stored in AccountPreferences; on failure only a warning with the
        // task's exception is logged.
        if (task.isSuccessful()) {
            String token = task.getResult();
            AccountPreferences.getInstance().setAccountFcmId(token);
        } else {
            Logger.log(Logger.WARN, TAG, "getInstanceId failed", task.getException());
        }
    }

    /**
     * Needs a city, a status and a main specialization to be set, which validateForm checks,
     * because each is read from here without a null check.
     */
    protected AccountDataRequest buildAccountDataRequest() {
        AccountDataRequest request = new AccountDataRequest();
        request.setFirstName(firstNameLayout.getEditText().getText().toString());
        request.setCityId(getSelectedCity().getId());
        request.setProfessionStatusId(selectedStatus.getId());
        request.setSpecializations(buildSpecializationList());

        return request;
    }

}
