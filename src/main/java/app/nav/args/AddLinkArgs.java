/*
 * Holds one shared navigation type that carries AddLinkNavArgs as a Parcelable, serialized through
 * the library's default parcelable serializer.
 */
package app.nav.args;

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer;
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkNavArgs;

public abstract class AddLinkArgs {

    public static final AddLinkNavType AddLinkArgsKey = new AddLinkNavType(new DefaultParcelableNavTypeSerializer(
            AddLinkNavArgs.class));
}
