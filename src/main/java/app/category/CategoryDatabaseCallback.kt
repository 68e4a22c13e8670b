package app.category

import b6.b_2

import categories.PredefineCategoryProvider

import app.share.ui.j0_2
import app.share.ui.y0_2

import app.ui.actions.e0_2

import xy.f_2

import zy.e_2

class CategoryDatabaseCallback(
    categoryDaoProvider: gy.a_2,
    predefineCategoryProvider: PredefineCategoryProvider
) : e0_2() {
    val categoryDaoProvider: qy.a_2 = categoryDaoProvider
    val predefineCategoryProvider: CategorySource = predefineCategoryProvider
    /**
     * Created once per callback and shared by every seeding launch.
     */
    val scope: f_2 = j0_2.a(
        d00.a_2.e()
    )

    // Seeds the predefined categories once the database is created
    override fun onCreate(db: b_2) {
        // Each call to a starts a new seeding run, and nothing here prevents a second call from
        // starting another.
        val dispatcher: e_2 = y0_2.IO
        z8.a_2.C(
            scope,
            dispatcher,
            null,
            CategorySeedingCoroutine(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
            2
        )
    }
}
