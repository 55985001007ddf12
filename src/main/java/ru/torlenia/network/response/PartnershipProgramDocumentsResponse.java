package ru.torlenia.network.response;

import h9.c_2;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.telvatix.PartnershipProgramDocument;

public class PartnershipProgramDocumentsResponse {

  /**
   * Key is "missing_documents", but the field and getter say documents.
   */
  @c_2("missing_documents")
  @Getter
  private List<PartnershipProgramDocument> documents;

}
