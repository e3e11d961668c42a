/*
 * Declares the Gson type token used to parse AppResource JSON.
 */
package app.resource.repository

import com.google.gson.reflect.TypeToken
import org.belbezo.evc.android.models.resource.AppResource

class AppResourceToken : TypeToken<AppResource>()
