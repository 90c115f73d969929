/*
 * Holds six nullable strings as a Realm object: brand, model, serial, version, build and revision,
 * all starting as null. Each override reads or writes exactly one of these fields.
 */
package app.model

import io.realm.RealmObject
import io.realm.e3_2

open class Attributes : RealmObject(), e3_2 {
    var brand: String? = null

    var model: String? = null

    var serial: String? = null
    var version: String? = null
    var revision: String? = null

    var build: String? = null

    override fun i1(): String? {
        return serial
    }
    /**
     * Setter parameter names do not match their fields: V0 writes serial, b brand, e model, z
     * version, ob build and g revision.
     */
    override fun V0(namespace: String?) {
        serial = namespace
    }
    override fun b(id: String?) {
        brand = id
    }
    override fun e(name: String?) {
        model = name
    }

    override fun a(): String? {
        return brand
    }
    override fun h(): String? {
        return model
    }
    override fun z(key: String?) {
        version = key
    }

    override fun u(): String? {
        return version
    }

    override fun ob(source: String?) {
        build = source
    }
    override fun Oc(): String? {
        return build
    }
    override fun g(type: String?) {
        revision = type
    }
    override fun f(): String? {
        return revision
    }
}
