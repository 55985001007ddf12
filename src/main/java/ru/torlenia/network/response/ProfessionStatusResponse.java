/*
 * Reads the profession_statuses array into a list of statuses, exposed by getProfessionStatuses().
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.ProfessionStatus;

public class ProfessionStatusResponse {

    @SerializedName("profession_statuses")
    @Getter
    private List<ProfessionStatus> professionStatuses;

}
