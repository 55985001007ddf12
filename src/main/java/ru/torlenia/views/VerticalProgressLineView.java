/*
 * Progress list that wraps a RecyclerView from a view binding. setup, run by the constructor,
 * inflates the binding into this view, creates the adapter, and passes both with a
 * LinearLayoutManager to RecyclerSetup.setup. setItems forwards the list to that adapter, which
 * exists from construction on.
 */
package ru.torlenia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.VerticalProgressLineBinding;

import java.util.List;

import ui.adapters.VerticalProgressAdapter;

import recycler.RecyclerSetup;

import items.PartnershipDocumentItem;

public class VerticalProgressLineView extends LinearLayout {

    private VerticalProgressLineBinding binding;

    private VerticalProgressAdapter adapter;

    public VerticalProgressLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalProgressLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    private void setup() {
        binding = VerticalProgressLineBinding.inflate(LayoutInflater.from(getContext()), this, true);
        adapter = new VerticalProgressAdapter();

        // A LinearLayoutManager built from a context alone lays items out vertically.
        RecyclerSetup.setup(
            binding.recyclerView,
            adapter,
            new LinearLayoutManager(getContext())
        );
    }

    public void setItems(List<PartnershipDocumentItem> items) {
        adapter.setItems(items);
    }
}
