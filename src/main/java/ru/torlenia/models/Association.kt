/*
 * Data for one association; Gson maps the JSON key logo_url onto logoUrl.
 */
package ru.torlenia.models

import com.google.gson.annotations.SerializedName

data class Association(
        val id: String,
        val name: String,
        val description: String,
        val link: String,
        @SerializedName("logo_url") val logoUrl: String)
