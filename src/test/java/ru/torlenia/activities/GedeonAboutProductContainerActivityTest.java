package ru.torlenia.activities;

// Issue 10, job 2: the product page opened from the Gedeon calculator shows the product from gedeon.db.

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ru.torlenia.R;

@RunWith(RobolectricTestRunner.class)
public class GedeonAboutProductContainerActivityTest {

    @Test
    public void showsProductDescription() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GedeonAboutProductContainerActivity.class)
                .putExtra("KEY_PRODUCT_ID", 2)
                .putExtra("KEY_PARTNER_PRODUCT_TYPE", "GEDEON");
        GedeonAboutProductContainerActivity activity = Robolectric.buildActivity(GedeonAboutProductContainerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("Силует", ((TextView) activity.findViewById(R.id.tv_product_title)).getText().toString());
    }
}
