/*
 * Top-level Android helpers for saving a bitmap as a JPEG, reading raw resources, building
 * FileProvider URIs, formatting dates, switching view state and hiding the soft keyboard. The
 * three evidence-type functions share one numbering: evidenceTypeIndex turns a label into 0–5, and
 * evidenceTypeKey and evidenceTypeLabel turn that index back into a key or label. Any index
 * outside 0–4 means other. The date formatters are held at file level and reused across calls.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.RawRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.google.api.client.util.DateTime
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.google.model.GoogleDriveFile
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Returns null for a null bitmap, or when creating or writing the file throws; the exception is
 * logged through EvcApp.logException. createTempFile inserts a unique part between prefix and
 * suffix, so two calls in the same millisecond still get separate files.
 */
fun saveBitmapAsJpeg(bitmap:Bitmap?,context: Context,quality:Int):File?{
    return if (bitmap != null){
        val timeStamp = Date().time.toString()
        val imageFileName = "JPEG_" + timeStamp + "_"
        val path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        try {
            val file = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",  /* suffix */
                path /* directory */
            )
            val outputStream : OutputStream = FileOutputStream(file)
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            } finally {
                outputStream.close()
            }
            file
        }catch (e:Exception){
            EvcApp.logException(e, "DocuSAFE:App")
            null
        }
    }else{
        null
    }
}
fun Resources?.readRawResourceText(@RawRes id:Int):String?{
    return if (this == null){
        null
    }else{
        // use closes the reader after the whole resource is read as text.
        openRawResource(id).bufferedReader().use { it.readText() }
    }
}
fun File.getFileUri(context:Context): Uri?{
    // The authority is the package name plus ".fileprovider". getUriForFile throws if no
    // FileProvider with that authority covers this file's path.
    return FileProvider.getUriForFile(
        context,
        "${context.packageName}.fileprovider",
        this)
}
fun DateTime?.toDateOrNow():Date {
    // A null DateTime yields the current time.
    return if (this == null) Date() else Date(this.value)
}
fun DateTime.formatShortDate():String{
    val formatter = SimpleDateFormat("MM/dd/yy", Locale.US)
    return formatter.format(Date(value))
}

fun View.disableView(){
    // Disabling also swaps in a grey background, and enableView puts back an accent background, so
    // the two are meant to be used together.
    background = ContextCompat.getDrawable(context, R.drawable.bg_box_round_cool_grey)
    isEnabled = false
}
fun View.enableView(){
    isEnabled = true
    background = ContextCompat.getDrawable(context, R.drawable.bg_box_round_accent)
}

fun evidenceTypeIndex(evidenceType:String?, context: Context):Int{
    // Compares against localized strings, so only the exact label text for the current locale
    // matches. Null or any other text maps to 5, which the other mappers read as other. For
    // example, the email label gives 2, which evidenceTypeKey turns into "EMAIL".
    return when(evidenceType){
        context.getString(R.string.evidence_type_text_message) -> 0
        context.getString(R.string.evidence_type_social_media) -> 1
        context.getString(R.string.evidence_type_email) -> 2
        context.getString(R.string.evidence_type_captured_photo) -> 3
        context.getString(R.string.evidence_type_captured_video) -> 4
        else -> 5
    }
}

fun evidenceTypeKey(evidenceType:Int?):String{
    return when(evidenceType){
        0 -> "TEXT"
        1 -> "SOCIAL_MEDIA"
        2 -> "EMAIL"
        3 -> "PHOTO"
        4 -> "VIDEO"
        else -> "OTHER"
    }
}

fun evidenceTypeLabel(evidenceType:Int?, context: Context):String{
    return when(evidenceType){
        0 -> context.getString(R.string.evidence_type_text_message)
        1 -> context.getString(R.string.evidence_type_social_media)
        2 -> context.getString(R.string.evidence_type_email)
        3 -> context.getString(R.string.evidence_type_captured_photo)
        4 -> context.getString(R.string.evidence_type_captured_video)
        else -> context.getString(R.string.evidence_type_other)
    }
}
fun Uri?.getLastPathSegmentForHost(host:String):String?{
    // Only the Uri's host is lowercased, so the host argument must already be lowercase or it
    // never matches. A null Uri or a Uri without a host returns null.
    return if (this != null && this.host?.lowercase(Locale.US) == host){
        lastPathSegment
    }else{
        null
    }
}
fun Activity.hideSoftInput(){
    val inputMethodManager: InputMethodManager = this.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    var view = this.currentFocus
    //If no view currently has focus, create a new one, just so we can grab a window token from it
    if (view == null) {
        view = View(this)
    }
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
fun Context.hideSoftInputForView(view:View?){
    val inputMethodManager: InputMethodManager = this.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
}
fun Activity.setStatusBarColorRes(@ColorRes res: Int) {
    window?.statusBarColor = ContextCompat.getColor(applicationContext,res)
}

fun Date.formatDayMonthYear():String{
    return dayMonthYearFormat.format(this)
}

private val dayMonthYearFormat = SimpleDateFormat("dd MMMM yyyy", Locale.US)

fun com.google.api.services.drive.model.File.toGoogleDriveFile():GoogleDriveFile{
    // Only id, name, modifiedTime and createdTime are carried over.
    return GoogleDriveFile(id,name,modifiedTime, createdTime)
}

fun Date.formatMonthDayYear():String{
    return slashDateFormat.format(this)
}
private val slashDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)

fun View.setVisible(isVisible:Boolean){
    // false sets INVISIBLE rather than GONE, so the view keeps its layout space.
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}
fun <T,R> Collection<T>.withNonNullElements(block:(List<T>)->R){
    // block runs only when every element is non-null, and it gets a List copy; otherwise nothing
    // happens. Its result is discarded either way. An empty collection passes the check, so block
    // gets an empty list.
    if (all { it != null }){
        block(toList())
    }
}
