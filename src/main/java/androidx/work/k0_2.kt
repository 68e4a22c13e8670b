package androidx.work

/**
 * An app class that the build placed under this package name (its other roles are added where
 * their callers need them). Stateless: a new instance is made wherever one is needed, e.g. as the
 * default file size formatter of the app's dependencies.
 */
open class k0_2
