/*
 * Backs the share-field screen: it keeps the media items behind the list, reacts to row clicks and
 * publishes UI events. Three toggle handlers flip a document's selection, notify its bindings and
 * copy the new state into the MediaItem at the same position, so mediaItems must stay in the same
 * order as the documents shown. Plain row clicks look up the MediaItem at the clicked position and
 * send an open or share event. Observers read events, a state flow that starts as
 * DocumentsEvent.Empty.
 */
package app.ui.sharefield;

import android.app.Application;

import app.core.AppDispatchers;
import app.core.PreferencesStore;
import app.data.dao.FileUploadDao;
import app.resource.repository.CollectionRepository;
import app.collection.service.CollectionService;
import app.collection.service.UserService;
import app.ui.base.ListItemEventHandler;
import app.collection.ui.state.Document;
import app.share.action.DocumentsEvent;
import app.share.action.ShareEvent;
import app.share.action.ShareFieldUIModel;

import androidx.databinding.ObservableField;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import org.belbezo.evc.android.models.Collection;
import org.belbezo.evc.android.models.MediaItem;

public final class ShareFieldViewModel extends ListItemEventHandler<ShareEvent> {
    public Collection collection;
    public final AppDispatchers appDispatchers;
    public final CollectionService collectionService;
    public final PreferencesStore datastore;
    public final ObservableField<ShareFieldUIModel> uiModel;
    public final StateFlow<DocumentsEvent> events;
    public final DocumentMapper mapper;
    public final MutableStateFlow<DocumentsEvent> mutableEvents;
    /**
     * Indexed by list position, in the same order as the Documents built from it; every click
     * handler below reads or writes it by position.
     */
    public List<MediaItem> mediaItems = new ArrayList<>();
    public String searchText = "";
    public String currentFolder = "";

    @Override // app.ui.base.ListItemEventHandler
    public void onDividerClicked(Document.VideoDocument videoDocument, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoDocument, "item");
        // XOR with true inverts the flag; the property change notification must come after it so
        // bound views redraw with the new value.
        videoDocument.isSelected ^= true;
        videoDocument.notifyPropertyChanged(2);
        List<MediaItem> list = this.mediaItems;
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        int index = 0;
        for (Object obj : list) {
            int nextIndex = index + 1;
            // Kotlin's overflow guard for indexed iteration: the index only goes negative after
            // wrapping past Integer.MAX_VALUE.
            if (index >= 0) {
                MediaItem mediaItem = (MediaItem) obj;
                if (index == position) {
                    mediaItem.setSelected(videoDocument.isSelected);
                }
                arrayList.add(mediaItem);
                index = nextIndex;
            } else {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        // toMutableList returns a new list, so the field never shares the loop's list.
        this.mediaItems = kotlin.collections.CollectionsKt.toMutableList((java.util.Collection<MediaItem>) arrayList);
    }

    @Override // app.ui.base.ListItemEventHandler
    public void onFooterClicked(Document.PdfDocument pdfDocument, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfDocument, "item");
        pdfDocument.isSelected ^= true;
        pdfDocument.notifyPropertyChanged(2);
        List<MediaItem> list = this.mediaItems;
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        int index = 0;
        for (Object obj : list) {
            int nextIndex = index + 1;
            if (index >= 0) {
                MediaItem mediaItem = (MediaItem) obj;
                if (index == position) {
                    mediaItem.setSelected(pdfDocument.isSelected);
                }
                arrayList.add(mediaItem);
                index = nextIndex;
            } else {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        this.mediaItems = kotlin.collections.CollectionsKt.toMutableList((java.util.Collection<MediaItem>) arrayList);
    }

    @Override // app.ui.base.ListItemEventHandler
    public void onHeaderClicked(Document.ImageDocument imageDocument, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageDocument, "item");
        imageDocument.isSelected ^= true;
        imageDocument.notifyPropertyChanged(2);
        List<MediaItem> list = this.mediaItems;
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        int index = 0;
        for (Object obj : list) {
            int nextIndex = index + 1;
            if (index >= 0) {
                MediaItem mediaItem = (MediaItem) obj;
                if (index == position) {
                    mediaItem.setSelected(imageDocument.isSelected);
                }
                arrayList.add(mediaItem);
                index = nextIndex;
            } else {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        this.mediaItems = kotlin.collections.CollectionsKt.toMutableList((java.util.Collection<MediaItem>) arrayList);
    }

    @Override // app.ui.base.ListItemEventHandler
    public void onItemClicked(Document document, int position) {
        MediaItem mediaItem;
        ShareEvent shareEvent;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(document, "item");
        if (document instanceof Document.ImageDocument) {
            mediaItem = this.mediaItems.get(position);
            shareEvent = new ShareEvent.OpenMedia(mediaItem);
        } else if (document instanceof Document.PdfDocument) {
            mediaItem = this.mediaItems.get(position);
            shareEvent = new ShareEvent.ShareMedia(mediaItem);
        } else if (document instanceof Document.VideoDocument) {
            mediaItem = this.mediaItems.get(position);
            shareEvent = new ShareEvent.ShareMedia(mediaItem);
        } else {
            return;
        }
        sendUIEvent(shareEvent);
    }

    public ShareFieldViewModel(Application application, Application appContext, PreferencesStore preferencesStore, AppDispatchers appDispatchers, DocumentMapper documentMapper, CollectionRepository collectionRepository, CollectionService collectionService, FileUploadDao fileUploadDao, UserService userService) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "app");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appContext, "appContext");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferencesStore, "datastore");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appDispatchers, "appDispatchers");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentMapper, "mapper");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(collectionRepository, "collectionRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(collectionService, "collectionService");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileUploadDao, "fileUploadsDao");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userService, "userService");
        this.datastore = preferencesStore;
        this.appDispatchers = appDispatchers;
        this.mapper = documentMapper;
        this.collectionService = collectionService;
        this.uiModel = new ObservableField<>(new ShareFieldUIModel(null, null, null, null, null, null, null, null, false, null, null, false, false, false, null, 32767));
        // Seeds the flow with Empty because a StateFlow always holds a value, so a new collector
        // of events receives one at once.
        this.mutableEvents = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(DocumentsEvent.Empty.INSTANCE);
        // The same object as mutableEvents, typed as StateFlow so it is read-only through this
        // field; new values go through mutableEvents.
        this.events = this.mutableEvents;
    }
}
