package ru.torlenia.network.response;

import h9.c_2;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.Specialization;

public class TelvaTixSpecializationsResponse {

  /**
   * Field has no initializer, so it stays null until assigned.
   */
  @c_2("specializations")
  @Getter
  private List<Specialization> specializations;

}
