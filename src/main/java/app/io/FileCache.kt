package app.io

/**
 * A cache of files on disk. Its entries are edited under its monitor: a write that fails detaches
 * its editor while holding it (ResultEffectLambda, kind 4).
 */
class FileCache
