package ru.torlenia.network.response;

import h9.c_2;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.telvatix.accounting.PartnershipProgramAccountingDocument;

public class TelvaTixAccountingDocumentsResponse {

  /**
   * Key "accounting_documents"; getter is getPartnershipProgramAccountingDocuments(), matching the
   * field name.
   */
  @c_2("accounting_documents")
  @Getter
  private List<PartnershipProgramAccountingDocument> partnershipProgramAccountingDocuments;

}
