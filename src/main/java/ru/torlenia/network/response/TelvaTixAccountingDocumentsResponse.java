/*
 * Maps the accounting_documents array into accounting documents;
 * PartnershipProgramAccountingDocumentResponse carries one document from the singular key.
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.telvatix.accounting.PartnershipProgramAccountingDocument;

public class TelvaTixAccountingDocumentsResponse {

  @SerializedName("accounting_documents")
  @Getter
  private List<PartnershipProgramAccountingDocument> partnershipProgramAccountingDocuments;

}
