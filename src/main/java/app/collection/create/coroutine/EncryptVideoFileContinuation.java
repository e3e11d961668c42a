/*
 * Suspend body run in a coroutine for CreateCollectionViewModel. It handles a video's two content
 * URIs, preview first and then the main file: it opens each URI and a new file in the app's files
 * directory, passes both streams to c.Z, and then deletes the source File. After that it appends
 * the item to the view model's shared mediaItems list, pushes a fresh AddDocuments command and
 * refreshes the list. All inputs come from the four fields captured at construction, and an
 * exception in the preview step stops the run before the main file is touched.
 */
package app.collection.create.coroutine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.collection.ui.state.CollectionCommand;
import app.collection.ui.state.Document;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.belbezo.evc.android.models.MediaFileOutput;
import org.belbezo.evc.android.models.MediaItem;

@DebugMetadata(c = "org.belbezo.evc.android.ui.main.create.collection.CreateCollectionViewModel$encryptVideoFile$2", f = "CreateCollectionViewModel.kt", l = {}, m = "invokeSuspend")
public final class EncryptVideoFileContinuation extends SuspendLambda implements Function2 {
    public final CreateCollectionViewModel viewModel;
    public final MediaFileOutput previewOutput;
    public final MediaItem item;
    public final MediaFileOutput fileOutput;

    public EncryptVideoFileContinuation(CreateCollectionViewModel viewModel, MediaFileOutput previewOutput, MediaItem item, MediaFileOutput fileOutput, Continuation<? super EncryptVideoFileContinuation> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.previewOutput = previewOutput;
        this.item = item;
        this.fileOutput = fileOutput;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new EncryptVideoFileContinuation(viewModel, previewOutput, item, fileOutput, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            i.e.a.b.t0.e.V1(result);
            // Nested finally blocks close the output stream and then the input stream even when
            // the transfer step throws; the input is closed only if it is non-null.
            InputStream videoPreviewIS = this.viewModel.context.getContentResolver().openInputStream(this.previewOutput.getContentUri());
            try {
                // FileOutputStream truncates, so an existing file with the same preview name is
                // overwritten.
                File previewTarget = new File(this.viewModel.context.getFilesDir(), this.item.getPreviewFileName());
                FileOutputStream fos2 = new FileOutputStream(previewTarget);
                try {
                    d.a.a.a.v0.m.o1.c.Z(videoPreviewIS, this.item.getPreviewFileName(), fos2, null, 4);
                    fos2.flush();
                } finally {
                    fos2.close();
                }
            } finally {
                if (videoPreviewIS != null) {
                    videoPreviewIS.close();
                }
            }
            // The source is deleted only after both streams are closed; when getFile() is null
            // there is no local file to remove.
            File previewFile = this.previewOutput.getFile();

            if (previewFile != null) {
                previewFile.delete();
            }

            // The main file follows the same open, write, flush, close and delete order as the
            // preview, under item.getFileName().
            InputStream videoIS = this.viewModel.context.getContentResolver().openInputStream(this.fileOutput.getContentUri());
            try {
                File file = new File(this.viewModel.context.getFilesDir(), this.item.getFileName());
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    d.a.a.a.v0.m.o1.c.Z(videoIS, this.item.getFileName(), fos, null, 4);
                    fos.flush();
                } finally {
                    fos.close();
                }
            } finally {
                if (videoIS != null) {
                    videoIS.close();
                }
            }
            File videoFile = this.fileOutput.getFile();
            if (videoFile != null) {
                videoFile.delete();
            }
            List<MediaItem> mediaItems = this.viewModel.mediaItems;
            MediaItem newItem = this.item;
            // The item is flagged as new and appended to the shared list before mapping, so the
            // AddDocuments command below includes it.
            newItem.setNew(true);
            mediaItems.add(newItem);
            MutableStateFlow<CollectionCommand> commands = this.viewModel.commands;
            MediaItemMapper mapper = this.viewModel.mapper;
            List<MediaItem> allItems = this.viewModel.mediaItems;
            // Items marked removed are dropped; the XOR with true is a plain negation of
            // isRemoved().
            Collection visibleItems = new ArrayList();
            for (Object element : allItems) {
                MediaItem it = (MediaItem) element;
                if ((it.isRemoved() ^ true) != false) {
                    visibleItems.add(element);
                }
            }
            // The mapper puts its fixed UrlDocument in front, so documents has exactly one more
            // element than visibleItems.
            List<Document> documents = mapper.mapToItems((List) visibleItems);
            CollectionCommand.AddDocuments addDocuments = new CollectionCommand.AddDocuments(documents);
            // setValue replaces the current command; a collector that has not yet read the
            // previous value sees only this one.
            commands.setValue(addDocuments);
            this.viewModel.refreshList();
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // rethrow lets checked exceptions such as IOException leave invokeSuspend unchanged
            // and unwrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation completion = (Continuation) p2;
        // invoke is called with the scope and completion; it builds a new instance through create
        // instead of reusing this one, then runs its body once.
        return ((EncryptVideoFileContinuation) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    // Rethrows checked I/O exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as is and the declared
        // return value is never produced.
        throw (T) thrown;
    }

}
