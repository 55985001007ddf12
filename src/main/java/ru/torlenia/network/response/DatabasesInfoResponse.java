package ru.torlenia.network.response;

import h9.c_2;

import java.util.List;

import lombok.Getter;

import ru.torlenia.models.vidal.DatabaseInfo;

public class DatabasesInfoResponse {

    /**
     * Field name differs from the "databases" key; getter is getDatabasesInfoList().
     */
    @c_2("databases")
    @Getter
    private List<DatabaseInfo> databasesInfoList;

}
