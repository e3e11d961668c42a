package app.share.upload.model

/** Kotlin callers' copy of the upload form state: every field not named keeps its value. */
fun UploadDataModel.copy(
    recipientEmail: String = this.recipientEmail,
    recipientName: String = this.recipientName,
    encryptedCode: String = this.encryptedCode,
    validationErrorMsg: Int? = this.validationErrorMsg
): UploadDataModel = UploadDataModel(recipientEmail, recipientName, encryptedCode, validationErrorMsg)
