package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.telvatix.PartnershipProgram;

import app.core.CollectionUtils;

public class TelvaTixResponse {

  @SerializedName("partner_programs")
  @Getter
  private List<PartnershipProgram> telvaTix;

  /**
   * Leaves the emptiness rule, including an unset list, to CollectionUtils.isNotEmpty.
   */
  public boolean hasTelvaTix() {
    return CollectionUtils.isNotEmpty(telvaTix);
  }

}
