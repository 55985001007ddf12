/*
 * Launches the manifest's launcher activity under Robolectric with native graphics, so the view
 * tree can be drawn into a real bitmap. StubServer starts first, and its url is set as the system
 * property ru.torlenia.api.url before the activity is built, so any startup code reading that
 * property sees it. The decor view is then measured and laid out at 1080 by 1920. Its visible
 * texts are printed depth first, and the view is drawn and written as a PNG.
 */
package ru.torlenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

import stubs.server.StubServer;

/**
 * Starts the program as a launcher would: the stand-in server on loopback, then the manifest's
 * launcher activity under Robolectric. Prints the texts on the screen and saves a screenshot to
 * the file named by -Dstart.png (default start.png).
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException, ClassNotFoundException {
        StubServer server = StubServer.start();
        System.setProperty("ru.torlenia.api.url", server.url());
        try {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcherClass =
                    (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
            // Runs the work posted during setup before the view tree is measured and read.
            shadowOf(Looper.getMainLooper()).idle();

            View decor = activity.getWindow().getDecorView();
            // EXACTLY specs force the decor view to 1080 by 1920 whatever the views inside ask
            // for.
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);

            System.out.println("Screen: " + launcherClass.getName());
            printTexts(decor);

            // The bitmap has the same size as the layout bounds, so drawing covers the whole
            // screen.
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            String file = System.getProperty("start.png", "start.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file);
        } finally {
            // Stops the server even when launching, drawing or writing the file throws.
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with all its children, so texts inside
        // hidden groups are never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
