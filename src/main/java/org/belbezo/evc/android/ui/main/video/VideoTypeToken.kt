/*
 * Gson type token for deserializing a Video from JSON.
 */
package org.belbezo.evc.android.ui.main.video

import com.google.gson.reflect.TypeToken
import org.belbezo.evc.android.models.Video

class VideoTypeToken : TypeToken<Video>()
