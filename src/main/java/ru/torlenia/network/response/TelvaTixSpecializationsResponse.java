/*
 * Gson reads the specializations array into Specialization objects, returned by
 * getSpecializations().
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.Specialization;

public class TelvaTixSpecializationsResponse {

  @SerializedName("specializations")
  @Getter
  private List<Specialization> specializations;

}
