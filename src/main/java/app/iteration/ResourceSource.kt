package app.iteration

/** A resource that a screen can load; [RawResource] names a raw resource by its id. */
interface ResourceSource
