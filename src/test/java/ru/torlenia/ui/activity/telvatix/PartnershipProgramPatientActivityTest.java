/*
 * Drives the partnership program screens end to end in Robolectric against the stubbed server that
 * StubAccounts.signedIn sets up. The first test joins program 1 by posting its agreements and
 * opens its patients tab. It fills the add-patient form, feeds back a confirmed SMS result, passes
 * the form's result to the program screen, and follows the new list row to the patient's page. The
 * second test seeds one patient into each of programs 1 and 2, then checks that loading the second
 * program's list leaves the first list's rows as they were. patientsOf holds the shared steps that
 * open a program and switch to its patients tab.
 */
package ru.torlenia.ui.activity.telvatix;

import static app.fragments.StubAccounts.withText;
import static app.fragments.StubAccounts.startedForResult;
import static app.fragments.StubAccounts.confirmedSmsUuid;
import static app.fragments.StubAccounts.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.fragments.StubAccounts;
import ru.torlenia.R;
import ru.torlenia.ui.activity.PhoneSmsConfirmationActivity;
import ru.torlenia.views.TextInputLayoutExtended;

@RunWith(RobolectricTestRunner.class)
public class PartnershipProgramPatientActivityTest {

    /**
     * In a program the doctor has joined, on the patients tab a patient is added once the patient's phone is confirmed by SMS;
     * the list then shows the patient, and the patient's page the status timeline.
     */
    @Test
    public void patientIsAddedListedAndShown() throws Exception {
        StubAccounts.signedIn();
        // The test's own description needs a program the doctor has joined, so program 1 is joined
        // first by accepting both agreements before its screen is opened.
        post("/api/v1/partner_programs/1/requests", "{\"agreements\":[{\"id\":\"personal_data\"},{\"id\":\"terms\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartnershipProgramContainerActivity.class)
                .putExtra("KEY_PARTNERSHIP_PROGRAM_ID", "1");
        // setup().visible() takes the activity through create, start and resume and attaches its
        // window, so isShown and view heights mean something in the checks below.
        PartnershipProgramContainerActivity program = Robolectric.buildActivity(PartnershipProgramContainerActivity.class, intent).setup().visible().get();
        // The bar is looked up again on every check because it may not exist yet; selecting a tab
        // on a null view would throw.
        StubAccounts.await(() -> program.findViewById(R.id.bottom_navigation_view) != null && program.findViewById(R.id.bottom_navigation_view).isShown());
        ((BottomNavigationView) program.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.action_patients);
        StubAccounts.await(() -> program.findViewById(R.id.btn_add_patient) != null && program.findViewById(R.id.btn_add_patient).isShown());
        program.findViewById(R.id.btn_add_patient).performClick();

        // The intent returned here is the one the click sent, and it is handed back to
        // receiveResult further down so the result is matched to this request.
        Intent add = startedForResult(program, PartnershipProgramAddPatientActivity.class);
        PartnershipProgramAddPatientActivity form = Robolectric.buildActivity(PartnershipProgramAddPatientActivity.class, add).setup().visible().get();
        ((TextInputLayoutExtended) form.findViewById(R.id.til_last_name)).setInputText("Петров");
        ((TextInputLayoutExtended) form.findViewById(R.id.til_first_name)).setInputText("Иван");
        ((TextInputLayoutExtended) form.findViewById(R.id.til_patronymic)).setInputText("Сергеевич");
        ((TextInputLayoutExtended) form.findViewById(R.id.til_phone)).getEditText().setText("9991112233");
        // The label must have a laid-out height, which shows the button's text is actually visible
        // and not collapsed.
        assertTrue(withText(form.getWindow().getDecorView(), "Добавить пациента").getHeight() > 0);
        form.findViewById(R.id.btn_add_patient).performClick();
        Intent sms = startedForResult(form, PhoneSmsConfirmationActivity.class);
        // The uuid is built from the phone number the form put in the SMS intent, not from the ten
        // digits typed, so any formatting the form adds is carried through to the server.
        shadowOf(form).receiveResult(sms, Activity.RESULT_OK,
                new Intent().putExtra("result_sms_uuid", confirmedSmsUuid(sms.getStringExtra("PARAM_PHONE_NUMBER"))));
        // Once the SMS result arrives the form submits the patient and finishes; its result code
        // is read only after finishing is seen.
        StubAccounts.await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // Separate Robolectric controllers don't pass results to each other, so the form's result
        // intent is relayed to the program screen by hand, keyed by the original add intent.
        shadowOf(program).receiveResult(add, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        View root = program.getWindow().getDecorView();
        // The list's rows are laid out by a layout pass, which a reply off the main thread doesn't ask for.
        StubAccounts.await(() -> {
            root.requestLayout();
            // The row shows the last name with the first name's and patronymic's initials: Петров,
            // Иван, Сергеевич becomes "Петров И.С.".
            return withText(root, "Петров И.С.") != null;
        });
        // The matched view is the name's text view, which need not be clickable, so parents are
        // climbed until one carries the row's click listener.
        View row = withText(root, "Петров И.С.");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();

        // The patient page is built from the intent that the row click started.
        PartnershipProgramPatientActivity patient = Robolectric.buildActivity(PartnershipProgramPatientActivity.class,
                shadowOf(program).getNextStartedActivity()).setup().visible().get();
        StubAccounts.await(() -> {
            patient.getWindow().getDecorView().requestLayout();
            return withText(patient.getWindow().getDecorView(), "Новый пациент") != null;
        });
        StubAccounts.screenshot(patient, "partnership_patient");
        // The status, in its colour, is framed in that colour with a clear fill, so it can be read.
        TextView status = patient.findViewById(R.id.tv_status);
        // contentEquals compares the CharSequence as it stands, spans and all, and a positive
        // height shows the status is laid out.
        assertTrue("Новый пациент".contentEquals(status.getText()) && status.getHeight() > 0);
        // getColor gives the fill as a ColorStateList; its default colour must be transparent,
        // leaving only the coloured stroke and text.
        assertEquals(Color.TRANSPARENT, ((GradientDrawable) status.getBackground()).getColor().getDefaultColor());
    }

    /** Two programs' patient lists are open: when the second loads, the first still lists only its own program's patients. */
    @Test
    public void eachProgramListsItsOwnPatients() throws Exception {
        StubAccounts.signedIn();
        // Each entry holds the program id, last name, first name, patronymic and phone number, in
        // that order.
        String[][] patients = {{"1", "Петров", "Иван", "Сергеевич", "79991112233"}, {"2", "Сидоров", "Антон", "Борисович", "79994445566"}};
        for (String[] p : patients) {
            post("/api/v1/partner_programs/" + p[0] + "/requests", "{\"agreements\":[{\"id\":\"personal_data\"},{\"id\":\"terms\"}]}");
            // Each patient is added straight through the API with an SMS uuid confirmed for its
            // own phone, so both lists load from the server without going through the form.
            post("/api/v1/partner_programs/" + p[0] + "/patients", "{\"last_name\":\"" + p[1] + "\",\"first_name\":\"" + p[2] + "\",\"patronymic\":\""
                    + p[3] + "\",\"phone_number\":\"" + p[4] + "\",\"sms_uuid\":\"" + confirmedSmsUuid(p[4]) + "\"}");
        }
        // The first list is opened and filled before the second is opened, so a leak from the
        // second load would land in a list that is already showing.
        View first = patientsOf("1").getWindow().getDecorView();
        StubAccounts.await(() -> withText(first, "Петров И.С.") != null);
        View second = patientsOf("2").getWindow().getDecorView();
        StubAccounts.await(() -> withText(second, "Сидоров А.Б.") != null);
        // The first list is waited on again in case the second load makes it refill; the assertion
        // then runs once it shows one of the two names.
        StubAccounts.await(() -> withText(first, "Петров И.С.") != null || withText(first, "Сидоров А.Б.") != null);
        assertTrue(withText(first, "Петров И.С.") != null && withText(first, "Сидоров А.Б.") == null);
    }

    /** The program's screen, opened on its patients tab. */
    private static PartnershipProgramContainerActivity patientsOf(String programId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartnershipProgramContainerActivity.class)
                .putExtra("KEY_PARTNERSHIP_PROGRAM_ID", programId);
        PartnershipProgramContainerActivity program = Robolectric.buildActivity(PartnershipProgramContainerActivity.class, intent).setup().visible().get();
        // The bar may not exist until the program loads, so it is looked up on every check before
        // the tab is switched.
        StubAccounts.await(() -> program.findViewById(R.id.bottom_navigation_view) != null && program.findViewById(R.id.bottom_navigation_view).isShown());
        ((BottomNavigationView) program.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.action_patients);
        // Rows are not waited for here; each caller waits for the names it expects.
        return program;
    }
}
