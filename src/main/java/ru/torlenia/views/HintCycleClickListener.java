/*
 * Click handler that steps an EditViewWithHint through its items, showing each LabUnit's name as
 * the hint and then forwarding the click to selectClickListener if one is set.
 */
package ru.torlenia.views;

import android.view.View;

import ru.torlenia.models.LabUnit;

final class HintCycleClickListener implements View.OnClickListener {
    private EditViewWithHint hintView;

    HintCycleClickListener(EditViewWithHint hint) {
        hintView = hint;
    }

    @Override
    public final void onClick(View v) {
        // At the last item, access$5300 is called with 0 instead of incrementing.
        if (hintView.selectedIndex == hintView.items.size() - 1) {
            EditViewWithHint.access$5300(hintView, 0);
        } else {
            hintView.selectedIndex++;
        }
        hintView.setHintText(((LabUnit) hintView.items.get(hintView.selectedIndex)).getName());
        if (hintView.selectClickListener != null) {
            hintView.selectClickListener.onClick(v);
        }
    }
}
