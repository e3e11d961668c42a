/*
 * Models the two kinds of rows in the document list: a single create-document entry and a document
 * card carrying an id, name, counts, description and quote. Subclasses reach the no-argument base
 * constructor through the marker constructor by passing a null marker. Neither subclass overrides
 * equals, so list diffing matches rows by instance.
 */
package app.ui.document.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.dev.R;

public abstract class DocumentListItem {

  public DocumentListItem() {}

  public DocumentListItem(DefaultConstructorMarker $constructor_marker) {
    this();
  }

  public static final class CreateDocumentItem extends DocumentListItem {

    /**
     * This single shared instance is the create row; DocumentAdapter tells it apart by its class.
     */
    public static final DocumentListItem.CreateDocumentItem INSTANCE =
        new DocumentListItem.CreateDocumentItem();

    public CreateDocumentItem() {
      super((DefaultConstructorMarker) null);
    }
  }

  public static final class DocumentItem extends DocumentListItem {

    public final String id;

    public final String name;

    public final String collectionCount;

    public final Integer countTitle;

    public final String description;

    public final String quote;

    public final int quoteResId;

    /**
     * The document card as the list builds it: quoteResId takes its default.
     */
    public DocumentItem(String id, String name, String createdAt, String collectionCount,
        Integer countTitle, String description, String quote) {
      // Mask 128 sets only the quoteResId bit, so the passed 0 is replaced by the
      // document_content_quote string id. countTitle, description and quote keep the values given.
      this(id, name, createdAt, collectionCount, countTitle, description, quote, 0, 128);
    }

    public DocumentItem(
        String id,
        String name,
        String createdAt,
        String collectionCount,
        Integer countTitle,
        String description,
        String quote,
        int quoteResId,
          int mask
      ) {
      super((DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(collectionCount, "collectionCount");
        this.id = id;
        this.name = name;
        this.collectionCount = collectionCount;
        // Each mask bit swaps one argument for a default: 16 forces the document_content_files
        // string id as the count title, 32 and 64 null out description and quote, and 128 uses the
        // default quote id. For example, mask 48 keeps quoteResId but sets the files title and a
        // null description.
        this.countTitle = (mask & 16) != 0 ? Integer.valueOf(R.string.document_content_files) : countTitle;
        this.description = (mask & 32) != 0 ? null : description;
        this.quote = (mask & 64) != 0 ? null : quote;
        this.quoteResId = (mask & 128) != 0 ? R.string.document_content_quote : quoteResId;
    }
  }
}
