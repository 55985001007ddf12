package ru.torlenia.network.response;

import h9.c_2;

import lombok.Getter;

import ru.torlenia.models.RalteRoItem;

/**
 * Field is package-private; callers should use the generated getRecommendation().
 */
@Getter
public class RalteRoGetContentResponse {

    @c_2("recommendation")
    RalteRoItem recommendation;

}
