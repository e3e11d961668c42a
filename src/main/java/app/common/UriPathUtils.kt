package app.common

import android.annotation.TargetApi
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * In the media branch, fileName holds the media type ("image", "video" or "audio"). Otherwise it
 * is null.
 */
class ProviderFile(val path:String?,val fileName:String ?= null)

@TargetApi(Build.VERSION_CODES.KITKAT)
fun getFilePathFromUri(context: Context, uri: Uri): ProviderFile? {
    var selection: String?
    var selectionArgs: Array<String>?
    // DocumentProvider
    when {
        // Document URIs are checked first because they also use the content scheme. An
        // unrecognized document authority matches no inner branch and ends in the final null.
        DocumentsContract.isDocumentUri(context,uri) -> {
            when {
                // ExternalStorageProvider
                uri.authority == "com.android.externalstorage.documents" -> {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // Document ids look like "type:rest", so "primary:Download/a.pdf" splits into
                    // "primary" and "Download/a.pdf".
                    val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val type = split[0]

                    return if ("primary".equals(type, ignoreCase = true)) {
                        // The path is the external storage root plus the part after the colon.
                        ProviderFile(Environment.getExternalStorageDirectory().toString() + "/" + split[1])
                    } else {
                        // non-primary volumes e.g. sd card
                        // TODO handle non-primary volumes
                        null
                    }
                }
                // DownloadsProvider
                uri.authority == "com.android.providers.downloads.documents" -> {
                    val id = DocumentsContract.getDocumentId(uri)
                    // Only a numeric downloads id maps to a public_downloads row; any other id
                    // yields null.
                    val numericId = id.toLongOrNull() ?: return null
                    val contentUri: Uri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), numericId)
                    return ProviderFile(getDataColumn(context, contentUri, null, null))
                }
                // MediaProvider
                uri.authority == "com.android.providers.media.documents" -> {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // "image:42" gives type "image" and row id "42".
                    val type = split[0]
                    val contentUri: Uri? = when (type) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }
                    selection = "_id=?"
                    selectionArgs = arrayOf(split[1])
                    if (contentUri != null) {
                        // Look up the file path of the media row with this id
                        var path: String? = null
                        var cursor: Cursor? = null
                        try {
                            cursor = context.contentResolver.query(
                                contentUri,
                                arrayOf("_data"),
                                selection,
                                selectionArgs,
                                null
                            )
                            // Only the first matching row is read. With no row, path stays null.
                            if (cursor != null && cursor.moveToFirst()) {
                                path = cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                            }
                        } finally {
                            // Closed in finally so the cursor is released even when the column
                            // lookup throws.
                            cursor?.close()
                        }
                        return ProviderFile(path, type)
                    }
                }
            }
        }
        "content".equals(uri.scheme, ignoreCase = true) -> {
            return ProviderFile(getDataColumn(context, uri, null, null))
        }
        "file".equals(uri.scheme, ignoreCase = true) -> {
            // A file URI carries its path directly.
            return ProviderFile(uri.path)
        }
    }
    return null
}

/**
 * Get the value of the data column for this Uri. This is useful for
 * MediaStore Uris, and other file-based ContentProviders.
 *
 * @param context The context.
 * @param uri The Uri to query.
 * @param selection Not applied to the query.
 * @param selectionArgs Not applied to the query.
 * @return The value of the _data column, which is typically a file path.
 */
fun getDataColumn(
    context: Context, uri: Uri, selection: String?,
    selectionArgs: Array<String>?
): String? {
    var cursor: Cursor? = null
    val column = "_data"
    val projection = arrayOf(
        column
    )
    try {
        cursor = context.contentResolver.query(
            uri,
            projection,
            null,
            null,
            null
        )
        if (cursor != null && cursor.moveToFirst()) {
            // Throws IllegalArgumentException if the provider returns no _data column.
            val column_index = cursor.getColumnIndexOrThrow(column)
            return cursor.getString(column_index)
        }
    } finally {
        cursor?.close()
    }
    return null
}
