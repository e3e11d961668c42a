/*
 * Gson type token for deserializing a MediaItem from JSON.
 */
package org.belbezo.evc.android.ui.main.video

import com.google.gson.reflect.TypeToken
import org.belbezo.evc.android.models.MediaItem

class MediaItemTypeToken : TypeToken<MediaItem>()
