package ru.torlenia.network.response;

import h9.c_2;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.RalteRoCategory;

@Getter
public class RalteRoGetCategoriesResponse {

    @c_2("categories")
    List<RalteRoCategory> categories;

}
