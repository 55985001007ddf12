/*
 * Web page screen calls: toolbar, web view setup, opening URLs, error close.
 */
package app.views;

public interface WebPageView extends ErrorLoaderView {
    void hideToolbar() ;
    void openUrl(String url) ;
    void showToolbar(String url);
    void setUpWebView(String url) ;
    void closeScreenWithOpenErrorMessage() ;
}
