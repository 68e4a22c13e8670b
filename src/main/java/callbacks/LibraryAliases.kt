package callbacks

// Library classes that this package's callers import under another name.

typealias AwaitHelper = androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback
