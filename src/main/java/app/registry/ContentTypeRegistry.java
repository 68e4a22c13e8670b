/*
 * Builds a NavGraph once at class load from a fixed list of eight intent-handler singletons and
 * publishes it as a shared static field. Adding a handler means adding its instance to this list.
 */
package app.registry;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.intent.AddCategoryDestination;
import app.intent.AddLinkDestination;
import app.intent.CategoryItemsDestination;
import app.intent.CategoryListDestination;
import app.intent.ConfirmationDialogDestination;
import app.intent.ConsentDestination;
import app.intent.IntentHandler;
import app.intent.PopupDestination;
import app.intent.ToastDialogDestination;

public abstract class ContentTypeRegistry {
    public static final NavGraph converters;

    static {
        // listOf keeps the array order, so the graph receives the handlers in exactly this
        // sequence.
        List list = CollectionsKt.listOf(
            new IntentHandler[]{
                ConsentDestination.instance,
                AddCategoryDestination.instance,
                AddLinkDestination.instance,
                CategoryItemsDestination.instance,
                CategoryListDestination.instance,
                PopupDestination.instance,
                ToastDialogDestination.INSTANCE,
                ConfirmationDialogDestination.instance
            }
        );
        converters = new NavGraph(list);
    }
}
