/*
 * Stores one user identity as a Realm object keyed by userId, with email and phone; R and V read
 * and write userId, a and b email, j6 and q8 phone. Equality and hashing use userId alone.
 */
package app.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.w1_2
import java.util.Objects

open class Identity : RealmObject(), w1_2 {
    @PrimaryKey
    var userId: String? = null
    var email: String? = null
    var phone: String? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Identity) return false
        val identity = other as Identity
        return R() == identity.R()
    }
    /**
     * Objects.hash wraps its single argument in an array, so a null userId hashes to 31, not 0.
     */
    override fun hashCode(): Int = Objects.hash(R())
    override fun R(): String? {
        return userId
    }
    override fun V(userId: String?) {
        this.userId = userId
    }
    override fun a(): String? {
        return email
    }
    override fun b(email: String?) {
        this.email = email
    }
    override fun j6(): String? {
        return phone
    }
    override fun q8(phone: String?) {
        this.phone = phone
    }
}
