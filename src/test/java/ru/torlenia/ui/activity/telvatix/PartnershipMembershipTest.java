/*
 * Covers the partnership membership contract from making it to joining a program, against a stub
 * server with a signed-in account whose phone and email are set before each test. Tests set the
 * contract's state by posting straight to the server instead of walking the earlier screens.
 * contractAwaitingSigning posts the contract and then the documents, and joinRequestIsSent also
 * posts the signature with the SMS uuid confirmedSmsUuid gives for the same phone. The covered
 * steps are making the contract from its terms, uploading the documents, signing by SMS and
 * sending a join request once the contract is active. Screens started for a result are found with
 * startedForResult and answered through receiveResult, or built from that intent and driven.
 */
package ru.torlenia.ui.activity.telvatix;

import static app.fragments.StubAccounts.startedForResult;
import static app.fragments.StubAccounts.confirmedSmsUuid;
import static app.fragments.StubAccounts.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.Manifest;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.nio.file.Files;

import app.core.AccountPreferences;
import app.fragments.StubAccounts;
import ru.torlenia.R;
import ru.torlenia.insurance.activities.LocationKladrSelectActivity;
import ru.torlenia.models.RegistrationAddress;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContractStatusCode;
import ru.torlenia.ui.activity.PartnershipProgramMembershipContractTermsContainerActivity;
import ru.torlenia.ui.activity.PhoneSmsConfirmationActivity;
import ru.torlenia.ui.activity.TelvaTixMembershipContractInfoContainerActivity;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PartnershipMembershipTest {

    /**
     * The phone is stored in setUp and reused for the SMS uuid and the sign request, so all three
     * must agree.
     */
    private static final String PHONE = "+79990000000";
    private StubServer server;

    @Before
    public void signUp() throws Exception {
        server = StubAccounts.signedIn();
        AccountPreferences.getInstance().setAccountPhone(PHONE);
        AccountPreferences.getInstance().setAccountEmail("anna@example.org");
    }

    /** A contract whose documents are sent: it awaits signing. */
    private void contractAwaitingSigning() throws Exception {
        // The contract is posted first; on its own it awaits documents, as documentsAreUploaded
        // shows, and the documents post then moves it to awaiting signing.
        post("/api/v1/partner_programs/membership_contract", "{}");
        post("/api/v1/accounts/documents", "{}");
    }

    /** With the documents sent, the contract awaits signing; the code confirmed by SMS signs it and it becomes active. */
    @Test
    public void contractIsSignedBySms() throws Exception {
        contractAwaitingSigning();
        TelvaTixMembershipContractInfoContainerActivity contract = Robolectric.buildActivity(TelvaTixMembershipContractInfoContainerActivity.class).setup().visible().get();
        // The same action button signs here and opens the upload form when documents are awaited.
        TextView sign = contract.findViewById(R.id.btn_action);
        StubAccounts.await(() -> sign.isShown() && sign.getText().length() > 0);
        StubAccounts.await(() -> { // laid out with a size, not squeezed out below the shadow (after a layout pass)
            sign.requestLayout();
            return sign.getHeight() > 0;
        });
        // The status view is read again after signing, as the same view updates in place.
        TextView status = contract.findViewById(R.id.tv_status);
        // The status's rounded frame, tinted in the status colour, keeps a clear fill, so the status (in that colour) can be read.
        assertEquals(Color.TRANSPARENT, ((GradientDrawable) status.getBackground()).getColor().getDefaultColor());
        assertTrue("Ожидает подписания".contentEquals(status.getText()) && status.getHeight() > 0);
        // The timeline stays folded under "more" until it is tapped.
        View timeline = contract.findViewById(R.id.container_collapsing);
        StubAccounts.await(() -> timeline.getHeight() == 0);
        contract.findViewById(R.id.btn_more).performClick();
        // After more is tapped, both the folded container and the progress line inside it must
        // have a height.
        StubAccounts.await(() -> timeline.getHeight() > 0 && contract.findViewById(R.id.view_progress_line).getHeight() > 0);
        StubAccounts.screenshot(contract, "membership_contract_info");
        sign.performClick();

        // The sign tap starts PhoneSmsConfirmationActivity for a result; answering it with the
        // confirmed uuid under result_sms_uuid completes the signing.
        Intent sms = startedForResult(contract, PhoneSmsConfirmationActivity.class);
        shadowOf(contract).receiveResult(sms, Activity.RESULT_OK, new Intent().putExtra("result_sms_uuid", confirmedSmsUuid(PHONE)));
        // The status turns to the active label once signing succeeds.
        StubAccounts.await(() -> "Действует".contentEquals(status.getText()));
        assertFalse(sign.isShown()); // a signed contract has nothing to sign
    }

    /** Once the contract is active, the program's page sends the join request with both agreements accepted. */
    @Test
    public void joinRequestIsSent() throws Exception {
        contractAwaitingSigning();
        // Posting the sign request with the phone and its confirmed uuid makes the contract active
        // without going through the SMS screen.
        post("/api/v1/partner_programs/membership_contract/sign", "{\"phone_number\":\"" + PHONE + "\",\"sms_uuid\":\"" + confirmedSmsUuid(PHONE) + "\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartnershipProgramContainerActivity.class)
                .putExtra("KEY_PARTNERSHIP_PROGRAM_ID", "1");
        PartnershipProgramContainerActivity program = Robolectric.buildActivity(PartnershipProgramContainerActivity.class, intent).setup().visible().get();
        // The button is awaited until it is enabled, not merely present, before it is clicked.
        StubAccounts.await(() -> program.findViewById(R.id.btn_send_request) != null && program.findViewById(R.id.btn_send_request).isEnabled());
        program.findViewById(R.id.btn_send_request).performClick();

        Intent next = startedForResult(program, PartnershipProgramSendRequestActivity.class);
        PartnershipProgramSendRequestActivity request = Robolectric.buildActivity(PartnershipProgramSendRequestActivity.class, next).setup().visible().get();
        RecyclerView agreements = request.findViewById(R.id.rv_agreements);
        // Exactly two agreement rows must be laid out; each row's compound_button is checked.
        StubAccounts.await(() -> agreements.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            ((CheckBox) agreements.getChildAt(i).findViewById(R.id.compound_button)).performClick();
        }
        request.findViewById(R.id.btn_send).performClick();

        // The request screen finishes itself after a successful send, setting RESULT_OK and the
        // message extra.
        StubAccounts.await(request::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(request).getResultCode());
        assertEquals("Заявка отправлена", shadowOf(request).getResultIntent().getStringExtra("KEY_RESULT_MESSAGE"));
    }

    /**
     * Without a contract, the program's page leads to the contract's terms; once they are read and the
     * contact details confirmed, the contract is made and awaits the documents.
     */
    @Test
    public void termsAreReadAndContractMade() throws Exception {
        // No contract is posted here, so the program page offers the request requirements that
        // lead to the terms.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartnershipProgramContainerActivity.class)
                .putExtra("KEY_PARTNERSHIP_PROGRAM_ID", "1");
        PartnershipProgramContainerActivity program = Robolectric.buildActivity(PartnershipProgramContainerActivity.class, intent).setup().visible().get();
        StubAccounts.await(() -> program.findViewById(R.id.tv_request_requirements) != null && program.findViewById(R.id.tv_request_requirements).isShown());
        // Tapping the requirements starts the terms screen for a result, which the test builds
        // from that intent.
        program.findViewById(R.id.tv_request_requirements).performClick();

        PartnershipProgramMembershipContractTermsContainerActivity terms = Robolectric.buildActivity(PartnershipProgramMembershipContractTermsContainerActivity.class,
                startedForResult(program, PartnershipProgramMembershipContractTermsContainerActivity.class)).setup().visible().get();
        StubAccounts.await(() -> terms.findViewById(R.id.tv_contract) != null
                && ((TextView) terms.findViewById(R.id.tv_contract)).getText().toString().startsWith("Участник программы"));
        StubAccounts.screenshot(terms, "membership_contract_terms");
        View next = terms.findViewById(R.id.btn_continue); // below the scrolling text, on the screen whatever the contract's length
        // getGlobalVisibleRect returns true only when some part of the view is on the screen.
        assertTrue(next.getHeight() > 0 && next.getGlobalVisibleRect(new Rect()));
        next.performClick();
        // Continue leads to the confirm step; confirm is awaited until enabled before it is
        // clicked.
        StubAccounts.await(() -> terms.findViewById(R.id.btn_confirm) != null && terms.findViewById(R.id.btn_confirm).isEnabled());
        terms.findViewById(R.id.btn_confirm).performClick();

        StubAccounts.await(terms::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(terms).getResultCode());
        // The new contract comes back as a Parcelable extra, and its status code must be
        // AWAITING_DOCUMENTS.
        PartnershipProgramMembershipContract contract = shadowOf(terms).getResultIntent().getParcelableExtra("KEY_MEMBERSHIP_CONTRACT");
        assertEquals(PartnershipProgramMembershipContractStatusCode.AWAITING_DOCUMENTS, contract.getStatus().getCode());
    }

    /**
     * A contract awaiting documents opens the upload form: the filled passport (issue date and address
     * from their pickers), the number and the photo are sent, the photo to its presigned form, and the
     * contract moves on to signing.
     */
    @Test
    public void documentsAreUploaded() throws Exception {
        // Only the contract is posted, so it awaits documents and the action button opens the
        // upload form.
        post("/api/v1/partner_programs/membership_contract", "{}");
        TelvaTixMembershipContractInfoContainerActivity contract = Robolectric.buildActivity(TelvaTixMembershipContractInfoContainerActivity.class).setup().visible().get();
        TextView action = contract.findViewById(R.id.btn_action);
        StubAccounts.await(() -> action.isShown() && action.getText().length() > 0); // titled once the contract has loaded
        assertFalse(contract.findViewById(R.id.tv_attachments).isShown()); // no contract file before the documents
        action.performClick();

        // The upload form is built from the intent the contract screen started, so its result can
        // be passed back with that same intent.
        Intent upload = startedForResult(contract, PartnershipProgramDocumentsUploadingActivity.class);
        PartnershipProgramDocumentsUploadingActivity form = Robolectric.buildActivity(PartnershipProgramDocumentsUploadingActivity.class, upload).setup().visible().get();
        StubAccounts.await(() -> form.findViewById(R.id.btn_attach_file) != null);
        // A document's view takes its key's hash as id, and its fields the ids after it.
        ((TextView) form.findViewById("snils".hashCode() + 1)).setText("12345678901");
        ((TextView) form.findViewById(R.id.et_full_name)).setText("Иванова Анна Петровна");
        ((TextView) form.findViewById(R.id.et_passport_series_and_number)).setText("1234567890");
        ((TextView) form.findViewById(R.id.et_place_of_birth)).setText("Москва");
        ((TextView) form.findViewById(R.id.et_subdivision_code)).setText("770001");
        ((TextView) form.findViewById(R.id.et_issued_by)).setText("ОВД Москвы");
        // The issue-date field opens a date dialog, confirmed with its positive button (button1).
        form.findViewById(R.id.til_issue_date).performClick();
        StubAccounts.idle();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        StubAccounts.idle();
        // The address picker is not run; its result is delivered with a RegistrationAddress under
        // RESULT_LOCATION_OBJECT.
        form.findViewById(R.id.til_registration_address).performClick();
        RegistrationAddress address = new RegistrationAddress();
        address.setFullAddress("Москва, ул. Тверская");
        address.setHouse("1");
        shadowOf(form).receiveResult(startedForResult(form, LocationKladrSelectActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("RESULT_LOCATION_OBJECT", address));

        // Storage permissions are granted before the attach tap, so the camera intent starts
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(R.id.btn_attach_file).performClick();
        // The attach tap starts a camera intent whose EXTRA_OUTPUT Uri is where the picture has to
        // be written.
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        // What the camera would do: write the picture to the file it was handed.
        try (java.io.OutputStream out = form.getContentResolver().openOutputStream(camera.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(new byte[]{1, 2, 3});
        }
        // The result intent is empty because the picture is already at the Uri the form handed
        // out.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent());
        form.findViewById(R.id.btn_send).performClick();
        // The dialog shown after the documents POST is awaited together with that request in the
        // log.
        StubAccounts.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && server.received().contains("POST /api/v1/accounts/documents"));
        // Confirming the dialog lets the form finish with RESULT_OK.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        StubAccounts.idle();
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The form's result is passed to the contract screen with the original request intent,
        // after which its status moves to awaiting signing.
        shadowOf(contract).receiveResult(upload, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        TextView status = contract.findViewById(R.id.tv_status);
        StubAccounts.await(() -> "Ожидает подписания".contentEquals(status.getText()));
    }
}
