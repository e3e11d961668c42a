/*
 * Turns a list of media items into Document rows, one per item and in input order. The prefix of
 * each item's preview file name picks which Document subclass is built. Every document gets the
 * item's index, its URI or an empty string when there is none, its file name and the shared flag
 * z, and copies the item's selection state. An empty input yields an empty list.
 */
package app.ui.sharefield;

import app.collection.ui.state.Document;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.belbezo.evc.android.models.MediaItem;

public final class DocumentMapper {
    public final List<Document> mapToDocuments(List<MediaItem> list, boolean z) {
        Intrinsics.checkNotNullParameter(list, "data");
        // The input is a List, so its size sets the capacity; 10 is only the fallback for inputs
        // whose size can't be read.
        List<Document> arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<MediaItem> it = list.iterator();
        int index = 0;
        while (it.hasNext()) {
            MediaItem mediaItem = it.next();
            int nextIndex = index + 1;
            // Guards the running index against wrapping past Integer.MAX_VALUE; the index is
            // stored in each document so it matches that item's place in the input list.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String previewFileName = mediaItem.getPreviewFileName();
            String type;
            // Example: "preview_01.jpg" gives Video, "audio_01.m4a" gives Audio, and any other
            // name, such as "photo.png", falls through to Image.
            if (previewFileName.startsWith("preview_")) {
                type = "Video";
            } else if (previewFileName.startsWith("audio_")) {
                type = "Audio";
            } else {
                type = "Image";
            }
            int hashCode = type.hashCode();
            Document document;
            // Hash codes of "Audio", "Image" and "Video"
            if (hashCode != 63613878) {
                if (hashCode != 70760763) {
                    if (hashCode != 82650203 || !type.equals("Video")) {
                        return Collections.emptyList();
                    }
                    Document.VideoDocument videoDocument = new Document.VideoDocument(index, mediaItem.getUriString() != null ? mediaItem.getUriString() : "", mediaItem.getFileName(), mediaItem.getActualFileName(), z);
                    document = videoDocument;
                    videoDocument.isSelected = mediaItem.getSelected();
                } else {
                    if (!type.equals("Image")) {
                        return Collections.emptyList();
                    }
                    Document.PdfDocument pdfDocument = new Document.PdfDocument(index, mediaItem.getUriString() != null ? mediaItem.getUriString() : "", mediaItem.getFileName(), mediaItem.getActualFileName(), z);
                    document = pdfDocument;
                    pdfDocument.isSelected = mediaItem.getSelected();
                }
            } else {
                if (!type.equals("Audio")) {
                    return Collections.emptyList();
                }
                Document.ImageDocument imageDocument = new Document.ImageDocument(index, mediaItem.getUriString() != null ? mediaItem.getUriString() : "", mediaItem.getFileName(), z);
                document = imageDocument;
                imageDocument.isSelected = mediaItem.getSelected();
            }
            // The index advances only after a document is added, keeping the stored indexes dense
            // from 0.
            arrayList.add(document);
            index = nextIndex;
        }
        return arrayList;
    }
}
