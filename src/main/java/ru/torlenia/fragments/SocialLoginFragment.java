/*
 * The user first taps a network button, which only records selectedType; the positive button then
 * shows the loading overlay and calls loginWithNetwork, which branches by type. On success each
 * branch stores an access token and then a SocialPersonData in two shared fields and calls
 * notifyDataComplete, which dismisses the dialog and passes both to the listener. A user cancel
 * hides the overlay so the user can retry, and other failures show a toast and dismiss. Every
 * result from a launched activity comes back through onActivityResult, which routes it by request
 * code to the Facebook callback manager, the Odnoklassniki SDK, the Google or Apple handler, or
 * the ASNE manager fragment.
 */
package ru.torlenia.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.github.gorbin.asne.core.AccessToken;
import com.github.gorbin.asne.core.SocialNetwork;
import com.github.gorbin.asne.core.SocialNetworkManager;
import com.github.gorbin.asne.core.listener.OnLoginCompleteListener;
import com.github.gorbin.asne.core.listener.OnRequestAccessTokenCompleteListener;
import com.github.gorbin.asne.core.listener.OnRequestSocialPersonCompleteListener;
import com.github.gorbin.asne.core.persons.SocialPerson;
import com.github.gorbin.asne.twitter.TwitterSocialNetwork;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.common.api.ApiException;

import ru.torlenia.R;
import ru.torlenia.models.SocialNetworkData;
import ru.torlenia.models.SocialPersonData;
import ru.torlenia.network.FixedVkSocialNetwork;
import ru.torlenia.network.facebook.GetUserCallback;
import ru.torlenia.network.facebook.UserRequest;
import ru.torlenia.ui.activity.AppleIdSignInActivity;
import ru.ok.android.sdk.Odnoklassniki;
import ru.ok.android.sdk.OkListener;
import ru.ok.android.sdk.OkRequestMode;

import app.ui.dialogs.MaterialDialog;

import app.core.OdnoklassnikiAuth;
import app.common.SocialNetworkType;

/**
 * Dialog that lets the user pick a social network, signs in with it and hands the access token and
 * profile to the host activity through OnSocialDataListener. VK and Twitter go through the ASNE
 * SocialNetworkManager; Odnoklassniki, Google, Facebook and Apple each use their own SDK or
 * activity.
 */
public class SocialLoginFragment extends DialogFragment {

    public static final String LOG_TAG = "m2";
    public static final String TAG = "SocialLoginFragment";

    /**
     * Tag of the SocialNetworkManager child fragment, so restoreSocialNetworkManager can find the
     * same manager after the dialog is recreated.
     */
    private static final String KEY_SOCIAL_SN_TAG = "social_manager_tag";
    /**
     * Bundle key for selectedType, written in onSaveInstanceState and read in buildDialog.
     */
    private static final String KEY_SELECTED_SOCIAL_TYPE = "KEY_SELECTED_ID";
    /**
     * Request code for the Apple sign-in activity; onActivityResult matches it to send the result
     * to handleAppleResult.
     */
    private static final int APPLE_SIGN_IN_LAUNCH_ID = 5603;

    private View loadingLayout;
    private Button positiveButton;
    private View vkButton;
    private View odnoklassnikiButton;
    private View googleButton;
    private View facebookButton;
    private View appleButton;
    private View twitterButton;

    /**
     * Button currently marked selected; onNetworkButtonClicked keeps this to a single button.
     */
    private View selectedButton;
    private OnSocialDataListener listener;

    /**
     * VK is the default, matching the vkButton that buildDialog preselects when there is no saved
     * state.
     */
    private SocialNetworkType selectedType = SocialNetworkType.VK;
    private SocialNetworkManager socialNetworkManager;
    private GoogleSignInClient googleSignInClient;
    private CallbackManager callbackManager;

    /**
     * Set on every success path before personData, and read together with it in
     * notifyDataComplete.
     */
    private AccessToken accessToken;
    private SocialPersonData personData;

    public static SocialLoginFragment newInstance() {
        return new SocialLoginFragment();
    }

    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        // buildDialog must come first, because restoreSocialNetworkManager can reach
        // attachListeners, which uses vkButton.
        AlertDialog dialog = buildDialog(savedInstanceState);
        setCancelable(false);
        restoreSocialNetworkManager();
        initFacebookCallback();
        initGoogleSignIn();
        return dialog;
    }

    /**
     * A manager that survived recreation still holds listeners from the old fragment instance. If
     * it has initialized networks, this instance's listeners are attached to them. If it has none,
     * it is replaced so that the new manager reports its initialization to this instance.
     */
    private void restoreSocialNetworkManager() {
        socialNetworkManager = (SocialNetworkManager) getChildFragmentManager().findFragmentByTag(KEY_SOCIAL_SN_TAG);
        if (socialNetworkManager == null) {
            initSocialNetworkManager();
        } else {
            if (!socialNetworkManager.getInitializedSocialNetworks().isEmpty()) {
                for (SocialNetwork socialNetwork : socialNetworkManager.getInitializedSocialNetworks()) {
                    attachListeners(socialNetwork);
                }
            } else {
                recreateSocialNetworkManager();
            }
        }
    }

    private void recreateSocialNetworkManager() {
        // The old manager is removed and the new one added under the same tag, each in its own
        // commit.
        if (socialNetworkManager != null) getChildFragmentManager().beginTransaction().remove(socialNetworkManager).commit();
        initSocialNetworkManager();
    }

    private AlertDialog buildDialog(Bundle savedInstanceState) {
        MaterialDialog builder = new MaterialDialog(getContext(), R.style.DialogStyle);
        builder.setTitle(getString(R.string.fragment_social_network_get_data_title));
        builder.setCancelable(false);
        // The positive button is created with a null listener, and its real click handler is set
        // in setupPositiveButton once the dialog is shown. The click then goes to onConfirmClick
        // instead of the dialog's default button handling.
        builder.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.common_sign_in), (DialogInterface.OnClickListener) null);
        builder.setOnShowListener(dialog -> setupPositiveButton(builder, dialog));
        builder.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.common_cancel), (dialog, which) -> onDialogCancel(dialog, which));

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_sn, null);

        loadingLayout = view.findViewById(R.id.loading_layout);
        vkButton = view.findViewById(R.id.btn_vk);
        odnoklassnikiButton = view.findViewById(R.id.btn_odnoklassniki);
        googleButton = view.findViewById(R.id.btn_google);
        facebookButton = view.findViewById(R.id.btn_facebook);
        appleButton = view.findViewById(R.id.btn_apple_id);
        twitterButton = view.findViewById(R.id.btn_twitter);

        // Each button's tag is its SocialNetworkType: onNetworkButtonClicked reads it back, and
        // findViewWithTag below uses it to restore the selection.
        vkButton.setTag(SocialNetworkType.VK);
        odnoklassnikiButton.setTag(SocialNetworkType.ODNOKLASSNIKI);
        googleButton.setTag(SocialNetworkType.GOOGLE);
        facebookButton.setTag(SocialNetworkType.FACEBOOK);
        appleButton.setTag(SocialNetworkType.APPLE);
        twitterButton.setTag(SocialNetworkType.TWITTER);

        vkButton.setOnClickListener(buttonClickListener);
        odnoklassnikiButton.setOnClickListener(buttonClickListener);
        googleButton.setOnClickListener(buttonClickListener);
        facebookButton.setOnClickListener(buttonClickListener);
        appleButton.setOnClickListener(buttonClickListener);
        twitterButton.setOnClickListener(buttonClickListener);

        // After recreation the saved type is restored and its button reselected; otherwise VK is
        // preselected.
        if (savedInstanceState != null) {
            selectedType = (SocialNetworkType) savedInstanceState.getSerializable(KEY_SELECTED_SOCIAL_TYPE);
            selectedButton = view.findViewWithTag(selectedType);
            selectedButton.setSelected(true);
        } else {
            selectedButton = vkButton;
            selectedButton.setSelected(true);
        }


        builder.setView(view);
        return builder;
    }

    private void initFacebookCallback() {
        callbackManager = CallbackManager.Factory.create();
        // Success stores the token and asks for the user profile, which getUserResponse then
        // completes. A cancel only hides the overlay, while an error shows a toast and dismisses.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Logger.t(LOG_TAG).d("Facebook login success with token : " + loginResult.getAccessToken());
                // Only the token string is carried over; the second AccessToken argument stays
                // null.
                setAccessToken(new AccessToken(loginResult.getAccessToken().getToken(), null));
                UserRequest.makeUserRequest(new GetUserCallback(getUserResponse).getCallback());
            }

            @Override
            public void onCancel() {
                Logger.t(LOG_TAG).d("Facebook login canceled");
                setLoadingVisible(false);
            }

            @Override
            public void onError(FacebookException exception) {
                exception.printStackTrace();
                showErrorAndDismiss();
            }
        });
    }

    private GetUserCallback.IGetUserResponse getUserResponse = new GetUserCallback.IGetUserResponse() {
        @Override
        public void onCompleted(SocialPersonData person) {
            // With no person returned, a fallback person holding only the current Facebook token's
            // user id is built, so the flow still completes.
            if (person == null) {
                person = new SocialPersonData(null, com.facebook.AccessToken.getCurrentAccessToken().getUserId(), null);
                Logger.t(LOG_TAG).d(" Facebook accountManager: null create default person with id only" + person.toString());
            } else {
                Logger.t(LOG_TAG).d(" Facebook accountManager:" + person.toString());
            }
            setPersonData(person);
            notifyDataComplete();
        }

    };

    /**
     * Registers VK and Twitter, adds the manager as a child fragment under KEY_SOCIAL_SN_TAG, then
     * sets initListener so listeners are attached once its networks are initialized.
     */
    private void initSocialNetworkManager() {
        socialNetworkManager = new SocialNetworkManager();
        addVkNetwork(socialNetworkManager);
        addTwitterNetwork(socialNetworkManager);
        getChildFragmentManager().beginTransaction().add(socialNetworkManager, KEY_SOCIAL_SN_TAG).commit();
        socialNetworkManager.setOnInitializationCompleteListener(initListener);
    }

    private void initGoogleSignIn() {
        // Requests the id, an ID token for the configured server client id, and the email;
        // handleGoogleAccount later passes that ID token on as the access token.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId()
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
    }

    private void addVkNetwork(SocialNetworkManager socialNetworkManager) {
        String vkId = getActivity().getString(R.string.vk_app_id);
        // Only the "wall" scope is requested.
        FixedVkSocialNetwork network = new FixedVkSocialNetwork(this, vkId, new String[]{"wall"});
        socialNetworkManager.addSocialNetwork(network);
    }

    private void addTwitterNetwork(SocialNetworkManager socialNetworkManager) {
        String TWITTER_KEY = getActivity().getString(R.string.tw_api_key);
        String TWITTER_SECRET = getActivity().getString(R.string.tw_api_secret);
        String REDIRECT_URL = "https://redirect.example/";
        TwitterSocialNetwork twNetwork = new TwitterSocialNetwork(this, TWITTER_KEY, TWITTER_SECRET, REDIRECT_URL);
        socialNetworkManager.addSocialNetwork(twNetwork);
    }

    private void attachListeners(SocialNetwork socialNetwork) {
        socialNetwork.setOnLoginCompleteListener(loginListener);
        socialNetwork.setOnRequestAccessTokenCompleteListener(tokenListener);
        socialNetwork.setOnRequestSocialPersonCompleteListener(personListener);

        // The VK button is made visible only after the VK network is initialized and its listeners
        // attached.
        if (socialNetwork.getID() == SocialNetworkType.VK.getId()) {
            vkButton.setVisibility(View.VISIBLE);
        }
    }

    private void setupPositiveButton(MaterialDialog builder, DialogInterface dialog) {
        positiveButton = builder.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(view -> onConfirmClick(view));
    }

    private void onConfirmClick(View view) {
        setLoadingVisible(true);
        loginWithNetwork(selectedType);
    }

    private void loginWithNetwork(SocialNetworkType socialNetworkType) {
        // Odnoklassniki, Google, Facebook and Apple each return after starting their own flow. Any
        // other type goes to the ASNE manager, which logs in first when not connected and
        // otherwise goes straight to the token request.
        if (socialNetworkType == SocialNetworkType.ODNOKLASSNIKI) {
            OdnoklassnikiAuth.startAuthorization(getActivity());
            return;
        }
        if (socialNetworkType == SocialNetworkType.GOOGLE) {
            startGoogleSignIn();
            return;
        }
        if (socialNetworkType == SocialNetworkType.FACEBOOK) {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
            return;
        }
        if (socialNetworkType == SocialNetworkType.APPLE) {
            launchAppleSignIn();
            return;
        }
        SocialNetwork socialNetwork = socialNetworkManager.getSocialNetwork(socialNetworkType.getId());
        Logger.t(LOG_TAG).d("loginAndGetProfileDataFromSocial()" + socialNetworkType + " network is connected-" + socialNetwork.isConnected());
        if (!socialNetwork.isConnected()) {
            socialNetwork.requestLogin();
        } else {
            requestAccessToken(socialNetworkType.getId());
        }
    }

    private void launchAppleSignIn() {
        Intent intent = new Intent(getContext(), AppleIdSignInActivity.class);
        startActivityForResult(intent, APPLE_SIGN_IN_LAUNCH_ID);
    }

    private void startGoogleSignIn() {
        // The sign-in intent is launched when the signOut() task completes, whatever its outcome.
        googleSignInClient.signOut().addOnCompleteListener(task -> onGoogleIntentReady(task));
    }

    private void onGoogleIntentReady(Task task) {
        // 31457 is the request code that onActivityResult matches to handleGoogleSignIn; the
        // sign-out task's result is not read.
        startActivityForResult(googleSignInClient.getSignInIntent(), 31457);
    }

    private void requestAccessToken(int networkId) {
        // Branches on selectedType rather than networkId. For Odnoklassniki the token is already
        // stored, so only the profile is fetched in the background; other networks ask ASNE for a
        // token, which arrives in tokenListener.
        if (selectedType == SocialNetworkType.ODNOKLASSNIKI) {
            new OdnoklassnikiUserTask(this).execute();
        } else {
            socialNetworkManager.getSocialNetwork(networkId).requestAccessToken();
        }
    }

    private SocialNetworkManager.OnInitializationCompleteListener initListener = () -> onSocialNetworkManagerInitialized();

    /**
     * ASNE chain: login success leads to requestAccessToken, tokenListener stores the token and
     * calls requestCurrentPerson, and personListener stores the person and completes. Every error
     * callback goes to onSocialError.
     */
    private OnLoginCompleteListener loginListener = new OnLoginCompleteListener() {

        @Override
        public void onLoginSuccess(int networkId) {
            Logger.t(LOG_TAG).d("onLoginSuccess() networkId = " + networkId);
            requestAccessToken(networkId);
        }

        @Override
        public void onError(int socialNetworkID, String requestID, String errorMessage, Object data) {
            onSocialError(socialNetworkID, requestID, errorMessage, data);
        }
    };

    private OnRequestAccessTokenCompleteListener tokenListener = new OnRequestAccessTokenCompleteListener() {
        @Override
        public void onRequestAccessTokenComplete(int socialID, AccessToken accessToken) {
            Logger.t(LOG_TAG).d("onRequestAccessTokenComplete()");
            setAccessToken(accessToken);
            requestCurrentPerson(socialID);
        }

        @Override
        public void onError(int socialNetworkID, String requestID, String errorMessage, Object data) {
            onSocialError(socialNetworkID, requestID, errorMessage, data);
        }
    };

    private OnRequestSocialPersonCompleteListener personListener = new OnRequestSocialPersonCompleteListener() {
        @Override
        public void onRequestSocialPersonSuccess(int i, SocialPerson socialPerson) {
            Logger.t(LOG_TAG).d("onRequestSocialPersonSuccess(): " + socialPerson.toString());
            setPersonData(SocialPersonData.createFrom(socialPerson));
            notifyDataComplete();
        }

        @Override
        public void onError(int socialNetworkID, String requestID, String errorMessage, Object data) {
            onSocialError(socialNetworkID, requestID, errorMessage, data);
        }
    };

    private void setPersonData(SocialPersonData person) {
        this.personData = person;
    }

    private void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    private void onSocialNetworkManagerInitialized() {
        //when social networks are created add listeners to them
        Logger.t(LOG_TAG).d("onSocialNetworkManagerInitialized() count = " + socialNetworkManager.getInitializedSocialNetworks().size());
        for (SocialNetwork socialNetwork : socialNetworkManager.getInitializedSocialNetworks()) {
            attachListeners(socialNetwork);
        }
    }

    private void requestCurrentPerson(int networkId) {
        SocialNetwork socialNetwork = socialNetworkManager.getSocialNetwork(networkId);
        // personListener is passed in explicitly here as well as being set on the network by
        // attachListeners.
        socialNetwork.requestCurrentPerson(personListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.t(LOG_TAG).d("onActivityResult" + data + " is facebookCallbackManager null = " + (callbackManager == null));
        // Every result goes to the Facebook callback manager first, whatever its request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        // Any exception from the Odnoklassniki handling is only printed, so the routing below
        // still runs.
        try {
            if (Odnoklassniki.getInstance().isActivityRequestOAuth(requestCode)) {
                Odnoklassniki.getInstance().onAuthActivityResult(requestCode, resultCode, data, new OkListener() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        try {
                            AccessToken accessToken = new AccessToken(json.getString("access_token"), null);
                            setAccessToken(accessToken);
                            // Re-enters the common token step, which for Odnoklassniki fetches the
                            // user profile.
                            onNetworkLoggedIn(SocialNetworkType.ODNOKLASSNIKI.getId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Logger.t(LOG_TAG).e("Odnoklassniki RequestOAuth error:" + error);
                        // processing cancellation of authorisation
                        if (error.toLowerCase().contains("canceled") || error.toLowerCase().contains("отмен")) {
                            setLoadingVisible(false);
                        } else {
                            showErrorAndDismiss();
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Google and Apple results return here, so they never reach the ASNE manager.
        if (requestCode == 31457) {
            handleGoogleSignIn(data);
            return;
        }
        if (requestCode == APPLE_SIGN_IN_LAUNCH_ID) {
            if (resultCode == Activity.RESULT_OK) {
                handleAppleResult(data);
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                setLoadingVisible(false);
            }
            return;
        }

        // Any remaining result is forwarded to the ASNE manager fragment so that its networks can
        // finish their own login flows.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(KEY_SOCIAL_SN_TAG);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A null account or an ApiException, which includes a user cancel, only hides the overlay so
     * the user can try again.
     */
    private void handleGoogleSignIn(Intent intent) {
        Logger.t(LOG_TAG).d("handleGoogleSignIn()");
        try {
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(intent).getResult(ApiException.class);
            if (account != null) {
                handleGoogleAccount(account);
            } else {
                setLoadingVisible(false);
            }
        } catch (ApiException e) {
            e.printStackTrace();
            setLoadingVisible(false);
        }
    }

    private void handleGoogleAccount(GoogleSignInAccount account) {
        String accessToken = account.getIdToken();
        setAccessToken(new AccessToken(accessToken, null));
        setPersonData(SocialPersonData.createFrom(account));
        Logger.t(LOG_TAG).e("signIn with google complete " + personData.toString());
        notifyDataComplete();
    }

    private void handleAppleResult(Intent intent) {
        // Reads the token from KEY_TOKEN and a combined name-and-email string from KEY_UID, which
        // SocialPersonData.createFrom turns into the person.
        String accessToken = intent.getStringExtra("KEY_TOKEN");
        String fioAndEmail = intent.getStringExtra("KEY_UID");
        setAccessToken(new AccessToken(accessToken, null));
        setPersonData(SocialPersonData.createFrom(fioAndEmail));
        notifyDataComplete();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnSocialDataListener, or attaching fails with
            // ClassCastException.
            listener = (OnSocialDataListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "must implement" + OnSocialDataListener.class.getSimpleName());
        }
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // For a retained instance the dismiss listener is cleared before the view goes away, so
        // closing the dialog during recreation does not dismiss the fragment itself.
        if (dialog != null && getRetainInstance())
            dialog.setOnDismissListener(null);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once listener is null, notifyDataComplete does nothing.
        listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(KEY_SELECTED_SOCIAL_TYPE, selectedType);
        super.onSaveInstanceState(outState);
    }

    /**
     * The overlay and the positive button always change together, so a sign-in cannot be started
     * twice from the button while one is running.
     */
    private void setLoadingVisible(boolean visible) {
        if (visible) {
            positiveButton.setEnabled(false);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            positiveButton.setEnabled(true);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing once detached. Otherwise it logs out of the ASNE network for the selected type,
     * if the manager has one, then shows a toast and dismisses allowing state loss, since async
     * callbacks can call it after state was saved.
     */
    private void showErrorAndDismiss() {
        if (getActivity() != null) {
            if (socialNetworkManager != null) {
                SocialNetwork socialNetwork = socialNetworkManager.getSocialNetwork(selectedType.getId());
                if (socialNetwork != null) socialNetwork.logout();
            }
            Toast.makeText(getActivity(), R.string.fragment_social_network_get_data_error_message, Toast.LENGTH_SHORT).show();
            dismissAllowingStateLoss();
        }
    }

    /**
     * Dismisses before handing over the data. Without a listener, the data is dropped and the
     * dialog stays open.
     */
    private void notifyDataComplete() {
        if (listener != null) {
            Logger.t(LOG_TAG).d("notifyGetDataFromSocialComplete()");
            dismissAllowingStateLoss();
            SocialNetworkData data = new SocialNetworkData(this.accessToken, selectedType);
            listener.onSocialDataReceived(data, personData);
        }
    }

    private void onSocialError(int socialNetworkID, String requestID, String errorMessage, Object data) {
        Logger.t(LOG_TAG).e("social error: " + errorMessage);
        // Only a message containing "canceled", in any letter case, counts as a user cancel that
        // allows retry; any other error ends the dialog.
        if (errorMessage.toLowerCase().contains("canceled")) {
            setLoadingVisible(false);
        } else {
            showErrorAndDismiss();
        }
    }

    /**
     * The negative button does nothing beyond the dialog's own handling of the click.
     */
    private static void onDialogCancel(DialogInterface dialog, int which) {
    }

    /**
     * Tapping the selected button again keeps it selected, and tapping another moves the
     * selection. Sign-in itself starts only from the positive button.
     */
    private void onNetworkButtonClicked(View item) {
        selectedType = (SocialNetworkType) item.getTag();
        item.setSelected(true);
        if (selectedButton != item) {
            selectedButton.setSelected(false);
            selectedButton = item;
        }
    }

    private void onNetworkLoggedIn(int networkId) {
        requestAccessToken(networkId);
    }

    public interface OnSocialDataListener {
        void onSocialDataReceived(SocialNetworkData socialData, SocialPersonData personData);
    }

    private View.OnClickListener buttonClickListener = view -> onNetworkButtonClicked(view);

    /**
     * Calls users.getCurrentUser off the main thread and reads uid and name on the main thread.
     * The fragment is held weakly, and the result is skipped if the fragment or its activity is
     * gone or finishing.
     */
    private static class OdnoklassnikiUserTask extends AsyncTask<Void, Void, String> {
        private WeakReference<SocialLoginFragment> activityRef;

        private OdnoklassnikiUserTask(SocialLoginFragment fragment) {
            activityRef = new WeakReference<>(fragment);
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // Any request failure is printed and yields null.
                return Odnoklassniki.getInstance().request("users.getCurrentUser", null, OkRequestMode.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String userResponse) {
            SocialLoginFragment fragment = activityRef.get();
            if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                try {
                    // A response that cannot be parsed, or that lacks uid or name, ends the dialog
                    // through showErrorAndDismiss.
                    JSONObject current = new JSONObject(userResponse);
                    SocialPersonData personData = new SocialPersonData(current.getString("uid"));
                    personData.setFirstName(current.getString("name"));
                    fragment.setPersonData(personData);
                    fragment.notifyDataComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                    fragment.showErrorAndDismiss();
                } catch (NullPointerException np) {
                    np.printStackTrace();
                    fragment.showErrorAndDismiss();
                }
            }
        }
    }
}
