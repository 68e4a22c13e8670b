/*
 * Abstraction over committed input content: its URIs, its description, the raw underlying object
 * and a permission request.
 */
package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentSource {
    Object getInfo();

    Uri getContentUri();

    void requestPermission();

    Uri getLinkUri();

    ClipDescription getDescription();
}
