package config

/** Settings of one capture request: its sources, options, template, extra items and tags. */
class CaptureSettings(
    val sources: List<Any?>,
    val options: Options,
    val template: Int,
    val extraItems: List<Any?>,
    val useRepeatingSurface: Boolean,
    val tags: TagMap,
)

/** Options that can still change. */
class MutableOptions private constructor() {
    val values: MutableMap<String, Any?> = LinkedHashMap()

    companion object {
        fun create(): MutableOptions = MutableOptions()
    }
}

/** A frozen copy of some options. */
class Options private constructor(val values: Map<String, Any?>) {
    companion object {
        fun from(options: MutableOptions): Options = Options(LinkedHashMap(options.values))
    }
}

/** Tags that can still change. */
class MutableTags private constructor() {
    private val values: MutableMap<String, Any?> = LinkedHashMap()

    fun keys(): Set<String> = values.keys

    fun valueFor(key: String): Any? = values[key]

    companion object {
        fun create(): MutableTags = MutableTags()
    }
}

/** A frozen set of tags. */
class TagMap(val values: Map<String, Any?>)
