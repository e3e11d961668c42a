/*
 * Folder screen content as one of two states: Items with a list of evidence item types, or the
 * shared Empty value. Items keeps the given list by reference, so later changes to that list show
 * through.
 */
package app.evidence.folder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.belbezo.evc.android.models.EvidenceItemType;

public abstract class FolderState {
  public FolderState() {
  }

  public FolderState(DefaultConstructorMarker $constructor_marker) {
      this();
  }

  public static final class Items extends FolderState {
    public final List<EvidenceItemType> items;

    public Items(List<EvidenceItemType> data) {
      super(null);
      Intrinsics.checkNotNullParameter(data, "data");
      this.items = data;
    }
  }

  public static final class Empty extends FolderState {
    public static final Empty instance = new Empty();

    public Empty() {
      super(null);
    }
  }
}
