package app.home.model;

import d.a0.c.Intrinsics;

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
    public final String action;
    public final @ContentType String contentType;

    /**
     * All four fields are stored as given. contentType is meant to be one of the ContentType
     * values, but nothing here checks it.
     */
    public Resource(String title, String imageResName, String action, @ContentType String contentType) {
        Intrinsics.e(title, "title");
        Intrinsics.e(imageResName, "imageResName");
        Intrinsics.e(action, "action");
        Intrinsics.e(contentType, "contentType");
        this.title = title;
        this.imageResName = imageResName;
        this.action = action;
        this.contentType = contentType;
    }

    public String toString() {
        StringBuilder t = i.b.a.a.a.t("Resource(title=");
        t.append(this.title);
        t.append(", imageResName=");
        t.append(this.imageResName);
        t.append(", action=");
        t.append(this.action);
        t.append(", contentType=");
        return i.b.a.a.a.n(t, this.contentType, ')');
    }


    /**
     * Two resources are equal only when the title, image name, action and content type all match.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Resource)) {
            return false;
        }
        Resource resource = (Resource) obj;
        if (!Intrinsics.a(this.title, resource.title)) {
            return false;
        }
        if (!Intrinsics.a(this.imageResName, resource.imageResName)) {
            return false;
        }
        if (!Intrinsics.a(this.action, resource.action)) {
            return false;
        }
        return Intrinsics.a(this.contentType, resource.contentType);
    }


    /**
     * Combines the same four fields as equals: title, then imageResName, then action, then
     * contentType.
     */
    public int hashCode() {
        return this.contentType.hashCode() + i.b.a.a.a.b(this.action, i.b.a.a.a.b(this.imageResName, this.title.hashCode() * 31, 31), 31);
    }
}
