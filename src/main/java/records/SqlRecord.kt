package records

/** The speed test's request record: its [type] picks how the server list is fetched ("premium": one request). */
class SqlRecord {
    var type: String? = null
}
