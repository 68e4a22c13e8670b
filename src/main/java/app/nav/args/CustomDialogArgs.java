/*
 * Holds one shared navigation type that carries CustomDialogData as a Parcelable, serialized
 * through the library's default parcelable serializer.
 */
package app.nav.args;

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer;
import com.zalrozo.bookmarks.ui.ui.screens.common.dialog.CustomDialogData;

public abstract class CustomDialogArgs {

    public static final CustomDialogDataNavType CustomDialogArgsKey = new CustomDialogDataNavType(new DefaultParcelableNavTypeSerializer(
            CustomDialogData.class));
}
