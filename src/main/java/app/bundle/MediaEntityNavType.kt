package app.bundle

import app.navargs.serializer.StringSerializer
import com.zalrozo.storage.engine.api.old.model.MediaEntity

/** The nav type of the storage cleaner's `{mediaEntityModel}` argument (the media details dialog). */
val mediaEntityNavType = MediaEntityArgType(StringSerializer(MediaEntity::class.java))
