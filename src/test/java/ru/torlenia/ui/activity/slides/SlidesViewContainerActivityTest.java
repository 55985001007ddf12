package ru.torlenia.ui.activity.slides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.core.DeepLinkRouter2;
import ru.torlenia.R;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SlidesViewContainerActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.shared();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A presentation link shows its first slide; next moves on, and each opened slide is reported. */
    @Test
    public void presentationShowsSlidesOneByOne() throws Exception {
        Intent intent = DeepLinkRouter2.createIntentForUri(RuntimeEnvironment.getApplication(),
                Uri.parse("ru.torlenia://app/presentations?id=7"));
        SlidesViewContainerActivity activity =
                Robolectric.buildActivity(SlidesViewContainerActivity.class, intent).setup().get();
        TextView total = activity.findViewById(R.id.tv_total);
        waitFor(() -> "3".equals(total.getText().toString()));
        TextView current = activity.findViewById(R.id.tv_current);

        assertEquals("Диагностика анемий", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1", current.getText().toString());
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("2", current.getText().toString());
        waitFor(() -> server.webContent.events().toString().contains("7-2"));
    }
}
