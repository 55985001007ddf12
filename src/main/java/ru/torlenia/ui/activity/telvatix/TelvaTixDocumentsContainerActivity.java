/*
 * Container screen that shows either the document list or a single accounting document in one
 * fragment container. An optional document id from the intent extras is passed to
 * TelvaTixPresenter, which then picks a screen through openDocumentsList or openDocument.
 */
package ru.torlenia.ui.activity.telvatix;

import android.os.Bundle;

import ui.profile.TelvaTixDocumentsView;

import telvatix.AccountingDocumentFragment;
import telvatix.DocumentListFragment;

import ru.torlenia.R;
import ru.torlenia.ui.activity.MvpBaseActivity;

import partnershippresenters.TelvaTixPresenter;

public class TelvaTixDocumentsContainerActivity extends MvpBaseActivity implements TelvaTixDocumentsView {

    public TelvaTixPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
    }

    private void initContentView() {
        setContentView(R.layout.common_activity_container);
    }

    /**
     * Returns null when the intent has no extras or no "KEY_DOCUMENT_ID" entry.
     */
    private String getDocumentId() {
        String documentId = null;
        if (getIntent().getExtras() != null) {
            documentId = getIntent().getExtras().getString("KEY_DOCUMENT_ID", null);
        }
        return documentId;
    }

    /**
     * The presenter gets the id as is, including null when none was supplied.
     */
    public TelvaTixPresenter createPresenter() {
        return new TelvaTixPresenter(
                getDocumentId()
        );
    }

    @Override
    public void openDocumentsList() {
        // Each open call replaces the container fragment.
        replaceContainerFragment(DocumentListFragment.newInstance());
    }

    @Override
    public void openDocument(String guid) {
        // Passes null as the fragment's second argument, with only the guid supplied.
        replaceContainerFragment(AccountingDocumentFragment.newInstance(guid, null));
    }
}
