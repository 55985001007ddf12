/*
 * Shows the signed-in account's profile and sends edit, email, phone, logout and removal actions
 * to a ProfilePresenter, which reports back through ProfileScreenView. showAccount fills the form
 * from one Account, and DeviceHelper decides whether the avatar and name go in the form's header
 * (tablet) or the toolbar header (phone). Phone change and profile edit start activities for
 * result with request codes 1962 and 1963, which onActivityResult maps back to presenter calls.
 * Between onResume and onPause, a local broadcast receiver passes email confirmations to the
 * presenter.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import ui.base.BaseFragment;
import app.core.AnalyticsHelper;
import app.core.CollectionUtils;
import app.core.DeviceHelper;
import app.core.LocalBroadcasts;
import app.core.FormatUtils;
import app.common.SnackbarUtils;
import app.core.SpecializationFormatter;
import app.common.StringUtils;
import app.core.AccountPreferences;
import app.databinding.FormBinding;
import app.databinding.ProfileBinding;
import app.presenters.ProfilePresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.jetbrains.annotations.NotNull;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import ru.torlenia.R;
import ru.torlenia.activities.EmailConfirmActivity;
import ru.torlenia.activities.EmailEditActivity;
import ru.torlenia.activities.InitActivity;
import ru.torlenia.models.Account;
import ru.torlenia.models.Gender;
import ru.torlenia.models.Grade;
import ru.torlenia.models.ProfessionStatus;
import ru.torlenia.models.Specialization;
import ru.torlenia.models.User;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.ui.activity.ChangePhoneActivity;
import ru.torlenia.ui.activity.ProfileEditActivity;
import com.amulyakhare.textdrawable.TextDrawable;

import ui.profile.ProfileScreenView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ProfileFragment extends BaseFragment implements ProfileScreenView {
    /**
     * Assigned by ProfileFragmentPresenterFactory's binding, which creates the presenter through
     * createPresenter.
     */
    public ProfilePresenter presenter;
    /**
     * Created in onCreate, before setupViews, showName and loadAvatar read it.
     */
    private DeviceHelper accountHelper;
    private ProfileBinding binding;
    /**
     * The profileForm sub-binding, taken from binding in onCreateView. Almost every show method
     * writes into it.
     */
    private FormBinding contentBinding;

    /**
     * Only the action_email_confirmed action reaches the presenter. Intents with no action, or
     * with any other action, including update_user_data from the filter in onResume, fall through
     * with no effect.
     */
    private final BroadcastReceiver emailConfirmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action == null) {
                return;
            }

            if (action.equals("action_email_confirmed")) {
                presenter.onEmailConfirmed();
            }
        }
    };

    private final View.OnClickListener confirmEmailClickListener = view -> onConfirmEmailClicked(view);
    private final View.OnClickListener changeEmailClickListener = view -> onChangeEmailClicked(view);
    private final View.OnClickListener changePhoneClickListener = view -> onChangePhoneClicked(view);

    /**
     * Joins the extra specialization titles into label1 and shows the third row. If the list is
     * null or empty, as judged by CollectionUtils.isNotEmpty, the row is hidden.
     */
    private void showSpecializations(User user) {

        List<Specialization> specializations = user.getAdditionalSpecializations();

        if (CollectionUtils.isNotEmpty(specializations)) {

            contentBinding.label1.setText(SpecializationFormatter.joinSpecializationTitles(specializations));
            contentBinding.thirdRowLayout.setVisibility(View.VISIBLE);

        } else {
            contentBinding.thirdRowLayout.setVisibility(View.GONE);
        }
    }

    private void loadAvatar(User user) {

        // Letter avatar is shown as placeholder and on load error
        TextDrawable placeholder = SnackbarUtils.createLetterAvatar(user.getFirstName(),
                getColor(R.color.main_color_1),
                getColor(R.color.background_handbook));

        // The same letter drawable is used as the placeholder and as the error image.
        // DiskCacheStrategy.NONE keeps this load out of Glide's disk cache, and the image is
        // cropped to a circle.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new CropCircleTransformation());

        ImageView imageView;

        // Tablets use the avatar in the form's included header, which setupViews shows only on
        // tablets. Phones use the one in the toolbar header.
        if (accountHelper.isTablet()) {
            imageView = contentBinding.includedBinding.avatar;
        } else {
            imageView = binding.toolbarBinding.headerBinding.avatar;
        }

        Glide.with(imageView)
                .load(user.getThumbnailUrl())
                .apply(options)
                .into(imageView);
    }


    /**
     * A null city leaves label2 as it was.
     */
    private void showCity(User user) {

        if (user.getCity() != null) {
            contentBinding.label2.setText(user.getCity().getTitle());
        }
    }

    private void onConfirmEmailClicked(View view) {
        presenter.confirmEmail();
    }

    private void onChangeEmailClicked(View view) {
        presenter.changeEmail();
    }

    private void onChangePhoneClicked(View view) {
        presenter.changePhone();
    }

    /**
     * Handles three states. With an empty or null email, label3 shows not-specified in the warning
     * colour, the status line and confirm button are hidden, and the first button offers input.
     * With a confirmed email, the ok icon shows and the confirm button is hidden. With an
     * unconfirmed email, the alert icon shows, the status is in the warning colour and the confirm
     * button appears.
     */
    private void showEmail(Account account) {

        if (!TextUtils.isEmpty(account.getEmail())) {

            contentBinding.label3.setText(account.getEmail());
            contentBinding.label3.setTextColor(
                    ContextCompat.getColor(getContext(), R.color.on_surface_1));

            if (account.isEmailConfirmed()) {

                contentBinding.label4.setText(R.string.email_status_confirmed);
                contentBinding.label3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_ok, 0);
                contentBinding.label4.setTextColor(ContextCompat.getColor(getContext(), R.color.on_surface_2));
                contentBinding.secondButton.setVisibility(View.GONE);

            } else {

                contentBinding.label4.setText(R.string.email_status_not_confirmed);
                contentBinding.label3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_alert, 0);
                contentBinding.label4.setTextColor(ContextCompat.getColor(getContext(), R.color.warning));
                contentBinding.secondButton.setText(R.string.email_action_confirm);
                contentBinding.secondButton.setVisibility(View.VISIBLE);
            }

            // Only the label changes; the first button's listener always calls
            // presenter.changeEmail, and openEmailEdit picks the mode.
            contentBinding.firstButton.setText(R.string.email_action_change);
            contentBinding.label4.setVisibility(View.VISIBLE);

        } else {

            contentBinding.label3.setText(R.string.email_status_not_specified);
            contentBinding.label3.setTextColor(
                    ContextCompat.getColor(getContext(), R.color.warning));

            contentBinding.label3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_alert, 0);
            contentBinding.label4.setVisibility(View.GONE);
            contentBinding.firstButton.setText(R.string.email_action_input);
            contentBinding.secondButton.setVisibility(View.GONE);
        }
    }

    private void showGender(User user) {
        // Gender.getById(...) must return a non-null value for the stored id, since its title is
        // read at once.
        contentBinding.label5.setText(Gender.getById(user.getGender()).getTitle());
    }

    private void showGrade(User user) {
        // Same rule as showGender: Grade.getById(...) must not return null.
        contentBinding.label6.setText(Grade.getById(user.getGrade()).getTitle());
    }

    /**
     * A null main specialization leaves label7 unchanged.
     */
    private void showMainSpecialization(User user) {

        Specialization mainSpecialization = user.getMainSpecialization();

        if (mainSpecialization != null) {
            contentBinding.label7.setText(mainSpecialization.getTitle());
        }
    }

    private void showName(User user) {

        // Each whitespace becomes a line break, so a two-word full name shows first and last name
        // on separate lines.
        String name = FormatUtils.replaceWhitespace(user.getFullName(), "\n");

        if (accountHelper.isTablet()) {
            contentBinding.includedBinding.name.setText(name);
        } else {
            binding.toolbarBinding.headerBinding.name.setText(name);
        }
    }

    /**
     * StringUtils.hasText decides between the formatted number with a change action and a muted
     * not-specified text with a specify action.
     */
    private void showPhone(Account account) {

        if (StringUtils.hasText(account.getPhone())) {

            contentBinding.label8.setText(account.getPhoneUiFormatted());
            contentBinding.label8.setTextColor(getColor(R.color.on_surface_1));
            contentBinding.thirdButton.setText(R.string.profile_layout_title_change_phone);

        } else {

            contentBinding.label8.setText(R.string.common_not_specified);
            contentBinding.label8.setTextColor(getColor(R.color.on_surface_3));
            contentBinding.thirdButton.setText(R.string.common_specify);
        }
    }

    /**
     * The second row is visible only for a status with an academic degree. A null status leaves
     * the row and label9 as they were.
     */
    private void showProfession(User user) {

        ProfessionStatus professionStatus = user.getProfessionStatus();

        if (professionStatus != null) {

            if (professionStatus.hasAcademicDegree()) {
                contentBinding.secondRowLayout.setVisibility(View.VISIBLE);
            } else {
                contentBinding.secondRowLayout.setVisibility(View.GONE);
            }

            contentBinding.label9.setText(professionStatus.getTitle());
        }
    }

    private void showYearOfBirth(User user) {

        int year = user.getYearOfBirth();
        // Any value of 0 or less counts as missing; for example, 0 shows common_not_specified and
        // 1985 shows 1985.
        contentBinding.label11.setText(year > 0 ? String.valueOf(year) : getString(R.string.common_not_specified));
    }

    /**
     * setHasOptionsMenu(true) is needed for onCreateOptionsMenu and onOptionsItemSelected to be
     * called. The form's header is shown only on tablets, matching where showName and loadAvatar
     * write, and the app bar's elevation is set to 0.
     */
    private void setupViews() {

        setHasOptionsMenu(true);
        getActivity().setTitle(R.string.title_profile);

        contentBinding.secondButton.setOnClickListener(confirmEmailClickListener);
        contentBinding.firstButton.setOnClickListener(changeEmailClickListener);
        contentBinding.thirdButton.setOnClickListener(changePhoneClickListener);


        SnackbarUtils.setVisible(contentBinding.includedBinding.getRoot(),
                accountHelper.isTablet());

        androidx.core.view.ViewCompat.setElevation(getAppBar(), 0);
    }

    private void onRemovalConfirmed(DialogInterface dialog, int which) {
        presenter.removeAccount();
    }

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    /**
     * The dialog cannot be cancelled by tapping outside or pressing back, so only a button closes
     * it. Confirm calls presenter.removeAccount; cancel does nothing more.
     */
    @Override
    public void confirmAccountRemoval() {

        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.fragment_profile_removal_message)
                .setPositiveButton(R.string.common_confirm,
                        (dialog, which) -> onRemovalConfirmed(dialog, which))
                .setNegativeButton(R.string.common_cancel, null)
                .setCancelable(false)
                .show();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing InitActivity in the task.
     * The current activity is then finished explicitly; this needs an attached activity.
     */
    @Override
    public void openLoginScreen() {
        Intent intent = new Intent(getActivity(), InitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Request code 1962 must match the check in onActivityResult. SINGLE_TOP reuses the activity
     * if it is already on top.
     */
    @Override
    public void openChangePhone(String phone) {

        Intent intent = new Intent(getContext(), ChangePhoneActivity.class);
        intent.putExtra("KEY_CURRENT_PHONE_FORMATTED", phone);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, 1962);
    }

    @Override
    public void trackMenuUpdate() {
        // A local broadcast with this action lets the main menu refresh itself.
        LocalBroadcasts.send("main_menu.action.update");
    }

    @Override
    public void openProfileEdit() {
        // Request code 1963 ties the result to presenter.onProfileEdited in onActivityResult.
        startActivityForResult(new Intent(getActivity(), ProfileEditActivity.class), 1963);
        AnalyticsHelper.getInstance().logEvent("profile_edit_open");
    }

    /**
     * account.getUser() must be non-null. Each helper writes its own views, so a null city,
     * specialization or profession leaves those views as they were and does not affect the others.
     */
    @Override
    public void showAccount(Account account) {

        User user = account.getUser();

        showProfession(user);
        showMainSpecialization(user);
        showSpecializations(user);
        showGender(user);
        showGrade(user);
        showName(user);
        showYearOfBirth(user);
        showCity(user);
        loadAvatar(user);
        showEmail(account);
        showPhone(account);
    }

    @Override
    public void openEmailConfirm(String email) {
        EmailConfirmActivity.start(getActivity(), email, EmailConfirmActivity.ConfirmMode.CONFIRM);
    }

    public ProfilePresenter createPresenter() {
        return new ProfilePresenter(MedApiClient.getInstance(),
                AccountPreferences.getInstance());
    }

    /**
     * The tag id is ignored; every update shows the same success message.
     */
    @Override
    public void showUpdateSuccess(int updatedFieldTagId) {
        showSuccessMessage(R.string.fragment_profile_success_update_message);
    }

    /**
     * Only RESULT_OK is handled. For 1962, the KEY_PHONE_NUMBER extra is read from data, so data
     * must be non-null. For 1963, the presenter is told the profile was edited.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 1962) {
                presenter.onPhoneChanged(data.getStringExtra("KEY_PHONE_NUMBER"));
            }

            if (requestCode == 1963) {
                presenter.onProfileEdited();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onCreateView and onViewCreated use it.
        accountHelper = new DeviceHelper(getContext());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_profile, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Uses the fragment's own getLayoutInflater() instead of the inflater parameter.
        // attachToParent is false because the fragment system attaches the root.
        binding = ProfileBinding.inflateView(getLayoutInflater(), container, false);
        contentBinding = binding.profileForm;
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true so the event stops there; other ids go to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_edit) {
            presenter.editProfile();
            return true;
        }

        if (id == R.id.action_exit) {
            presenter.logout();
            return true;
        }

        if (id == R.id.action_remove) {
            presenter.requestRemoval();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the receiver is active only while the
        // fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(emailConfirmReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registers for two actions, but the receiver passes on only action_email_confirmed.
        IntentFilter intentFilter = new IntentFilter("action_email_confirmed");
        intentFilter.addAction("update_user_data");

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(emailConfirmReceiver,
                intentFilter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void openEmailEdit(String email) {

        // An empty or null email opens the editor in INPUT mode; otherwise it opens in CHANGE
        // mode. The email itself is not passed to the activity.
        if (TextUtils.isEmpty(email)) {
            EmailEditActivity.start(getActivity(), EmailEditActivity.EditMode.INPUT);
        } else {
            EmailEditActivity.start(getActivity(), EmailEditActivity.EditMode.CHANGE);
        }
    }
}
