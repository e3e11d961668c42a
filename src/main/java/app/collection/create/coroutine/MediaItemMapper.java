/*
 * Turns the view model's MediaItem list into list Documents. It chooses a subtype from the prefix
 * of each item's preview file name and numbers the entries by position. A fixed UrlDocument goes
 * at the front of the result, ahead of the mapped items.
 */
package app.collection.create.coroutine;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlin.collections.EmptyList;

import app.collection.ui.state.Document;

import org.belbezo.evc.android.models.MediaItem;

public final class MediaItemMapper {

    public final List<Document> mapToItems(List<MediaItem> data) {
        List<Document> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
        // Ids are zero-based positions in data, so the third item gets 2; the leading UrlDocument
        // uses its own fixed id instead.
        int id = 0;
        for (MediaItem mediaItem : data) {
            int index = id++;

            // Prefix checks are case-sensitive because ignoreCase is false: "preview_a" becomes
            // Video, "audio_a" becomes Audio, and anything else, including "Preview_a", stays
            // Image.
            String type = "Image";
            if (StringsKt.startsWith(mediaItem.getPreviewFileName(), "preview_", false)) {
                type = "Video";
            } else if (StringsKt.startsWith(mediaItem.getPreviewFileName(), "audio_", false)) {
                type = "Audio";
            }

            Document item;
            switch (type) {
                case "Image": {
                    // A null uri string is passed on as "", and each of the three branches makes
                    // the same substitution.
                    item = new Document.PdfDocument(index, mediaItem.getUriString() != null ?
                            mediaItem.getUriString() : "",
                            mediaItem.getFileName(),
                            mediaItem.getActualFileName(),
                            true);
                    break;
                }

                case "Audio": {
                    item = new Document.ImageDocument(index, mediaItem.getUriString() != null ?
                            mediaItem.getUriString() : "",
                            mediaItem.getFileName(),
                            false,
                            8);
                    break;
                }

                case "Video": {
                    item = new Document.VideoDocument(index, mediaItem.getUriString() != null ?
                            mediaItem.getUriString() : "",
                            mediaItem.getFileName(),
                            mediaItem.getActualFileName(),
                            true);
                    break;
                }
                default: {
                    return (List) EmptyList.INSTANCE;
                }
            }
            items.add(item);
        }

        // The result is a new list with the UrlDocument first and then the mapped items in input
        // order, so an empty input still yields a one-element list.
        List<Document> mappedItems = new ArrayList<>();
        mappedItems.addAll(CollectionsKt.listOf(new Document.UrlDocument(193, "", "")));
        mappedItems.addAll(items);
        return mappedItems;
    }

}
