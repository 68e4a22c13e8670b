package result2

/**
 * A shown category's kind, which picks its title and icon; LINKS is a category the user made.
 */
enum class CategoryIconSpec {
    VIDEOS,
    AUDIOS,
    ARTICLES,
    LINKEDIN,
    FACEBOOK,
    LINKS
}
