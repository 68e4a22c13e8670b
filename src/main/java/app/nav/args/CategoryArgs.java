/*
 * Holds one shared navigation type that carries Category as a Parcelable, serialized through the
 * library's default parcelable serializer.
 */
package app.nav.args;

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer;
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category;

public abstract class CategoryArgs {

    public static final CategoryNavType CategoryArgsKey = new CategoryNavType(new DefaultParcelableNavTypeSerializer(
            Category.class));
}
