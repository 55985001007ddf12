/*
 * Maps the missing_documents array of a reply to a list of partnership program documents, exposed
 * as getDocuments().
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.telvatix.PartnershipProgramDocument;

public class PartnershipProgramDocumentsResponse {

  @SerializedName("missing_documents")
  @Getter
  private List<PartnershipProgramDocument> documents;

}
