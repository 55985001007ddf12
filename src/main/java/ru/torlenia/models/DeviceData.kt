/*
 * Gson maps fcm_token and need_update_fcm_token onto these fields; either may be null.
 */
package ru.torlenia.models

import com.google.gson.annotations.SerializedName

data class DeviceData(
    @SerializedName("fcm_token")
    val token: String?,

    @SerializedName("need_update_fcm_token")
    val updateNeeded: Boolean?
)
