/*
 * A feedback form read by Gson: the form element list plus the names of secret and public fields.
 * Every property has a default, so fields missing from the JSON stay null or false.
 */
package com.ixlalor.community.library.feedback.entity

import androidx.databinding.ViewDataBinding
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.ixlalor.community.library.feedback.entity.elements.Element
import com.ixlalor.community.library.feedback.helper.ElementRequiredFieldAdapter

data class FeedbackForms(
    @SerializedName("form")
    var forms: List<Element<ViewDataBinding>>? = null,
    @JsonAdapter(ElementRequiredFieldAdapter::class)
    @SerializedName("isPublic")
    var _isPublic: Boolean = false,
    @SerializedName("secretFields")
    var secretFields: List<String>? = null,
    @SerializedName("publicFields")
    var publicFields: List<String>? = null
)
