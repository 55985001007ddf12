/*
 * Gson fills this list from the reply's databases array, and getDatabasesInfoList() returns it.
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.vidal.DatabaseInfo;

public class DatabasesInfoResponse {

    @SerializedName("databases")
    @Getter
    private List<DatabaseInfo> databasesInfoList;

}
