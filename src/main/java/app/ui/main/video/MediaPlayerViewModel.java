package app.ui.main.video;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

import g.r.i0;

import java.io.File;

import app.core.AppDispatchers;

import org.belbezo.evc.android.models.base.SingleEvent;

/**
 * Exposes share events, loading state and the exported file as read-only LiveData.
 */
public final class MediaPlayerViewModel extends AndroidViewModel {

    public final AppDispatchers appDispatchers;

    public final LiveData<SingleEvent<String>> shareEvent;
    public final i0<SingleEvent<String>> mutableShareEvent = new i0<>();

    public final LiveData<Boolean> isLoading;
    public final Application application;
    public final i0<Boolean> mutableIsLoading = new i0<>();

    public final LiveData<File> exportedFile;
    public final i0<File> mutableExportedFile = new i0<>();

    public MediaPlayerViewModel(Application appContext,
                                AppDispatchers appDispatchers) {
        super(appContext);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(appDispatchers, "appDispatchers");
        this.application = appContext;
        this.appDispatchers = appDispatchers;
        // Each read-only field holds the same object as its mutable twin, so a value posted to a
        // mutable field reaches observers of the matching public field.
        this.shareEvent = mutableShareEvent;
        this.isLoading = mutableIsLoading;
        this.exportedFile = mutableExportedFile;
    }
}
