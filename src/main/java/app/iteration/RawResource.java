/*
 * Resource source that names one fixed raw resource, with equality and hashing based only on its
 * resource id.
 */
package app.iteration;

import com.brabedor.datatransferapp.filesharing.R;

import app.ui.helpers.HashUtils;

public final class RawResource implements ResourceSource {
    public final int resId;

    public RawResource() {
        this.resId = R.raw.lost_resources;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RawResource && this.resId == ((RawResource) other).resId;
    }

    @Override
    public int hashCode() {
        // The hash is the id itself, which stays consistent with equals comparing ids.
        return this.resId;
    }

    @Override
    public String toString() {
        return HashUtils.appendIntAndChar(new StringBuilder("RawRes(resId="), this.resId, ')');
    }
}
