/*
 * Immutable holder for the three texts an alert shows, compared and hashed by value. Every field
 * may be null, and equals and hashCode treat null as an ordinary value.
 */
package app.ui.main.alert.model;

import kotlin.jvm.internal.Intrinsics;

public final class AlertUiModel {
  public final String title;
  public final String message;
  public final String subMessage;

  public AlertUiModel(String title, String message, String subMessage) {
    this.title = title;
    this.message = message;
    this.subMessage = subMessage;
  }

  /**
   * The no-argument form leaves all three fields null, which gives a model with no text.
   */
  public AlertUiModel() {
    this(null, null, null);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof AlertUiModel)) {
      return false;
    }
    AlertUiModel other = (AlertUiModel) object;
    if (!Intrinsics.areEqual(title, other.title)) {
      return false;
    }
    if (!Intrinsics.areEqual(message, other.message)) {
      return false;
    }
    if (!Intrinsics.areEqual(subMessage, other.subMessage)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Two models with the same three strings, matching nulls included, hash the same, which keeps
    // hashCode consistent with equals.
    int result = title == null ? 0 : title.hashCode();
    result = result * 31 + (message == null ? 0 : message.hashCode());
    result = result * 31 + (subMessage == null ? 0 : subMessage.hashCode());
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("AlertUIModel(");
    builder.append("title=");
    builder.append(title);
    builder.append(", ");
    builder.append("message=");
    builder.append(message);
    builder.append(", ");
    builder.append("subMessage=");
    builder.append(subMessage);
    builder.append(")");
    return builder.toString();
  }
}
