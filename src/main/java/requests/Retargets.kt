package requests

import com.zalrozo.storage.engine.api.old.model.MediaEntity

// Names this package's callers import that are declared in another package.

// A media list's delete request: the chunk of media that it removes (MediaListVM.pendingItems).
typealias MediaRequest = List<MediaEntity>
