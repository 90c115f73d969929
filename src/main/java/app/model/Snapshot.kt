/*
 * Plain Serializable holder of four nullable public fields, kept outside Realm.
 */
package app.model

import java.io.Serializable

class Snapshot : Serializable {
    @JvmField var payload: String? = null
    @JvmField var cursor: ShowcaseItem? = null
    @JvmField var state: Summary? = null
    @JvmField var revision: Int? = null
}
