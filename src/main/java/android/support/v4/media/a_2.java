/*
 * Rebuilds objects from a Parcel for thirty unrelated types through one Parcelable.Creator whose
 * id field picks the type. createFromParcel and newArray switch on the same id with the same
 * mapping, so an instance built with id 17 both reads a cache key and makes arrays of that key
 * type. Some branches hand off to the type's own creator or constructor, while others read the
 * fields inline, so their read order must match the order the type's writer used. Two private
 * helpers reach a package-private media class by reflection. Any id outside 0 to 28 falls to the
 * last type.
 */
package android.support.v4.media;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.os.ResultReceiver;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import androidx.compose.runtime.ParcelableSnapshotMutableLongState;
import androidx.navigation.NavBackStackEntryState;
import androidx.versionedparcelable.ParcelImpl;
import app.format.units.ApkMode;
import result2.CategoryIconSpec;
import coil.memory.MemoryCache;
import com.zalrozo.beam.clone.presentation.components.CustomDialogData;
import com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenArgs;
import com.zalrozo.beam.share.data.model.PopupResult;
import com.zalrozo.beam.share.presentation.components.model.ActivationCodeDialogResult;
import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferScreenArgs;
import com.zalrozo.bookmarks.ui.ui.screens.add_category.AddCategoryNavArgs;
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkNavArgs;
import com.zalrozo.bookmarks.ui.ui.screens.add_link.RequestType;
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category;
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem;
import com.zalrozo.transfer.common.model.TransferMode;
import app.dialog.ConnectionStatus;
import app.ui.compose5.DialogType;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;
import app.lookup.DialogStyle;
import viewmodel.ViewModelScopes;

public final class a_2 implements Parcelable.Creator {
    /**
     * Set once at construction and read by both switch methods; a negative or too large value is
     * not rejected and selects the default branch.
     */
    public final int id;

    public a_2(int i) {
        this.id = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel p) {
        Object descriptionObject;
        switch (this.id) {
            case 0:
                return new MediaBrowserCompat.MediaItem(p);
            case 1:
                // Case 1 reads a framework MediaDescription and copies it field by field into the
                // compat type; a null result from the framework creator yields null here rather
                // than an empty description.
                if ((descriptionObject = MediaDescription.CREATOR.createFromParcel(p)) == null) {
                    return null;
                }
                MediaDescription mediaDescription = (MediaDescription) descriptionObject;
                String mediaId = mediaDescription.getMediaId();
                CharSequence title = mediaDescription.getTitle();
                CharSequence subtitle = mediaDescription.getSubtitle();
                CharSequence description = mediaDescription.getDescription();
                Bitmap iconBitmap = mediaDescription.getIconBitmap();
                Uri iconUri = mediaDescription.getIconUri();
                Bundle extras = mediaDescription.getExtras();
                Uri uri = null;
                if (extras != null) {
                    // The class loader is set before getParcelable so the Uri held in the bundle
                    // can be unparcelled.
                    extras.setClassLoader(ViewModelScopes.class.getClassLoader());
                    // A media URI stored in the extras under this key takes priority over the
                    // description's own media URI in the fallback below.
                    uri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                }
                if (uri != null) {
                    // When the URI was found, the two marker keys are stripped from the extras. If
                    // the bundle holds exactly those two keys, it stood for no extras at all and
                    // becomes null: {MEDIA_URI, NULL_BUNDLE_FLAG} gives null, while {MEDIA_URI, k}
                    // keeps a bundle with only k. extras is non-null here because uri is only set
                    // from it.
                    if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                        extras = null;
                    } else {
                        extras.remove("android.support.v4.media.description.MEDIA_URI");
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                    }
                }
                // Without a URI in the extras, the framework getter is used only on API 23 and up;
                // below that the media URI stays null.
                Uri mediaUri = uri != null ? uri : Build.VERSION.SDK_INT >= 23 ? mediaDescription.getMediaUri() : null;
                // The compat copy is built from the values read above. Its framework description
                // is created again when asked for.
                MediaDescriptionCompat mediaDescriptionCompat = new MediaDescriptionCompat.Builder().setMediaId(mediaId).setTitle(title).setSubtitle(subtitle).setDescription(description).setIconBitmap(iconBitmap).setIconUri(iconUri).setExtras(extras).setMediaUri(mediaUri).build();
                return mediaDescriptionCompat;
            case 2:
                return new MediaMetadataCompat(p);
            case 3:
                // Reads the rating style as an int and then its value as a float, in that order.
                return new RatingCompat(p.readInt(), p.readFloat());
            case 4:
                return MediaSessionCompat.QueueItem.CREATOR.createFromParcel(p);
            case 5:
                // Goes through the reflective lookup on every call, so a missing wrapper class
                // surfaces here as IllegalStateException.
                return resultReceiverWrapperCreator().createFromParcel(p);
            case 6:
                return MediaSessionCompat.Token.CREATOR.createFromParcel(p);
            case 7:
                return new ParcelableVolumeInfo(p);
            case 8:
                return PlaybackStateCompat.CREATOR.createFromParcel(p);
            case 9:
                return ResultReceiver.CREATOR.createFromParcel(p);
            case 10:
                return new ActivityResult(p);
            case 11:
                // The IntentSender must be present or requireNonNull throws NullPointerException,
                // while the Intent may be null; the two ints that follow are passed in the order
                // read.
                return new IntentSenderRequest((IntentSender) Objects.requireNonNull(p.readParcelable(IntentSender.class.getClassLoader())), (Intent) p.readParcelable(Intent.class.getClassLoader()), p.readInt(), p.readInt());
            case 12:
                return new ParcelableSnapshotMutableFloatState(p.readFloat());
            case 13:
                return new ParcelableSnapshotMutableIntState(p.readInt());
            case 14:
                return new ParcelableSnapshotMutableLongState(p.readLong());
            case 15:
                return new NavBackStackEntryState(p);
            case 16:
                return ParcelImpl.CREATOR.createFromParcel(p);
            case 17:
                // Layout: the key string, an entry count, then that many key and value strings. A
                // null string anywhere throws NullPointerException, a repeated key keeps the later
                // value, and LinkedHashMap keeps the read order. A negative count makes the map
                // constructor throw IllegalArgumentException. For example, count 2 followed by a,
                // 1, b, 2 gives extras {a=1, b=2}.
                String memoryKey = Objects.requireNonNull(p.readString());
                int extraCount = p.readInt();
                LinkedHashMap extrasMap = new LinkedHashMap(extraCount);
                for (int index = 0; index < extraCount; index++) {
                    String extraKey = Objects.requireNonNull(p.readString());
                    String extraValue = Objects.requireNonNull(p.readString());
                    extrasMap.put(extraKey, extraValue);
                }
                return new MemoryCache.Key(memoryKey, extrasMap);
            case 18:
                return new CustomDialogData(p.readString(), p.readString(), p.readString(), p.readString(), p.readInt());
            case 19:
                // Reads a count, then each item through readParcelable, then a string, an ApkMode
                // name and a TransferMode, since arguments are evaluated left to right. A negative
                // count makes the ArrayList constructor throw. ApkMode.valueOf throws
                // IllegalArgumentException for an unknown name and NullPointerException for null;
                // the same holds for the enum lookups in cases 20, 23, 27 and 28.
                int itemCount = p.readInt();
                ArrayList items = new ArrayList(itemCount);
                for (int index = 0; index < itemCount; index++) {
                    items.add(p.readParcelable(SenderTransferringDataScreenArgs.class.getClassLoader()));
                }
                return new SenderTransferringDataScreenArgs(items, p.readString(), ApkMode.valueOf(p.readString()), (TransferMode) p.readParcelable(SenderTransferringDataScreenArgs.class.getClassLoader()));
            case 20:
                return new com.zalrozo.beam.clutterfly.presentation.components.CustomDialogData(p.readString(), p.readString(), p.readString(), p.readString(), DialogType.valueOf(p.readString()));
            case 21:
                // readValue reads a type-tagged value, so the second field may be any type the
                // Parcel can write as a value.
                return new PopupResult(p.readString(), p.readValue(PopupResult.class.getClassLoader()));
            case 22:
                // The two booleans are stored as ints, where any non-zero value reads as true; two
                // plain ints follow.
                return new com.zalrozo.beam.share.presentation.components.dialogs.CustomDialogData(p.readString(), p.readString(), p.readString(), p.readString(), p.readInt() != 0, p.readInt() != 0, p.readInt(), p.readInt());
            case 23:
                return new ActivationCodeDialogResult(p.readString(), ConnectionStatus.valueOf(p.readString()));
            case 24:
                return new SenderTransferScreenArgs((TransferMode) p.readParcelable(SenderTransferScreenArgs.class.getClassLoader()));
            case 25:
                String name = p.readString();
                // Categories are read with Category's creator directly, not readParcelable, so no
                // class name precedes each entry and the writer must have written them the same
                // way.
                int categoryCount = p.readInt();
                ArrayList categories = new ArrayList(categoryCount);
                for (int index = 0; index < categoryCount; index++) {
                    categories.add(Category.CREATOR.createFromParcel(p));
                }
                return new AddCategoryNavArgs(name, categories);
            case 26:
                return new AddLinkNavArgs((RequestType) p.readParcelable(AddLinkNavArgs.class.getClassLoader()));
            case 27:
                return new com.zalrozo.bookmarks.ui.ui.screens.common.dialog.CustomDialogData(p.readString(), p.readString(), p.readString(), p.readString(), DialogStyle.valueOf(p.readString()));
            case 28:
                return new Category(p.readString(), p.readString(), p.readInt(), CategoryIconSpec.valueOf(p.readString()));
            // Every id not matched above, including negative ones, reads a CategoryItem from three
            // strings and a long.
            default:
                return new CategoryItem(p.readString(), p.readString(), p.readString(), p.readLong());
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (this.id) {
            case 0:
                return new MediaBrowserCompat.MediaItem[size];
            case 1:
                return new MediaDescriptionCompat[size];
            case 2:
                return new MediaMetadataCompat[size];
            case 3:
                return new RatingCompat[size];
            case 4:
                return new MediaSessionCompat.QueueItem[size];
            case 5:
                // Array.newInstance gives an array whose element type is the wrapper class itself,
                // not Object, matching case 5 above.
                return (Object[]) java.lang.reflect.Array.newInstance(resultReceiverWrapperClass(), size);
            case 6:
                return new MediaSessionCompat.Token[size];
            case 7:
                return new ParcelableVolumeInfo[size];
            case 8:
                return new PlaybackStateCompat[size];
            case 9:
                return new ResultReceiver[size];
            case 10:
                return new ActivityResult[size];
            case 11:
                return new IntentSenderRequest[size];
            case 12:
                return new ParcelableSnapshotMutableFloatState[size];
            case 13:
                return new ParcelableSnapshotMutableIntState[size];
            case 14:
                return new ParcelableSnapshotMutableLongState[size];
            case 15:
                return new NavBackStackEntryState[size];
            case 16:
                return new ParcelImpl[size];
            case 17:
                return new MemoryCache.Key[size];
            case 18:
                return new CustomDialogData[size];
            case 19:
                return new SenderTransferringDataScreenArgs[size];
            case 20:
                return new com.zalrozo.beam.clutterfly.presentation.components.CustomDialogData[size];
            case 21:
                return new PopupResult[size];
            case 22:
                return new com.zalrozo.beam.share.presentation.components.dialogs.CustomDialogData[size];
            case 23:
                return new ActivationCodeDialogResult[size];
            case 24:
                return new SenderTransferScreenArgs[size];
            case 25:
                return new AddCategoryNavArgs[size];
            case 26:
                return new AddLinkNavArgs[size];
            case 27:
                return new com.zalrozo.bookmarks.ui.ui.screens.common.dialog.CustomDialogData[size];
            case 28:
                return new Category[size];
            default:
                return new CategoryItem[size];
        }
    }

    // The session's result receiver wrapper is package-private in the media library, so its class
    // and creator are looked up by name.
    private static Class resultReceiverWrapperClass() {
        // A class missing at runtime becomes an unchecked IllegalStateException, so neither caller
        // has to handle a checked exception.
        try {
            return Class.forName("android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the public static CREATOR field of the wrapper class; getField finds only public
     * fields, and any reflection failure is rethrown as IllegalStateException with the cause kept.
     */
    private static Parcelable.Creator resultReceiverWrapperCreator() {
        try {
            return (Parcelable.Creator) resultReceiverWrapperClass().getField("CREATOR").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
