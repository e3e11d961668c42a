package app.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.models.MediaFileOutput
import java.io.FileOutputStream

/** The longest side a captured photo keeps. */
private const val MAX_IMAGE_SIDE = 1920

/**
 * Downscales and re-compresses a captured JPEG in place, before it is encrypted. Only a photo the
 * app wrote itself (one with a file) is touched; a picked one is read as it is.
 */
fun compressImage(output: MediaFileOutput) {
    val file = output.file ?: return
    try {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_IMAGE_SIDE) sample *= 2
        val bitmap = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        bitmap.recycle()
    } catch (e: Exception) {
        EvcApp.logException(e, "DocuSAFE:App")
    }
}
