package settings

/** The settings list holds rows of several kinds (IconTitleItem and BookmarkRepository rows). */
typealias SettingItem = Any
