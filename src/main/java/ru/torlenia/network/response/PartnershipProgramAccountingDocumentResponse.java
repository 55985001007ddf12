package ru.torlenia.network.response;

import h9.c_2;

import lombok.Getter;

import ru.torlenia.models.telvatix.accounting.PartnershipProgramAccountingDocument;

public class PartnershipProgramAccountingDocumentResponse {

  /**
   * Annotated key is "accounting_document"; the getter is named getDocument().
   */
  @c_2("accounting_document")
  @Getter
  private PartnershipProgramAccountingDocument document;

}
