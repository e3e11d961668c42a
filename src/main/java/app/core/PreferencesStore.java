package app.core;

import android.content.SharedPreferences;

import app.collection.filter.CollectionFilter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes user and data store values in the given SharedPreferences.
 */
public final class PreferencesStore {
    public static CollectionFilter sharedInstance;
    public final SharedPreferences preferences;

    public PreferencesStore(SharedPreferences prefs) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        this.preferences = prefs;
    }

    public final String getDataStoreId() {
        // Returns null when no data store id has been saved.
        return this.preferences.getString("DocuSAFE:DataStoreId", null);
    }

    public final void setDatabaseChanged(boolean changed) {
        app.util.Outline.putBoolean(this.preferences, "editor", "DocuSAFE:DatabaseChanged", changed);
    }

    public final void setUserName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        SharedPreferences.Editor editor = this.preferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("DocuSAFE:UserName", name);
        // apply writes to disk asynchronously, but a read right after it already sees the new
        // value.
        editor.apply();
    }
    public final void setUserId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        SharedPreferences.Editor editor = this.preferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("DocuSAFE:UserId", id);
        editor.apply();
    }

    // Ids of this device's Drive folders (device store, and its data and media stores), saved when
    // GoogleDriveService creates them.
    public final void setDeviceStoreId(String id) {
        this.preferences.edit().putString("DocuSAFE:DeviceStoreId", id).apply();
    }

    public final void setDataStoreId(String id) {
        this.preferences.edit().putString("DocuSAFE:DataStoreId", id).apply();
    }

    public final void setMediaStoreId(String id) {
        this.preferences.edit().putString("DocuSAFE:MediaStoreId", id).apply();
    }

    // Plain reads and writes of one key (BackupDb's remote file id and its flags); a missing boolean reads false.
    public final boolean getBoolean(String key) {
        return this.preferences.getBoolean(key, false);
    }

    public final String getString(String key) {
        return this.preferences.getString(key, null);
    }

    public final void putString(String key, String value) {
        this.preferences.edit().putString(key, value).apply();
    }

    // The Drive folder that restored first-version files are uploaded into: this device's media store.
    public final String token() {
        return this.preferences.getString("DocuSAFE:MediaStoreId", null);
    }

    // True once the share form's or the share confirmation's alert was dismissed with "don't show
    // again" (the bindings write these keys).
    public final boolean showDoNotShareAgainDialog() {
        return this.preferences.getBoolean("DocuSAFE:CheckShareDocument", false);
    }

    public final boolean showDoNotShareAgainConfirmation() {
        return this.preferences.getBoolean("DocuSAFE:CheckShareDocumentConfirmation", false);
    }
}
