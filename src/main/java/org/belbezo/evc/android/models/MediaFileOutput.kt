/*
 * Pairs a content Uri with an optional File, which defaults to null.
 */
package org.belbezo.evc.android.models

import android.net.Uri
import java.io.File

data class MediaFileOutput(val contentUri: Uri, val file: File? = null)
