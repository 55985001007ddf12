/*
 * Starts an Odnoklassniki SDK sign-in from an activity, building the SDK instance from the app id
 * and public key in string resources.
 */
package app.core;

import android.app.Activity;

import ru.torlenia.R;
import ru.ok.android.sdk.Odnoklassniki;
import ru.ok.android.sdk.util.OkAuthType;

public class OdnoklassnikiAuth {

    public static void startAuthorization(Activity context){
        String appId = context.getString(R.string.ok_app_id);
        Odnoklassniki odnoklassniki = Odnoklassniki.createInstance(context, appId
                                ,context.getString(R.string.ok_public_key));
        String scope = "VALUABLE_ACCESS";
        // The redirect URI is built from the same app id passed to createInstance, so the two
        // always match.
        String redirect = "okauth://ok"+appId;
        odnoklassniki.requestAuthorization(context,redirect,  OkAuthType.ANY, scope);
    }
}
