/*
 * Adds three void calls to MessageView; two of them take an int id.
 */
package app.views;

public interface MainInfoView extends MessageView {

    void showFragmentMainInfo(int id);

    void showFragmentAnalysisSecondaryInfoList(int id);

    void hideMainInfoContainer();
}
