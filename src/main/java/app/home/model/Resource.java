/*
 * Immutable value for one item on the home screen: title, image resource name, action string and
 * content type. All four fields must be non-null. equals compares every field, and hashCode
 * combines them in declaration order.
 */
package app.home.model;

import kotlin.jvm.internal.Intrinsics;

import org.belbezo.evc.android.models.ContentType;

/**
 * Data to display on the HomeScreen
 *
 * @property title The title of the document
 * @property imageResName The name of the image resource
 * @property contentType The content type of the document
 * @see ContentType
 */

public final class Resource {
    public final String title;
    public final String imageResName;
    /**
     * The action string is stored unchanged; this class does not interpret it.
     */
    public final String action;
    public final @ContentType String contentType;

    /**
     * Any null argument throws at once, naming the parameter, so no instance ever holds a null
     * field.
     */
    public Resource(String title, String imageResName, String action, @ContentType String contentType) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(imageResName, "imageResName");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        this.title = title;
        this.imageResName = imageResName;
        this.action = action;
        this.contentType = contentType;
    }

    public String toString() {
        StringBuilder t = app.util.Outline.newBuilder("Resource(title=");
        t.append(this.title);
        t.append(", imageResName=");
        t.append(this.imageResName);
        t.append(", action=");
        t.append(this.action);
        t.append(", contentType=");
        return app.util.Outline.appendAndClose(t, this.contentType, ')');
    }


    /**
     * Because no field can be null, each areEqual call here amounts to String.equals.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Resource)) {
            return false;
        }
        Resource resource = (Resource) obj;
        if (!Intrinsics.areEqual(this.title, resource.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageResName, resource.imageResName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, resource.action)) {
            return false;
        }
        return Intrinsics.areEqual(this.contentType, resource.contentType);
    }


    /**
     * Must stay consistent with equals: any field added to equals has to be added here too.
     */
    public int hashCode() {
        return this.contentType.hashCode() + app.util.Outline.addHashCode(this.action, app.util.Outline.addHashCode(this.imageResName, this.title.hashCode() * 31, 31), 31);
    }
}
