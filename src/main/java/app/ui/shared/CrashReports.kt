package app.ui.shared

// Crashlytics' report model as AppComponents' report and session builders make and read it (R8
// renamed the classes and their fields).

/** A crash report. */
interface d2_2

/** A report's session. */
interface c2_2

/** A report's NDK payload. */
interface i1_2

/** A report's application exit information. */
interface f1

/** A session's application. */
interface k1_2

/** A session's user. */
interface b2_2

/** A session's operating system. */
interface a2_2

/** A session's device. */
interface l1_2

/**
 * A crash report: its SDK version [b], app id [c], platform [d], installation id [e], Firebase
 * installation id [f], app quality session id [g], build version [h], display version [i], Unity
 * version [j], session [k], NDK payload [l] and application exit information [m].
 */
class a0_2(
    @JvmField val b: String?,
    @JvmField val c: String?,
    @JvmField val d: Int?,
    @JvmField val e: String?,
    @JvmField val f: String?,
    @JvmField val g: String?,
    @JvmField val h: String?,
    @JvmField val i: String?,
    @JvmField val j: String?,
    @JvmField val k: c2_2?,
    @JvmField val l: i1_2?,
    @JvmField val m: f1?,
) : d2_2

/**
 * A report's session: its generator [a], identifier [b], app quality session id [c], start [d]
 * and end [e] times, whether it crashed [f], its application [g], user [h], operating system [i],
 * device [j], events [k] and generator type [l].
 */
class g0_2(
    @JvmField val a: String?,
    @JvmField val b: String?,
    @JvmField val c: String?,
    @JvmField val d: Long?,
    @JvmField val e: Long?,
    @JvmField val f: Boolean?,
    @JvmField val g: k1_2?,
    @JvmField val h: b2_2?,
    @JvmField val i: a2_2?,
    @JvmField val j: l1_2?,
    @JvmField val k: List<Nothing>?,
    @JvmField val l: Int?,
) : c2_2
