package app.util;

import android.content.SharedPreferences;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

/**
 * Small helpers that the app's data classes, navigation arguments and settings share: string
 * building for toString, hash combining for hashCode, a bundle key check and a boolean setting.
 */
public final class Outline {
    private Outline() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Adds the value's hash (0 for null) to hash and multiplies the sum by factor. */
    public static int addHashCode(Object value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    /** Appends value and the closing character, and returns the built string. */
    public static String appendAndClose(StringBuilder builder, Object value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    /** Sets the bundle's class loader to the arguments class's loader and tells whether key is present. */
    public static boolean checkBundleHasKey(Bundle bundle, String name, Class<?> argumentsClass, String key) {
        Intrinsics.checkNotNullParameter(bundle, name);
        bundle.setClassLoader(argumentsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    public static void putBoolean(SharedPreferences preferences, String name, String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, name);
        editor.putBoolean(key, value);
        editor.apply();
    }
}
