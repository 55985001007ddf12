/*
 * A SearchView that reports the current query to its listener when the keyboard action fires, even
 * if the text is empty. setOnQueryTextListener registers the listener with the base class and also
 * replaces the editor-action handler of the inner search field, so a submit goes straight to
 * onQueryTextSubmit.
 */
package ru.torlenia.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SearchView;

import ru.torlenia.R;

public class EmptySubmitSearchView extends SearchView
{
    SearchAutoComplete mSearchSrcTextView;
    OnQueryTextListener listener;

    public EmptySubmitSearchView(Context context)
    {
        super(context);
    }

    @Override
    public void setOnQueryTextListener(OnQueryTextListener listener)
    {
        super.setOnQueryTextListener(listener);
        this.listener = listener;

        // The inner text field is looked up only here, so empty submits work only after a listener
        // has been set.
        mSearchSrcTextView = findViewById(R.id.search_src_text);
        mSearchSrcTextView.setOnEditorActionListener((v, actionId, event) -> {

            // submits the query even when it is empty
            if(listener != null)
                listener.onQueryTextSubmit(getQuery().toString());

            // Returning true consumes the editor action.
            return true;
        });
    }

    public EmptySubmitSearchView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public EmptySubmitSearchView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
}
