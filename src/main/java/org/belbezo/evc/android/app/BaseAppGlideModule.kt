/*
 * Glide module that lets Glide load images from EncryptedFileWrapper models: at startup it
 * registers a loader factory that turns each wrapper into an InputStream Glide can decode.
 */
package org.belbezo.evc.android.app

import android.content.Context
import app.glide.encryptedfile.EncryptedFileLoaderFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import org.belbezo.evc.android.glidemodules.EncryptedFileWrapper

@GlideModule
class BaseAppGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val factory = EncryptedFileLoaderFactory(context)
        // Prepending puts this loader ahead of any already registered for the same model and data
        // types, so it is tried first.
        registry.prepend(EncryptedFileWrapper::class.java, InputStream::class.java, factory)
    }
}
