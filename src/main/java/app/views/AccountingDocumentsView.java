/*
 * Declares two calls beyond ErrorLoaderView: open one document from a name and balance, and show a
 * document list.
 */
package app.views;

import java.util.List;

import ru.torlenia.models.telvatix.accounting.PartnershipProgramAccountingDocument;

public interface AccountingDocumentsView extends ErrorLoaderView {
  void openAccountingDocument(String name, String balance);

  void showDocuments(List<PartnershipProgramAccountingDocument> docs);
}
