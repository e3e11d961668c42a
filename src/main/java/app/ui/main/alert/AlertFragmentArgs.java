/*
 * Carries the title, message and subMessage navigation arguments for the alert screen and rebuilds
 * them from a Bundle. fromBundle requires all three keys and checks title, then message, then
 * subMessage, throwing IllegalArgumentException at the first missing one.
 */
package app.ui.main.alert;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class AlertFragmentArgs implements NavArgs {
  public final String title;
  public final String message;
  public final String subMessage;

  public AlertFragmentArgs(String title, String message, String subMessage) {
    this.title = title;
    this.message = message;
    this.subMessage = subMessage;
  }

  public static final AlertFragmentArgs fromBundle(Bundle bundle) {
    String title;
    bundle.setClassLoader(AlertFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("title")) {
      // Only the key's presence is checked, not its value, so a key stored with null yields a null
      // field.
      title = bundle.getString("title");
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    String message;
    if (bundle.containsKey("message")) {
      message = bundle.getString("message");
    } else {
      throw new IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue");
    }
    String subMessage;
    if (bundle.containsKey("subMessage")) {
      subMessage = bundle.getString("subMessage");
    } else {
      throw new IllegalArgumentException("Required argument \"subMessage\" is missing and does not have an android:defaultValue");
    }
    return new AlertFragmentArgs(title,message,subMessage);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof AlertFragmentArgs)) {
      return false;
    }
    AlertFragmentArgs other = (AlertFragmentArgs) object;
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
    // Any of the three fields may be null, and each null field is hashed as 0; equals likewise
    // uses the null-safe Intrinsics.areEqual.
    int result = title == null ? 0 : title.hashCode();
    result = result * 31 + (message == null ? 0 : message.hashCode());
    result = result * 31 + (subMessage == null ? 0 : subMessage.hashCode());
    return result;
  }

  @Override
  public String toString() {
    // Produces text such as AlertFragmentArgs(title=Hi, message=null, subMessage=x), where a null
    // field prints as the word null.
    StringBuilder builder = new StringBuilder();
    builder.append("AlertFragmentArgs(");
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
