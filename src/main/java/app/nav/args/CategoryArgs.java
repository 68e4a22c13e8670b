package app.nav.args;

import app.reflect.ClassTypeInfo;
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category;

public abstract class CategoryArgs {

    /**
     * Single shared instance for Category, created once when the class loads.
     */
    public static final CategoryNavType CategoryArgsKey = new CategoryNavType(new ClassTypeInfo(
            Category.class));
}
