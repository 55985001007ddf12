package app.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import data.AuthStorage;
import ru.torlenia.R;
import ru.torlenia.activities.AgreementActivity;
import ru.torlenia.activities.InitActivity;
import ru.torlenia.ui.activity.SearchCityActivity;

/** Job 1 (form part): the registration form opens the terms page and the city search. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {

    @Test
    public void formOpensTermsAndCitySearch() {
        AuthStorage.getInstance().clear();
        Activity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        idle();
        init.findViewById(R.id.b_to_reg).performClick();
        idle();

        TextView agreement = init.findViewById(R.id.agreement_text);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        assertEquals(AgreementActivity.class.getName(), shadowOf(init).getNextStartedActivity().getComponent().getClassName());

        ((TextInputLayout) init.findViewById(R.id.ti_city)).getEditText().performClick();
        assertEquals(SearchCityActivity.class.getName(),
                shadowOf(init).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
