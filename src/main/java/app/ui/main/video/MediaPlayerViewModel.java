/*
 * Exposes three read-only LiveData streams: a single-use share message, a loading flag and an
 * exported file. Each read-only field is the same object as a MutableLiveData beside it, and only
 * holders of the mutable one can post. The constructor keeps the application and dispatchers and
 * links each pair.
 */
package app.ui.main.video;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;

import java.io.File;

import app.core.AppDispatchers;

import org.belbezo.evc.android.models.base.SingleEvent;

public final class MediaPlayerViewModel extends AndroidViewModel {

    public final AppDispatchers appDispatchers;

    /**
     * Wrapped in SingleEvent so that a share message can be marked as used once it is handled.
     */
    public final LiveData<SingleEvent<String>> shareEvent;
    public final MutableLiveData<SingleEvent<String>> mutableShareEvent = new MutableLiveData<>();

    public final LiveData<Boolean> isLoading;
    /**
     * The same Application that super receives and that getApplication returns.
     */
    public final Application application;
    public final MutableLiveData<Boolean> mutableIsLoading = new MutableLiveData<>();

    public final LiveData<File> exportedFile;
    public final MutableLiveData<File> mutableExportedFile = new MutableLiveData<>();

    public MediaPlayerViewModel(Application appContext,
                                AppDispatchers appDispatchers) {
        super(appContext);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(appDispatchers, "appDispatchers");
        this.application = appContext;
        this.appDispatchers = appDispatchers;
        // Field initializers run after super and before this body, so the mutable fields are
        // already set here and the read-only fields never end up null.
        this.shareEvent = mutableShareEvent;
        this.isLoading = mutableIsLoading;
        this.exportedFile = mutableExportedFile;
    }
}
