package ru.torlenia.network.response;

import h9.c_2;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.ProfessionStatus;

public class ProfessionStatusResponse {

    /**
     * Key "profession_statuses"; getter is getProfessionStatuses(), following the field name.
     */
    @c_2("profession_statuses")
    @Getter
    private List<ProfessionStatus> professionStatuses;

}
