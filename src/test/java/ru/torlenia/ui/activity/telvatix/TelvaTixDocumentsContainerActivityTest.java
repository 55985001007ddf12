/*
 * Takes an accounting act from the documents list through signing confirmed by SMS to downloading
 * its file, against the stubbed server. tap climbs from a view to the nearest ancestor with a
 * click listener, since the text views found by withText need not be clickable themselves. After
 * the signed dialog is dismissed, tapping the file must queue exactly one download-manager request
 * under the server's /files/accounting/ path.
 */
package ru.torlenia.ui.activity.telvatix;

import static app.fragments.StubAccounts.withText;
import static app.fragments.StubAccounts.startedForResult;
import static app.fragments.StubAccounts.confirmedSmsUuid;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import app.core.AccountPreferences;
import app.fragments.StubAccounts;
import ru.torlenia.R;
import ru.torlenia.ui.activity.PhoneSmsConfirmationActivity;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TelvaTixDocumentsContainerActivityTest {

    private static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * The accounting documents list opens an act; the act is signed with a code confirmed by SMS,
     * and its file goes to the download manager.
     */
    @Test
    public void actIsSignedBySmsAndDownloaded() throws Exception {
        StubAccounts.signedIn();
        // The account phone is set before the screen opens; the SMS step below reads the number
        // from the intent the screen sends.
        AccountPreferences.getInstance().setAccountPhone("+79990000000");
        TelvaTixDocumentsContainerActivity documents = Robolectric.buildActivity(TelvaTixDocumentsContainerActivity.class).setup().visible().get();
        View root = documents.getWindow().getDecorView();
        StubAccounts.await(() -> withText(root, "Акт за январь") != null);
        tap(withText(root, "Акт за январь"));
        // Both the file name and the sign button must be present, which shows the act's details
        // have loaded.
        StubAccounts.await(() -> withText(root, "Акт.pdf") != null && documents.findViewById(R.id.btn_sign) != null);
        // The act's status timeline stays folded under "more" until it is tapped.
        StubAccounts.await(() -> !documents.findViewById(R.id.view_progress_line).getGlobalVisibleRect(new Rect()));

        documents.findViewById(R.id.btn_sign).performClick();
        // The confirmed uuid is built from the phone number the screen passed to the SMS screen.
        Intent sms = startedForResult(documents, PhoneSmsConfirmationActivity.class);
        shadowOf(documents).receiveResult(sms, Activity.RESULT_OK,
                new Intent().putExtra("result_sms_uuid", confirmedSmsUuid(sms.getStringExtra("PARAM_PHONE_NUMBER"))));
        // The "Документ подписан" dialog shows that signing went through; it is dismissed so the
        // file can be tapped.
        StubAccounts.await(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Документ подписан") != null);
        ShadowDialog.getLatestDialog().dismiss();

        tap(withText(root, "Акт.pdf"));
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        // The file name's digits and .pdf are stripped so the check holds for any file id:
        // ".../files/accounting/17.pdf" becomes ".../files/accounting/".
        assertEquals(StubServer.shared().url() + "/files/accounting/", shadowOf(shadowOf(manager).getRequest(0)).getUri().toString().replaceAll("\\d+\\.pdf$", ""));
    }
}
