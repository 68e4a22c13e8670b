package app.media.analysis

// Names this package's callers import that are declared under another name.

/** One scanned media file of a group. */
typealias MediaItem = Media

// The media groups of the storage cleaner's home screen, one for each MediaType.
typealias AllMediaGroup = AllMedia
typealias BlurImagesGroup = BlurImages
typealias DuplicateImagesGroup = DuplicateImages
typealias DuplicateVideosGroup = DuplicateVideos
typealias FacebookGroup = Facebook
typealias LineGroup = Line
typealias NotesGroup = Notes
typealias RelatedImagesGroup = RelatedImages
typealias ScreenShotsGroup = ScreenShots
typealias SignalGroup = Signal
typealias SimilarImagesGroup = SimilarImages
typealias TelegramGroup = Telegram
typealias WeChatGroup = WeChat
typealias WhatsappGroup = Whatsapp
