package response

/** The upload's answer (FileUploadAdapter's name for it). */
typealias FileResponse = com.zalrozo.data.transfer.data.model.FileResponseDto
