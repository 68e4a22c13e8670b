/*
 * Runs the category seeding as a suspend lambda driven by the label field. invoke builds a fresh
 * instance through create, bound to the same callback, and starts it with a success Unit result.
 * In state 0 it resolves the DAO from the callback's provider, builds five predefined categories
 * and passes them to addAll. State 1 only rethrows a failure delivered on resume, and any other
 * label throws IllegalStateException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.category

import categories.PredefineCategoryProvider

import categorydao.CategoryDaoImpl

import app.bookmarks2.CategoryType

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class CategorySeedingCoroutine(
    val callback: CategoryDatabaseCallback,
    continuation: kotlin.coroutines.Continuation<Any?>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, continuation),
    kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    /**
     * Set to 1 before addAll, so a resume after the insert enters the rethrow branch instead of
     * seeding a second time.
     */
    var label = 0

    /**
     * Only the callback is carried over, and the new instance starts at label 0, so each created
     * coroutine seeds from the beginning.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<kotlin.Unit> =
        CategorySeedingCoroutine(
            callback,
            completion as Continuation<Any?>
        )

    /**
     * Both arguments are cast first, so a wrong type throws ClassCastException before any seeding
     * starts; the scope itself is passed to create, which does not use it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as CategorySeedingCoroutine)
            .invokeSuspend(Result.success(kotlin.Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                // A failure result is rethrown here, before the DAO or the provider is touched.
                result.getOrThrow()

                // The DAO is fetched from the provider when the coroutine runs, not when the
                // callback is built.
                val categoryDao = callback.categoryDaoProvider.get() as CategoryDaoImpl
                val predefineCategoryProvider = callback.predefineCategoryProvider as PredefineCategoryProvider
                // Holds five categories in this order: videos, audios, articles, Linkedin,
                // Facebook. Each has a fixed id, a display name and a CategoryType.
                val categories = listOf(
                    predefineCategoryProvider.run {
                        createCategory(
                            "video_id",
                            "Videos",
                            CategoryType.VIDEOS
                        )
                    },
                    predefineCategoryProvider.run {
                        createCategory(
                            "audio_id",
                            "Audios",
                            CategoryType.AUDIOS
                        )
                    },
                    predefineCategoryProvider.run {
                        createCategory(
                            "articles_id",
                            "Articles",
                            CategoryType.ARTICLES
                        )
                    },
                    predefineCategoryProvider.run {
                        createCategory(
                            "linkedin_id",
                            "Linkedin",
                            CategoryType.LINKEDIN
                        )
                    },
                    predefineCategoryProvider.run {
                        createCategory(
                            "facebook_id",
                            "Facebook",
                            CategoryType.FACEBOOK
                        )
                    }
                )

                label = 1

                // Stores the predefined categories inside one database transaction
                categoryDao.addAll(categories)
            }

            // A resume that arrives after the insert only surfaces a failure; otherwise control
            // falls through to return Unit.
            1 -> result.getOrThrow()

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return kotlin.Unit
    }
}
