package app.views;

public interface TextInputView extends ErrorLoaderView {
  /**
   * Set with a message; cleared by clearInputError, which takes none.
   */
  void showInputError(String message);
  void clearInputError();
}
