package ru.torlenia.network.response;

import h9.c_2;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.ThesaurusSection;

public class ElsThesaurusSectionsResponse {

    /**
     * Key is "sections" but the generated getter is getThesaurusSections().
     */
    @c_2("sections")
    @Getter
    private List<ThesaurusSection> thesaurusSections;

}
