package app.nav.args;

import app.reflect.ClassTypeInfo;
import com.zalrozo.bookmarks.ui.ui.screens.add_category.AddCategoryNavArgs;

public abstract class AddCategoryArgs {

    /**
     * Single shared instance for AddCategoryNavArgs, created once when the class loads.
     */
    public static final AddCategoryNavType AddCategoryArgsKey = new AddCategoryNavType(new ClassTypeInfo(
            AddCategoryNavArgs.class));
}
