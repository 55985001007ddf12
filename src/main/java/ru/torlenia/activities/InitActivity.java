package ru.torlenia.activities;

import app.core.AccountPreferences;
import app.core.AnalyticsHelper;
import app.core.DeepLinkRouter;
import app.core.DeviceHelper;
import app.core.NetworkChecker;
import app.converters.JsonObjectConverter;
import app.register.RegisterFragment;
import app.register.SignInTypeFragment;
import app.register.SocialSignUpFragment;
import app.fragments.LoginFragment;
import app.ui.dialogs.NetworkUnavailableSheet;
import data.AuthStorage;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.orhanobut.logger.Logger;

import java.util.Collections;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.fcm.PushMessage;
import ru.torlenia.fcm.PushPendingIntentFactory;
import ru.torlenia.fragments.SocialLoginFragment;
import ru.torlenia.models.SocialNetworkData;
import ru.torlenia.models.SocialPersonData;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.ui.activity.MainActivity;

/**
 * Entry screen. It reads any push action and dynamic link, then opens MainActivity for authorized
 * users or the sign-in flow for everyone else.
 */
public class InitActivity extends BaseActivity implements SignInTypeFragment.OnSignInTypeSelectListener,
        FragmentManager.OnBackStackChangedListener, SocialLoginFragment.OnSocialDataListener {

    public static final String TAG = InitActivity.class.getSimpleName();

    private Toolbar toolbar2;
    private PendingIntent pendingIntent;
    private DeviceHelper playServicesChecker;
    private NetworkChecker networkChecker;
    private Uri dynamicLink;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_init);
        ToolbarSettings
                .newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setup(this);

        toolbar2 = findViewById(R.id.toolbar);

        playServicesChecker = new DeviceHelper(this);
        networkChecker = new NetworkChecker(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(this);

        Glide.with(this)
                .load(ContextCompat.getDrawable(this, R.drawable.init_activity_bg))
                .into((ImageView) findViewById(R.id.background));

        // Runs before link resolution, so pendingIntent is already set when proceedAfterLink
        // checks it.
        handlePushAction();

        // Without Play services nothing goes past the availability dialog.
        if (playServicesChecker.isGooglePlayServicesAvailable()) {
            // The link is resolved only on a fresh start. After recreation the restored back stack
            // stays as it is and only the toolbar visibility is applied again.
            if (savedInstanceState == null)
                resolveDynamicLink();
            else
                onBackStackChanged();
        } else {
            dialog = playServicesChecker.checkGooglePlayServices(this);
            if (dialog != null)
                dialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed here so the dialog window does not outlive the activity.
        if (dialog != null)
            dialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with endSession in onStop.
        AnalyticsHelper.startSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnalyticsHelper.endSession(this);
    }

    private void resolveDynamicLink() {
        // Cancel only writes a log line; the flow moves on only after success or failure.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this::onDynamicLinkSuccess)
                .addOnFailureListener(this::onDynamicLinkFailure)
                .addOnCanceledListener(InitActivity::onDynamicLinkCancel);
    }

    private void proceedAfterLink() {
        AccountPreferences.getInstance();
        if (AuthStorage.getInstance().isAuthorized()) {
            // A pending push intent takes priority over the plain main screen.
            if (pendingIntent == null) {
                openMainActivity();
            } else {
                sendPendingIntent();
            }
        } else {
            showFragment(new SignInTypeFragment(), "SelectLoginFragment", true);
            AnalyticsHelper.getInstance().logEvent("select_sign_in_open");
        }
    }

    private void handlePushAction() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("action")) {
            PushMessage pushMessage = PushMessage.parse(extras.getString("action"),
                    new JsonObjectConverter());
            pendingIntent = PushPendingIntentFactory
                    .getInstance(this)
                    .createPendingIntent(pushMessage);
        }
    }

    private void onDynamicLinkSuccess(PendingDynamicLinkData pendingDynamicLink) {
        Logger.t(TAG).d("getDynamicLink(): OnSuccess()");
        // A null result means there is no link; dynamicLink stays null and the flow continues.
        if (pendingDynamicLink != null)
            dynamicLink = pendingDynamicLink.getLink();
        proceedAfterLink();
    }

    private void onDynamicLinkFailure(Exception e) {
        Logger.t(TAG).d("getDynamicLink(): OnFailure()");
        Logger.t(TAG).t(e.getClass().getSimpleName());
        e.printStackTrace();
        // A failure still moves on, just without a link.
        proceedAfterLink();
    }

    private static void onDynamicLinkCancel() {
        Logger.t(TAG).d("getDynamicLink(): OnCancel()");
    }

    private void showFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Animations apply only to operations added after this call, so it comes first.
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        fragmentTransaction.replace(R.id.container, fragment, tag);
        if (addToBackStack) fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void showSignInDialog() {
        SocialLoginFragment
                .newInstance()
                .show(getSupportFragmentManager(), SocialLoginFragment.TAG);
    }

    /**
     * finish runs only after a successful send. A cancelled intent falls back to the main screen.
     */
    private void sendPendingIntent() {
        Intent intent = new Intent();
        try {
            pendingIntent.send(this, 0, intent);
            finish();
        }
        catch (PendingIntent.CanceledException e) {
            openMainActivity();
        }
    }

    private void showSocialLogin(SocialNetworkData socialNetworkData, SocialPersonData socialPersonData) {
        // Any failure is printed and the user stays on the current screen.
        try {
            SocialSignUpFragment fragment = SocialSignUpFragment.newInstance(socialNetworkData, socialPersonData, dynamicLink);
            getSupportFragmentManager().beginTransaction()
                    .addToBackStack("LoginSNFragment")
                    .replace(R.id.container, fragment)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openMainActivity() {
        Intent initIntent = DeepLinkRouter.buildIntent(this, dynamicLink);
        // The routed intent is passed as MainActivity's back stack, and finish removes this
        // screen.
        MainActivity.startWithStack(this, Collections.singletonList(initIntent));
        finish();
    }

    @Override
    public void onSignInTypeSelected(int itemId) {
        Fragment fragment = null;
        String tag = null;

        // 0 opens registration, 1 login, 2 the social sign-in dialog; other ids do nothing.
        // Registration needs a network and shows a sheet instead when there is none.
        switch (itemId) {
            case 0:
                if (networkChecker.isNetworkAvailable()) {
                    fragment = RegisterFragment.newInstance();
                    tag = "RegisterFragment";
                }
                else {
                    new NetworkUnavailableSheet()
                            .show(getSupportFragmentManager(), "NetworkNotAvailableFragment");
                }
                break;
            case 1:
                fragment = LoginFragment.newInstance();
                tag = LoginFragment.TAG;
                AnalyticsHelper.getInstance().logEvent("sign_in_open");
                break;
            case 2:
                AnalyticsHelper.getInstance().logEvent("sign_in_with_sn_open");
                showSignInDialog();
                break;
        }

        // Register and login receive the dynamic link, which may be null.
        if (fragment != null) {
            Bundle arguments = new Bundle();
            arguments.putParcelable("KEY_DYNAMIC_LINK", dynamicLink);
            fragment.setArguments(arguments);
            showFragment(fragment, tag, true);
            // Scrolls back to the top so the new form starts there.
            findViewById(R.id.nested_scroll_view).scrollTo(0, 0);
        }
    }

    @Override
    public void onBackStackChanged() {
        // INVISIBLE rather than GONE keeps the toolbar's space on the root screen.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            toolbar2.setVisibility(View.VISIBLE);
        else
            toolbar2.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the social login dialog only while it is attached under its tag; otherwise
        // they are dropped.
        Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag(SocialLoginFragment.TAG);
        if (fragment != null)
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSocialDataReceived(SocialNetworkData socialNetworkData, SocialPersonData socialPersonData) {
        showSocialLogin(socialNetworkData, socialPersonData);
    }
}
