package app.progress

import p2.s_2

/**
 * style.alpha is the end value of ShowcaseProgressAnimation. content takes three arguments.
 */
data class IntroShowcaseTargets(val index: Int, val coordinates: s_2, val style: BookmarkRepository, val content: Function3<*, *, *, *>)
