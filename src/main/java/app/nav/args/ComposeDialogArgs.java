/*
 * Holds one shared navigation type that carries ComposeDialogConfiguration as a Parcelable,
 * serialized through the library's default parcelable serializer.
 */
package app.nav.args;

import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer;
import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration;

public abstract class ComposeDialogArgs {

    public static final ComposeDialogConfigNavType ComposeDialogArgsKey = new ComposeDialogConfigNavType(new DefaultParcelableNavTypeSerializer(
            ComposeDialogConfiguration.class));
}
