package app.imageloader

/**
 * The uploader of the user's photos. An application that holds one implements [HasPhotoUploader],
 * so that code holding only the application context can reach it.
 */
interface PhotoUploader {
    interface HasPhotoUploader {
        var photoUploader: PhotoUploader
    }
}
