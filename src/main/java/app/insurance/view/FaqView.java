/*
 * Declares showing the FAQ item list and toggling a question's expand state by position.
 */
package app.insurance.view;

import items.ListItem;

import app.views.ErrorLoaderView;

import java.util.List;

public interface FaqView extends ErrorLoaderView {

    void showFaq(List<ListItem> faqItems);

    void changeQuestionExpandState(int position);

}
