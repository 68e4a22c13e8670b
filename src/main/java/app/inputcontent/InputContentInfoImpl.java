/*
 * Adapts the platform InputContentInfo to the InputContentSource interface by forwarding each
 * accessor and the permission request to the wrapped object.
 */
package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoImpl implements InputContentSource {
    public final InputContentInfo info;

    public InputContentInfoImpl(Object any) {
        // Any object that is not an InputContentInfo throws ClassCastException here, while null
        // passes the cast and is stored as is.
        this.info = (InputContentInfo) any;
    }

    public InputContentInfoImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
        // The link URI is passed through as given and may be null.
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public final Object getInfo() {
        // Returns the wrapped platform object typed as Object, so the interface does not depend on
        // the platform class.
        return this.info;
    }

    @Override
    public final Uri getContentUri() {
        return this.info.getContentUri();
    }

    @Override
    public final void requestPermission() {
        this.info.requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return this.info.getDescription();
    }
}
