/*
 * One field by Id. Gson writes the untyped Value by its runtime type, and attachments go under
 * ListedAttachment.
 */
package ru.dramenia.app.model.data.net.request

import com.google.gson.annotations.SerializedName

data class DynamicFieldRequest(
    @SerializedName("Id")
    val id: Long,
    @SerializedName("Value")
    val value: Any? = null,
    @SerializedName("ListedAttachment")
    val attachments: List<ObjectIdRequest>? = null,
)
