package app.nav.args

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import ads.AdRepository
import app.di.AppComponent
import com.brabedor.datatransferapp.filesharing.App
import com.zalrozo.bookmarks.ui.ui.screens.add_category.AddCategoryNavArgs
import com.zalrozo.bookmarks.ui.ui.screens.add_category.AddCategoryViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result2.CategoryIconSpec

/**
 * The add-category screen is opened from the category list with the categories it already has:
 * the argument travels in the route (the merged parcel creator's kind 25) and the screen's view
 * model reads it from its saved state.
 */
@RunWith(RobolectricTestRunner::class)
class AddCategoryArgsTest {

    @Test
    fun addCategoryScreenGetsTheListsCategoriesThroughItsRoute() {
        val categories = listOf(
            Category("1", "Videos", 3, CategoryIconSpec.values().first()),
            Category("7", "Recipes", 0, CategoryIconSpec.values().last()),
        )
        val navType = AddCategoryArgs.AddCategoryArgsKey
        val route = navType.serializeValue(AddCategoryNavArgs("add_category_result", categories))
        val args = navType.parseValue(route)!!
        assertEquals(categories, args.categories)
        assertNull(navType.parseValue(navType.serializeValue(null)))

        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
        val viewModel = AddCategoryViewModel(
            SavedStateHandle(mapOf("addCategoryNavArgs" to args)),
            component.adRepositoryProvider.get() as AdRepository,
        )
        assertEquals(categories, viewModel.categories)
    }
}
