/*
 * Depth-first walk over a view tree that calls one visitor on every view, each parent before its
 * children and children in index order. A null root or child is skipped, and recursion goes as
 * deep as the tree.
 */
package ru.torlenia.views;

import android.view.View;
import android.view.ViewGroup;

public class ViewTreeWalker {

    public interface Visitor {
        void visit(View view);
    }

    private Visitor visitor;

    public ViewTreeWalker(Visitor visitor) {
        this.visitor = visitor;
    }

    public static ViewTreeWalker create(Visitor visitor) {
        return new ViewTreeWalker(visitor);
    }

    public void walk(View view) {
        if (view == null) return;

        visitor.visit(view);

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                walk(viewGroup.getChildAt(i));
            }
        }
    }
}
