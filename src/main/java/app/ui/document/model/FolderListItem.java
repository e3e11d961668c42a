/*
 * Models the row kinds of a folder list: a folder entry tied to a collection and an evidence item
 * type, a bare reference holding a folder's name and id, and a header with a title, icon name, id
 * and count. Each subclass checks its reference arguments for null when constructed and keeps them
 * in final fields. None of them overrides equals or hashCode, so two rows compare equal only when
 * they are the same instance.
 */
package app.ui.document.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.models.EvidenceItemType;

public abstract class FolderListItem {

  public FolderListItem() {}

  /**
   * Delegates to the no-argument constructor; every subclass reaches it by passing a null marker.
   */
  public FolderListItem(DefaultConstructorMarker marker) {
    this();
  }

  public static final class FolderItem extends FolderListItem {

    public final String folderName;

    public final String folderId;

    public final String collectionId;

    public final EvidenceItemType eventType;

    public FolderItem(String folderName, String folderId, String collectionId, EvidenceItemType eventType) {
      super((DefaultConstructorMarker)null);
      Intrinsics.checkNotNullParameter(folderName, "folderName");
      Intrinsics.checkNotNullParameter(folderId, "folderId");
      Intrinsics.checkNotNullParameter(collectionId, "collectionId");
      // All four arguments must be non-null; a null argument throws before any field is set.
      Intrinsics.checkNotNullParameter(eventType, "eventType");
      this.folderName = folderName;
      this.folderId = folderId;
      this.collectionId = collectionId;
      this.eventType = eventType;
    }
  }

  public static final class FolderRef extends FolderListItem {

    public final String folderName;

    public final String folderId;

    public FolderRef(String folderName, String folderId) {
      super((DefaultConstructorMarker)null);
      Intrinsics.checkNotNullParameter(folderName, "folderName");
      Intrinsics.checkNotNullParameter(folderId, "folderId");
      this.folderName = folderName;
      this.folderId = folderId;
    }
  }

  public static final class HeaderItem extends FolderListItem {

    public final String title;

    public final String iconName;

    public final String id;

    /**
     * The count is a primitive int and is stored without any range check, so zero or negative
     * values pass through.
     */
    public final int count;

    public HeaderItem(String title, String iconName, String id, int count) {
      super((DefaultConstructorMarker)null);
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(iconName, "iconName");
      Intrinsics.checkNotNullParameter(id, "id");
      this.title = title;
      this.iconName = iconName;
      this.id = id;
      this.count = count;
    }
  }
}
