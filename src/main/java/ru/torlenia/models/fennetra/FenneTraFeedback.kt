/*
 * Feedback payload for Gson: multi-word fields serialize under snake_case keys such as last_name,
 * the rest under their property names.
 */
package ru.torlenia.models.fennetra

import com.google.gson.annotations.SerializedName

data class FenneTraFeedback(
        val disease: String,
        @SerializedName("last_name")
        val lastName: String,
        @SerializedName("first_name")
        val firstName: String,
        val patronymic: String,
        val phone: String,
        val email: String,
        @SerializedName("healthcare_facility")
        val healthcareFacility: String,
        val symptoms: String
)
