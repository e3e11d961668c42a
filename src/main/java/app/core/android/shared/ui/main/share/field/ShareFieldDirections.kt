package app.core.android.shared.ui.main.share.field

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import org.belbezo.evc.android.dev.R

/**
 * Opens the share form for one document, with the arguments ShareFieldFragmentArgs reads.
 */
data class ShareFieldDirections(
    val documentName: String,
    val documentId: String,
) : NavDirections {

    override fun getActionId(): Int = R.id.dest_share_field

    override fun getArguments(): Bundle =
        bundleOf("documentName" to documentName, "documentId" to documentId)
}
