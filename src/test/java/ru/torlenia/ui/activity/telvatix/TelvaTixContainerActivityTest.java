package ru.torlenia.ui.activity.telvatix;

import static app.fragments.StubAccounts.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.core.AnalyticsHelper;
import ru.torlenia.R;
import app.fragments.StubAccounts;

@RunWith(RobolectricTestRunner.class)
public class TelvaTixContainerActivityTest {

    @Before
    public void signUp() throws Exception {
        StubAccounts.signedIn();
    }

    /** The row of the first served program (a contract card may come before it). */
    private static View programRow(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_program_name);
            if (name != null && "Программа ранней диагностики".contentEquals(name.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** Opened from the drawer: the served programs are listed, and tapping one opens its page. */
    @Test
    public void programOpensFromList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelvaTixContainerActivity.class)
                .putExtra("extra:start_from", AnalyticsHelper.FromType.MAIN_MENU.name());
        TelvaTixContainerActivity activity = Robolectric.buildActivity(TelvaTixContainerActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rv_partnership_programs);
        await(() -> programRow(list) != null);

        programRow(list).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PartnershipProgramContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("KEY_PARTNERSHIP_PROGRAM_ID"));
    }

    /**
     * A program's page shows its info and, without a contract, why no request can be sent; "all
     * addresses" lists every clinic.
     */
    @Test
    public void programInfoAndClinics() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartnershipProgramContainerActivity.class)
                .putExtra("KEY_PARTNERSHIP_PROGRAM_ID", "2");
        PartnershipProgramContainerActivity program = Robolectric.buildActivity(PartnershipProgramContainerActivity.class, intent).setup().visible().get();
        await(() -> program.findViewById(R.id.tv_specialization) != null
                && "Невролог".contentEquals(((TextView) program.findViewById(R.id.tv_specialization)).getText()));
        assertEquals("Санкт-Петербург", ((TextView) program.findViewById(R.id.tv_region)).getText().toString());
        assertEquals(View.VISIBLE, program.findViewById(R.id.tv_request_requirements).getVisibility());
        assertFalse(program.findViewById(R.id.btn_send_request).isEnabled());

        program.findViewById(R.id.btn_more_addresses).performClick();
        PartnershipProgramClinicsAddressesActivity clinics = Robolectric.buildActivity(PartnershipProgramClinicsAddressesActivity.class,
                shadowOf(program).getNextStartedActivity()).setup().visible().get();
        RecyclerView list = clinics.findViewById(R.id.rv_clinics_addresses);
        await(() -> {
            list.requestLayout();
            return list.getChildCount() == 4;
        });
    }
}
