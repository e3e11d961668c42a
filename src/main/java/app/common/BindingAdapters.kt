package app.common

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.glidemodules.EncryptedFileWrapper

/*
 * Binding adapters the binding classes call (the obfuscated merged helpers point here).
 */

fun setEnabled(view: View, enabled: Boolean) {
    view.isEnabled = enabled
}

fun setSelected(view: View, selected: Boolean) {
    view.isSelected = selected
}

/** Shows the drawable named [name] (e.g. "ic_folder"); an unknown name leaves the image as it is. */
fun setImageByName(view: ImageView, name: String?) {
    if (name.isNullOrEmpty()) return
    val id = view.resources.getIdentifier(name, "drawable", view.context.packageName)
    if (id != 0) {
        view.setImageResource(id)
    }
}

/** Loads the (encrypted) thumbnail file [fileName] from the app's files into [view]. */
fun loadThumbnail(view: ImageView, fileName: String?) {
    Glide.with(view)
        .load(EncryptedFileWrapper(fileName ?: "", fileName ?: ""))
        .placeholder(R.color.colorWhite)
        .error(R.drawable.ic_evc_logo)
        .into(view)
}

/** Hands [items] to the list's ListAdapter. */
@Suppress("UNCHECKED_CAST")
fun <T> submitList(view: RecyclerView, items: List<T>?) {
    (view.adapter as? ListAdapter<T, *>)?.submitList(items)
}
