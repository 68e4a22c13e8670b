/*
 * Holds one shared navigation type that carries AddCategoryNavArgs as a Parcelable, serialized
 * through the library's default parcelable serializer.
 */
package app.nav.args;

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer;
import com.zalrozo.bookmarks.ui.ui.screens.add_category.AddCategoryNavArgs;

public abstract class AddCategoryArgs {

    public static final AddCategoryNavType AddCategoryArgsKey = new AddCategoryNavType(new DefaultParcelableNavTypeSerializer(
            AddCategoryNavArgs.class));
}
