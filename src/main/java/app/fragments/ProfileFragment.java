/*
 * Renders an Account and its User into the profile layout, and uses DeviceHelper to choose between
 * a tablet side panel and the phone toolbar for the name and the avatar. Buttons, options-menu
 * items and the removal dialog call the EmailConfirmationPresenter that ProfileFragmentBinder
 * injects. The presenter answers through the AccountView methods, which fill views or start other
 * activities. Results from the phone and profile-edit screens return through onActivityResult,
 * paired by request code. A local broadcast receiver, registered only while the fragment is
 * resumed, forwards email confirmations to the presenter.
 */
package app.fragments;

import app.core.AccountPreferences;
import app.core.AnalyticsHelper;
import app.core.CollectionUtils;
import app.core.DeviceHelper;
import app.core.FormatUtils;
import app.core.LocalBroadcasts;
import app.core.SpecializationFormatter;
import app.core.StringUtils;
import app.core.ViewUtils;
import app.base.PresenterFragment;
import app.databinding.ActionPanelBinding;
import app.databinding.FragmentProfileBinding;
import app.views.AccountView;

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
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import presenters.EmailConfirmationPresenter;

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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ProfileFragment extends PresenterFragment implements AccountView {
    private FragmentProfileBinding binding;
    private ActionPanelBinding profileBinding;

    private DeviceHelper deviceInfo;

    public EmailConfirmationPresenter presenter;

    /**
     * Registered in onResume and unregistered in onPause, so it only reacts while the fragment is
     * resumed. Only action_email_confirmed reaches the presenter; any other action, including
     * update_user_data from the filter, falls through with no effect.
     */
    private final BroadcastReceiver emailConfirmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            if (action == null) return;

            if (action.equals("action_email_confirmed")) presenter.onEmailConfirmed();
        }
    };

    /**
     * Built once in the constructor as method references and attached to the three panel buttons
     * in setupViews.
     */
    private final View.OnClickListener editClickListener;
    private final View.OnClickListener changeEmailClickListener;
    private final View.OnClickListener changePhoneClickListener;

    public ProfileFragment() {
        editClickListener = this::onEditClicked;
        changeEmailClickListener = this::onChangeEmailClicked;
        changePhoneClickListener = this::onChangePhoneClicked;
    }

    /**
     * When the list has entries they are joined into one text and thirdLayout is shown; otherwise
     * the whole section is hidden.
     */
    private void showSpecializations(final User user) {
        final List<Specialization> additionalSpecializations = user.getAdditionalSpecializations();

        if (CollectionUtils.isNotEmpty(additionalSpecializations)) {
            profileBinding.textView1.setText(SpecializationFormatter.joinSpecializationTitles(additionalSpecializations));
            profileBinding.thirdLayout.setVisibility(View.VISIBLE);
        } else {
            profileBinding.thirdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The initials drawable is both the placeholder and the error image, so a missing or failed
     * thumbnail URL still shows initials. Disk caching is off, so each load goes to the URL
     * instead of a stored disk copy, and the result is cropped to a circle.
     */
    private void showAvatar(final User user) {
        final TextDrawable placeholder;

        placeholder = ViewUtils.createInitialsAvatar(
                user.getFirstName(),
                getCompatColor(R.color.main_color_1),
                getCompatColor(R.color.background_handbook));

        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new CropCircleTransformation());

        // Tablets show the avatar in the side panel and phones in the toolbar, the same split used
        // by showFullName and setupViews.
        ImageView imgView;
        if (deviceInfo.isTablet()) {
            imgView = profileBinding.includedPanel.avatar;
        } else {
            imgView = binding.appBarProfile.toolbarContent.avatar;
        }

        Glide
                .with(imgView)
                .load(user.getThumbnailUrl())
                .apply(options)
                .into(imgView);
    }

    /**
     * A null city leaves textView2 unchanged, so any text set earlier stays on screen.
     */
    private void showCity(final User user) {
        if (user.getCity() != null) {
            profileBinding.textView2.setText(user.getCity().getTitle());
        }
    }

    /**
     * Three states. No email: the text becomes a warning, the status line and the confirm button
     * are hidden, and firstButton offers input. Confirmed: an ok icon and the confirmed status,
     * with no confirm button. Unconfirmed: an alert icon, a warning-colored status and a visible
     * confirm button. Both states with an email relabel firstButton as change.
     */
    private void showEmail(final Account account) {
        if (!TextUtils.isEmpty(account.getEmail())) {
            profileBinding.textView3.setText(account.getEmail());
            profileBinding.textView3.setTextColor(ContextCompat.getColor(getContext(), R.color.on_surface_1));

            if (account.isEmailConfirmed()) {
                profileBinding.textView4.setText(R.string.email_status_confirmed);
                profileBinding.textView3.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_ok, 0);
                profileBinding.textView4.setTextColor(ContextCompat.getColor(getContext(), R.color.on_surface_2));
                profileBinding.secondButton.setVisibility(View.GONE);
            } else {
                profileBinding.textView4.setText(R.string.email_status_not_confirmed);
                profileBinding.textView3.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_alert, 0);
                profileBinding.textView4.setTextColor(ContextCompat.getColor(getContext(), R.color.warning));
                profileBinding.secondButton.setText(R.string.email_action_confirm);
                profileBinding.secondButton.setVisibility(View.VISIBLE);
            }

            profileBinding.firstButton.setText(R.string.email_action_change);
            profileBinding.textView4.setVisibility(View.VISIBLE);
        } else {
            profileBinding.textView3.setText(R.string.email_status_not_specified);
            profileBinding.textView3.setTextColor(ContextCompat.getColor(getContext(), R.color.warning));
            profileBinding.textView3.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_alert, 0);
            profileBinding.textView4.setVisibility(View.GONE);
            profileBinding.firstButton.setText(R.string.email_action_input);
            profileBinding.secondButton.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the stored numeric id to a Gender entry and shows that entry's title; showGrade does
     * the same for Grade.
     */
    private void showGender(final User user) {
        final Gender gender = Gender.getById(user.getGender());
        profileBinding.textView5.setText(gender.getTitle());
    }

    private void showGrade(final User user) {
        final Grade grade = Grade.getById(user.getGrade());
        profileBinding.textView6.setText(grade.getTitle());
    }

    private void showMainSpecialization(final User user) {
        Specialization mainSpecialization = user.getMainSpecialization();

        if (mainSpecialization != null) {
            profileBinding.textView7.setText(mainSpecialization.getTitle());
        }
    }

    /**
     * The full name is passed with "\n" as the whitespace replacement so the name can wrap line by
     * line in the narrow name view.
     */
    private void showFullName(final User user) {
        final String fullName = FormatUtils.replaceWhitespace(user.getFullName(), "\n");

        if (deviceInfo.isTablet()) {
            profileBinding.includedPanel.name.setText(fullName);
        } else {
            binding.appBarProfile.toolbarContent.name.setText(fullName);
        }
    }

    /**
     * A blank phone shows the not-specified text in a dimmer color and labels thirdButton as
     * specify. Otherwise the UI-formatted number is shown and the button offers a change.
     */
    private void showPhone(final Account account) {
        if (StringUtils.isNotBlank(account.getPhone())) {
            profileBinding.textView8.setText(account.getPhoneUiFormatted());
            profileBinding.textView8.setTextColor(getCompatColor(R.color.on_surface_1));
            profileBinding.thirdButton.setText(R.string.profile_layout_title_change_phone);
        } else {
            profileBinding.textView8.setText(R.string.common_not_specified);
            profileBinding.textView8.setTextColor(getCompatColor(R.color.on_surface_3));
            profileBinding.thirdButton.setText(R.string.common_specify);
        }
    }

    /**
     * A null status leaves the section untouched. Otherwise secondLayout is shown only when the
     * status has an academic degree, and the title is always set.
     */
    private void showProfessionStatus(final User user) {
        final ProfessionStatus status = user.getProfessionStatus();

        if (status != null) {
            if (status.hasAcademicDegree()) {
                profileBinding.secondLayout.setVisibility(View.VISIBLE);
            } else {
                profileBinding.secondLayout.setVisibility(View.GONE);
            }
            profileBinding.textView9.setText(status.getTitle());
        }
    }

    /**
     * Zero or a negative value counts as unset. Example: 0 shows common_not_specified, while 1985
     * shows "1985".
     */
    private void showYearOfBirth(final User user) {
        final int year = user.getYearOfBirth();
        profileBinding.textView11.setText(year > 0 ? String.valueOf(year) : getString(R.string.common_not_specified));
    }

    /**
     * Needs deviceInfo from onCreate and profileBinding from onCreateView, which is why it is
     * called from onViewCreated. setHasOptionsMenu lets onCreateOptionsMenu add the profile menu.
     */
    private void setupViews() {
        setHasOptionsMenu(true);

        getActivity().setTitle(R.string.title_profile);

        // Wiring follows the binding names as they are: secondButton resends the confirmation
        // email, firstButton handles the email change and thirdButton the phone.
        profileBinding.secondButton.setOnClickListener(editClickListener);
        profileBinding.firstButton.setOnClickListener(changeEmailClickListener);
        profileBinding.thirdButton.setOnClickListener(changePhoneClickListener);

        ViewUtils.setVisible(profileBinding.includedPanel.getRoot(), deviceInfo.isTablet());
        ViewCompat.setElevation(getToolbar(), 0f);
    }

    private void onEditClicked(final View v) {
        presenter.resendEmailConfirmation();
    }

    private void onChangeEmailClicked(final View v) {
        presenter.showEmail();
    }

    private void onChangePhoneClicked(final View v) {
        presenter.showPhone();
    }

    /**
     * Positive-button callback of the removal dialog, so deletion starts only after an explicit
     * confirm.
     */
    private void onRemoveConfirmed(DialogInterface dialog, int which) {
        presenter.deleteAccount();
    }

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    /**
     * Not cancelable, so back or an outside tap cannot close it; the user must pick confirm or
     * cancel.
     */
    @Override
    public void showRemovalDialog() {
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.fragment_profile_removal_message)
                .setPositiveButton(R.string.common_confirm, this::onRemoveConfirmed)
                .setNegativeButton(R.string.common_cancel, null)
                .setCancelable(false)
                .show();
    }

    /**
     * CLEAR_TOP removes the activities above an existing InitActivity in the task, and finishing
     * the current activity keeps it from staying on the back stack.
     */
    @Override
    public void openScreenInitial() {
        final Intent intent = new Intent(getActivity(), InitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * The name parameter travels as the formatted current phone. Request code 1962 routes the
     * result to presenter.onAccountRefreshed in onActivityResult.
     */
    @Override
    public void openScreenEditPhone(final String name) {
        final Intent intent = new Intent(getContext(), ChangePhoneActivity.class);
        intent.putExtra("KEY_CURRENT_PHONE_FORMATTED", name);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, 1962);
    }

    /**
     * Request code 1963 routes the result to presenter.onProfileUpdated. The analytics event is
     * logged after the activity has been started.
     */
    @Override
    public void openScreenProfileEdit() {
        final Intent intent = new Intent(getActivity(), ProfileEditActivity.class);
        startActivityForResult(intent, 1963);

        AnalyticsHelper.getInstance().logEvent("profile_edit_open");
    }

    /**
     * Sends a local broadcast with action main_menu.action.update; nothing in this class listens
     * for it.
     */
    @Override
    public void updateMenu() {
        LocalBroadcasts.send("main_menu.action.update");
    }

    @Override
    public void openScreenEmailConfirm(final String email) {
        EmailConfirmActivity.start(getActivity(), email, EmailConfirmActivity.ConfirmMode.CONFIRM);
    }

    /**
     * Fills every section from one Account; account.getUser() is dereferenced by each helper, so
     * it must not be null. Each helper handles its own missing values.
     */
    @Override
    public void showAccount(final Account account) {
        final User user = account.getUser();

        showProfessionStatus(user);
        showMainSpecialization(user);
        showSpecializations(user);
        showGender(user);
        showGrade(user);
        showFullName(user);
        showYearOfBirth(user);
        showCity(user);
        showAvatar(user);
        showEmail(account);
        showPhone(account);
    }

    /**
     * Called by ProfileFragmentBinder's providePresenter when Moxy needs a presenter instance.
     */
    public EmailConfirmationPresenter createPresenter() {
        return new EmailConfirmationPresenter(MedApiClient.getInstance(), AccountPreferences.getInstance());
    }

    /**
     * The progress value is ignored; the call only shows the profile-update success snackbar.
     */
    @Override
    public void setProgress(int progress) {
        showSnackbarResource(R.string.fragment_profile_success_update_message);
    }

    /**
     * Only RESULT_OK results are handled, and the codes match openScreenEditPhone (1962) and
     * openScreenProfileEdit (1963). For 1962 the returned intent must be non-null, because
     * KEY_PHONE_NUMBER is read from it directly.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1962) {
                presenter.onAccountRefreshed(data.getStringExtra("KEY_PHONE_NUMBER"));
            }

            if (requestCode == 1963) {
                presenter.onProfileUpdated();
            }
        }
    }

    /**
     * deviceInfo is created here because onCreate runs before onViewCreated, so setupViews and the
     * show helpers can use it.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceInfo = new DeviceHelper(getContext());
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_profile, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * profileBinding points at the included partial layout and is set here so every show helper
     * and setupViews can reach its views.
     */
    @Override
    public View onCreateView(@NotNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = FragmentProfileBinding.inflate(getLayoutInflater(), container, false);
        profileBinding = binding.partialProfileContent;

        return binding.getRoot();
    }

    /**
     * Each known item is handled by the presenter and returns true to consume the event; unknown
     * items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();

        if (itemId == R.id.action_edit) {
            presenter.showEmailConfirmationSent();

            return true;
        }

        if (itemId == R.id.action_exit) {
            presenter.logoutAccount();

            return true;
        }

        if (itemId == R.id.action_remove) {
            presenter.showAccountDeleted();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Unregisters on every pause, balanced with the registration in onResume, so no broadcast
     * reaches the presenter while the fragment is not resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(emailConfirmReceiver);
    }

    /**
     * A new filter is built on each resume, covering action_email_confirmed and update_user_data.
     */
    @Override
    public void onResume() {
        super.onResume();
        final IntentFilter filter = new IntentFilter("action_email_confirmed");
        filter.addAction("update_user_data");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(emailConfirmReceiver, filter);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one opens the editor in INPUT mode;
     * any other value opens CHANGE mode.
     */
    @Override
    public void openScreenEmailEdit(String email) {
        if (TextUtils.isEmpty(email)) {
            EmailEditActivity.start(getActivity(), EmailEditActivity.EditMode.INPUT);
        } else {
            EmailEditActivity.start(getActivity(), EmailEditActivity.EditMode.CHANGE);
        }
    }
}
