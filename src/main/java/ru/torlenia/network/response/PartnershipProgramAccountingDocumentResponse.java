/*
 * Carries one accounting document parsed from the accounting_document key;
 * TelvaTixAccountingDocumentsResponse holds a list of the same type.
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import ru.torlenia.models.telvatix.accounting.PartnershipProgramAccountingDocument;

public class PartnershipProgramAccountingDocumentResponse {

  @SerializedName("accounting_document")
  @Getter
  private PartnershipProgramAccountingDocument document;

}
