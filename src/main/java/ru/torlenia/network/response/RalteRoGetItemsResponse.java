package ru.torlenia.network.response;

import h9.c_2;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.RalteRoItem;

@Getter
public class RalteRoGetItemsResponse {

    @c_2("recommendations")
    List<RalteRoItem> recommendations;

}
