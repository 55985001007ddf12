/*
 * Runs the contact-us flow end to end. ContactUsActivity.start is called on a plain host activity,
 * the Intent it queued is replayed to build ContactUsActivity, and the test then acts on the
 * FeedbackFragment inside it. Files reach the form in two ways: passed to start, or chosen through
 * FilePickerDialog, whose buttons start activities whose results are fed back with receiveResult.
 * A StubServer, replaced before each test, records the tickets and uploads that sending produces.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowListPopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import app.fragments.StubAccounts;
import ru.torlenia.R;
import ru.torlenia.ui.activity.ContactUsActivity;
import ru.torlenia.views.TextInputLayoutExtended;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {

    /**
     * The field is static but is reassigned in setUp, so each test reads tickets and uploads from
     * the server that its own StubAccounts.reset returned.
     */
    private static StubServer server;

    @Before
    public void setUp() throws IOException {
        server = StubAccounts.reset();
    }

    /**
     * Writes the text into a file of that name under the app's cache directory and returns the
     * file. FileWriter opens without append, so an existing file of the same name is overwritten.
     */
    private static File file(String name, String text) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
        return file;
    }

    /**
     * Contact us with a log file attached and a second file picked: an empty message is refused,
     * then the ticket goes out with both files uploaded.
     */
    @Test
    public void ticketWithAttachmentsIsSent() throws Exception {
        // The shadow MimeTypeMap knows only the mappings a test registers, so txt is added before
        // any text file is attached.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File log = file("log.txt", "журнал");
        File note = file("note.txt", "заметка к обращению");
        // Tickets already recorded before this test. The count is the baseline that shows the
        // refused send added nothing, and it is also the index at which the new ticket must
        // appear.
        int sent = server.feedback.tickets().size();
        ArrayList<File> files = new ArrayList<>();
        files.add(log);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContactUsActivity.start(host, files);
        // start() only queues an Intent on the host. Replaying that Intent builds the screen with
        // the same extras, including the log file, which becomes the first attachment.
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(ContactUsActivity.class, intent).setup().get();
        FeedbackFragment fragment = (FeedbackFragment) ((ContactUsActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        android.widget.TextView hint = activity.findViewById(R.id.attachments_hint);
        // Waits until the hint has text before the form is used, because it is filled after setup
        // returns.
        StubAccounts.await(() -> hint.getText().length() > 0);

        activity.findViewById(R.id.attach_button).performClick();
        // The picker dialog is added through a fragment transaction, so the main looper is idled
        // before the dialog is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        FilePickerDialog picker = (FilePickerDialog) fragment.getParentFragmentManager().findFragmentByTag(FilePickerDialog.TAG);
        picker.getView().findViewById(R.id.btn_load_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Returns a file Uri of note as the picked content. Together with the log passed at start,
        // this gives the two attachments counted below.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(note)));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView attachments = activity.findViewById(R.id.attachments_list);
        assertEquals(2, attachments.getAdapter().getItemCount());

        // Opens the subject dropdown. The item chosen next, position 1, is what the sent ticket
        // later carries as ticket_category_id 2.
        activity.findViewById(R.id.subject_input).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(1);
        activity.findViewById(R.id.send_button).performClick();
        TextInputLayoutExtended message = activity.findViewById(R.id.message_input);
        // The message is still empty here, so send must put an error on the field and leave the
        // ticket count at the baseline.
        assertNotNull(message.getError());
        assertEquals(sent, server.feedback.tickets().size());

        message.setInputText("Не открывается справочник");
        activity.findViewById(R.id.send_button).performClick();
        // Sending completes asynchronously. The activity starting to finish marks the end of the
        // flow, so the ticket and the result Intent are read only after that.
        StubAccounts.await(activity::isFinishing);

        JsonObject ticket = server.feedback.tickets().get(sent);
        assertEquals("Не открывается справочник", ticket.get("message").getAsString());
        assertEquals(2, ticket.get("ticket_category_id").getAsInt());
        assertEquals(2, ticket.getAsJsonArray("attachments").size());
        // Attachment 1 is the picked note. Its key indexes the stub's upload map, whose value must
        // equal the note file's length in bytes.
        String key = ticket.getAsJsonArray("attachments").get(1).getAsJsonObject().get("key").getAsString();
        assertEquals(Integer.valueOf((int) note.length()), server.feedback.uploads().get(key));
        assertEquals("Обращение отправлено", shadowOf(activity).getResultIntent().getStringExtra("KEY_MESSAGE"));
    }

    /**
     * Contact us with a photo taken: the camera is handed a content Uri to write into (a file Uri
     * fails on Android 7 and newer), and the photo it wrote is attached.
     */
    @Test
    public void takenPhotoIsAttached() throws Exception {
        // Registers the jpg type before the photo flow, as the first test does for txt.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContactUsActivity.start(host, new ArrayList<>());
        // The host's queued Intent is replayed directly. An empty list is passed, so the photo is
        // the only attachment.
        Activity activity = Robolectric.buildActivity(ContactUsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        android.widget.TextView hint = activity.findViewById(R.id.attachments_hint);
        StubAccounts.await(() -> hint.getText().length() > 0);

        activity.findViewById(R.id.attach_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FilePickerDialog picker = (FilePickerDialog) ((ContactUsActivity) activity).getSupportFragmentManager().findFragmentByTag(FilePickerDialog.TAG);
        picker.getView().findViewById(R.id.btn_take_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // This is the Uri under MediaStore.EXTRA_OUTPUT, which is where a camera app writes the
        // picture for the caller.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // Plays the camera's part by writing three bytes through the content resolver to the
        // handed Uri, so the file has content when the result arrives.
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The result Intent carries no data. The attachment can only come from the Uri the screen
        // handed out, and the count of 1 below checks that it did.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView attachments = activity.findViewById(R.id.attachments_list);
        assertEquals(1, attachments.getAdapter().getItemCount());
    }
}
