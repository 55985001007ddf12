/*
 * Builds the genetic diagnostics screens directly from their Companion.createIntent factories and
 * checks what they show against the stub data. The first test checks the country list and the call
 * button of the diagnostics screen, then the clinic list for a region with no clinics of its own.
 * The second test clicks a clinic's second phone, its site and the list title. Each click's
 * started intent is read from the application shadow in the order the clicks happen.
 */
package ru.torlenia.activities.fennetra;

// Instructions by country; regions, then clinics with the federal fallback.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import app.core.AnalyticsHelper;
import app.fragments.StubAccounts;
import ru.torlenia.R;
import ru.torlenia.models.fennetra.FenneTraRegion;

@RunWith(RobolectricTestRunner.class)
public class GeneticDiseasesDiagnosticsTest {

    @Test
    public void showsInstructionsByCountryThenRegionClinics() {
        Intent intent = GeneticDiseasesDiagnosticsActivity.Companion.createIntent(
                RuntimeEnvironment.getApplication(), 1, Collections.emptyList(), AnalyticsHelper.FromType.DIRECT.name());
        // visible() lays the activity out in a window, which the height checks on the call button
        // need.
        GeneticDiseasesDiagnosticsActivity diagnostics = Robolectric.buildActivity(GeneticDiseasesDiagnosticsActivity.class, intent).setup().visible().get();
        // Idling the main looper lets posted list updates land before the adapter is counted.
        ShadowLooper.idleMainLooper();
        RecyclerView countries = diagnostics.findViewById(R.id.rv_countries);
        assertEquals(2, countries.getAdapter().getItemCount());
        assertEquals("Бесплатная диагностика", ((TextView) diagnostics.findViewById(R.id.title)).getText().toString());
        // StubAccounts.withText finds the view by its text; a positive height shows the button is
        // laid out, not merely present.
        assertTrue(StubAccounts.withText(diagnostics.getWindow().getDecorView(), "Позвонить").getHeight() > 0);

        // Region 2 has no clinics of its own, so the federal centres are listed.
        Intent lpus = GeneticDiseasesLpuActivity.Companion.createIntent(diagnostics, 2, new FenneTraRegion(2, "Новосибирская область"), "DIRECT");
        GeneticDiseasesLpuActivity lpu = Robolectric.buildActivity(GeneticDiseasesLpuActivity.class, lpus).setup().visible().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = lpu.findViewById(R.id.rv_lpus);
        // One row is listed for the fallback, with the no-clinics notice shown and the title
        // switched to the federal one.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(StubAccounts.withText(lpu.getWindow().getDecorView(), lpu.getString(R.string.gen_dis_lpu_no_lpus_in_region)).getHeight() > 0);
        assertEquals(lpu.getString(R.string.gen_dis_lpu_federal_lpus), ((TextView) lpu.findViewById(R.id.tv_lpu_title)).getText().toString());
    }

    @Test
    public void aClinicIsCalledVisitedAndShared() {
        Intent lpus = GeneticDiseasesLpuActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 1, new FenneTraRegion(1, "Москва"), "DIRECT");
        GeneticDiseasesLpuActivity lpu = Robolectric.buildActivity(GeneticDiseasesLpuActivity.class, lpus).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = lpu.findViewById(R.id.rv_lpus);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The clinic is the first laid-out row if it has a phone list, else the second row, since
        // the first child may lack one.
        android.view.View clinic = list.getChildAt(0).findViewById(R.id.llPhones) != null ? list.getChildAt(0) : list.getChildAt(1);
        // Every start from the application is recorded on this shadow, and getNextStartedActivity
        // returns them in order, one per click.
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());

        ((android.view.ViewGroup) clinic.findViewById(R.id.llPhones)).getChildAt(1).performClick();
        // The child at index 1 of the phone list gives the second number as a tel URI.
        assertEquals("tel:+74950000002", app.getNextStartedActivity().getDataString());
        clinic.findViewById(R.id.tvSite).performClick();
        assertEquals("https://clinic.example", app.getNextStartedActivity().getDataString());
        lpu.findViewById(R.id.tv_lpu_title).performClick();
        // The title click starts a chooser, and the share intent is read from its EXTRA_INTENT.
        Intent share = app.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text puts name, address, phones and site on separate lines, with the phones
        // joined by commas.
        assertEquals("Городская клиническая больница\nМосква, ул. Садовая, 1\n+74950000001, +74950000002\nhttps://clinic.example",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
