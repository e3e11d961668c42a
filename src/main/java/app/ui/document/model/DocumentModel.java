/*
 * An immutable-looking value that holds what the document screen shows: a count text, an optional
 * count title resource, a flag for showing a message, and the list rows. Equality and hashing
 * compare all four fields, with the list compared through its own equals, so two models whose
 * lists are element-wise equal are equal.
 */
package app.ui.document.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DocumentModel {

  public final String count;

  public final Integer countTitle;

  public final boolean showMessage;

  public final List<DocumentListItem> collections;

  /**
   * Instantiates a new {@code DocumentModel}.
   *
   * @param count the count
   * @param countTitle the count title
   * @param showMessage show message
   * @param collections the list items
   */
  public DocumentModel(
      String count,
      Integer countTitle,
      boolean showMessage,
      List<? extends DocumentListItem> collections
      ) {
    Intrinsics.checkNotNullParameter(count, "count");
    Intrinsics.checkNotNullParameter(collections, "collections");
    this.count = count;
    this.countTitle = countTitle;
    this.showMessage = showMessage;
    // The list is stored by reference without copying, so later changes to the caller's list show
    // through this model and alter its equality and hash.
    this.collections = (List<DocumentListItem>) collections;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof DocumentModel)) {
      return false;
    } else {
      DocumentModel model = (DocumentModel) other;
      if (!Intrinsics.areEqual(this.count, model.count)) {
        return false;
      } else if (!Intrinsics.areEqual(this.countTitle, model.countTitle)) {
        return false;
      } else if (this.showMessage != model.showMessage) {
        return false;
      } else {
        return Intrinsics.areEqual(this.collections, model.collections);
      }
    }
  }

  @Override
  public int hashCode() {
    int result = this.count.hashCode();
    Integer title = this.countTitle;
    int titleHash;
    if (title == null) {
      titleHash = 0;
    } else {
      titleHash = title.hashCode();
    }

    result = result * 31 + titleHash;
    // The flag adds 1 or 0 to the hash. For example, count "3", a null title, true and an empty
    // list give ((51*31+0)*31+1)*31+1 = 1519373, where 51 is "3".hashCode() and 1 is the empty
    // list's hash.
    byte flag = (byte) (this.showMessage ? 1 : 0);
    byte flagHash = flag;
    if (flag != 0) {
      flagHash = 1;
    }

    result = (result * 31 + flagHash) * 31;
    return (result + this.collections.hashCode());
  }

  @Override
  public String toString() {
    return "DocumentModel(count=" + this.count + ", countTitle=" + this.countTitle + ", showMessage=" + this.showMessage + ", collections=" + this.collections + ")";
  }
}
