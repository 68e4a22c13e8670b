package com.zalrozo.data.transfer.data.adapter

import com.zalrozo.data.transfer.data.model.FileResponseDto
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.json.JSONObject
import response.FileResponse

class FileUploadAdapter {
    @FromJson
    fun fromJson(json: String): FileResponse {
        // JSONObject getters throw JSONException when a key is absent or of the wrong type, so
        // every branch fails on a body without its expected fields.
        val jsonObject = JSONObject(json) // Use JSONObject to parse the JSON string
        return when (val success = jsonObject.getInt("success")) {
            1 -> {
                // For success == 1, we expect path and file_size
                val fileSize = jsonObject.getLong("file_size")
                val path = jsonObject.getString("path")
                FileResponseDto.Complete(path, fileSize)
            }
            // Codes 1 and 2 carry the same fields and differ only in the subtype they produce.
            2 -> {
                // For success == 2, we expect file_size and path
                val fileSize = jsonObject.getLong("file_size")
                val path = jsonObject.getString("path")
                FileResponseDto.AlreadyUploaded(path, fileSize)
            }
            else -> {
                // For any other value, the status code is kept and we expect description
                val description = jsonObject.getString("description")
                FileResponseDto.Error(success, description)
            }
        }
    }

    @ToJson
    fun toJson(fileResponseDto: FileResponse): String {
        val jsonObject = JSONObject()
        when (fileResponseDto) {
            is FileResponseDto.Complete -> {
                jsonObject.put("success", 1)
                jsonObject.put("file_size", fileResponseDto.size)
                jsonObject.put("path", fileResponseDto.path)
            }
            is FileResponseDto.AlreadyUploaded -> {
                jsonObject.put("success", 2)
                jsonObject.put("file_size", fileResponseDto.size)
                jsonObject.put("path", fileResponseDto.path)
            }
            is FileResponseDto.Error -> {
                // The stored code is written back unchanged, so an Error holding 1 or 2 reads back
                // as Complete or AlreadyUploaded.
                jsonObject.put("success", fileResponseDto.status)
                jsonObject.put("description", fileResponseDto.description)
            }
        }
        // Convert the JSONObject to a JSON string and return it
        return jsonObject.toString()
    }
}
