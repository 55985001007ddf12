/*
 * Gson response wrapper that reads the list under the associations JSON key.
 */
package ru.torlenia.network.response

import com.google.gson.annotations.SerializedName
import ru.torlenia.models.Association

data class AssociationsResponse(
    @SerializedName("associations")
    val associations: List<Association>
)
