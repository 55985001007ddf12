/*
 * Inflates the feedback layout and looks up its views once by id, exposing them as final fields.
 * The only way to get an instance is inflate, which creates the view tree and passes the
 * inflater's result to the private constructor; getRoot then returns that same view for the
 * ViewBinding contract.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.torlenia.R;
import ru.torlenia.views.ButtonTextInputLayout;
import ru.torlenia.views.TextInputLayoutExtended;

/**
 * Binds the views of the feedback layout.
 */
public final class FeedbackBinding implements ViewBinding {

    private final View root;
    public final ScrollView contentScroll;
    public final ImageView headerImage;
    public final TextView headerMessage;
    public final TextInputLayoutExtended nameInput;
    public final TextInputLayoutExtended emailInput;
    public final ButtonTextInputLayout subjectInput;
    public final TextInputLayoutExtended messageInput;
    public final Button attachButton;
    public final TextView attachmentsHint;
    public final RecyclerView attachmentsList;
    public final Button sendButton;

    /**
     * Each lookup searches the tree under root; findViewById gives null for an id it does not
     * find, and that null is stored as is.
     */
    private FeedbackBinding(View root) {
        this.root = root;
        contentScroll = root.findViewById(R.id.content_scroll);
        headerImage = root.findViewById(R.id.header_image);
        headerMessage = root.findViewById(R.id.header_message);
        nameInput = root.findViewById(R.id.name_input);
        emailInput = root.findViewById(R.id.email_input);
        subjectInput = root.findViewById(R.id.subject_input);
        messageInput = root.findViewById(R.id.message_input);
        attachButton = root.findViewById(R.id.attach_button);
        attachmentsHint = root.findViewById(R.id.attachments_hint);
        attachmentsList = root.findViewById(R.id.attachments_list);
        sendButton = root.findViewById(R.id.send_button);
    }

    /**
     * When attachToParent is true and parent is not null, LayoutInflater.inflate returns the
     * parent rather than the inflated view, so the lookups and getRoot start from the parent.
     */
    public static FeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FeedbackBinding(inflater.inflate(R.layout.feedback, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
