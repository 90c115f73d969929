package app.model

import java.io.Serializable

/**
 * Java serialization also writes cursor and state when they are non-null, so their types must be
 * Serializable too or writing fails.
 */
class Snapshot : Serializable {
    var payload: String? = null
    var cursor: ShowcaseItem? = null
    var state: Summary? = null
    var revision: Int? = null
}
