/*
 * Hooks into Room database creation to seed default categories. onCreate launches
 * CategorySeedingCoroutine on the IO dispatcher, in a scope built when the callback is
 * constructed. The coroutine then reads both providers back off this callback.
 */
package app.category

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import categories.PredefineCategoryProvider
import javax.inject.Provider

import app.share.ui.CoroutineScopes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
class CategoryDatabaseCallback(
    categoryDaoProvider: Provider<*>,
    predefineCategoryProvider: PredefineCategoryProvider
) : RoomDatabase.Callback() {
    /**
     * Held untyped, because the seeding coroutine casts whatever get() returns to CategoryDaoImpl.
     */
    val categoryDaoProvider: Provider<*> = categoryDaoProvider
    /**
     * Stored as a CategorySource, and the seeding coroutine casts it back to
     * PredefineCategoryProvider.
     */
    val predefineCategoryProvider: CategorySource = predefineCategoryProvider
    val scope: CoroutineScope = CoroutineScopes.a(
        d00.CoroutineFactories.e()
    )

    // Seeds the predefined categories once the database is created
    override fun onCreate(db: SupportSQLiteDatabase) {
        val dispatcher: CoroutineDispatcher = Dispatchers.IO
        z8.CoroutineLaunch.C(
            scope,
            dispatcher,
            null,
            CategorySeedingCoroutine(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
            2
        )
    }
}
