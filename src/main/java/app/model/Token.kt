/*
 * Stores one token as a Realm object keyed by tokenId, with issuer, audience, signature and an
 * expired flag. Each field is reached both by a named getter and setter and by a short-named
 * override, and both touch the same field. Equality and hashing use tokenId alone.
 */
package app.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.u1_2

open class Token : RealmObject(), u1_2 {
    @PrimaryKey
    @JvmField var tokenId: String? = null
    @JvmField var issuer: String? = null
    @JvmField var audience: String? = null
    @JvmField var signature: String? = null
    @JvmField var expired: Boolean = false
    /** An application message's text, kept in audience. */
    fun getMessage(): String? = audience

    fun getTokenId(): String? = tokenId
    fun setTokenId(tokenId: String?) {
        this.tokenId = tokenId
    }
    fun getIssuer(): String? = issuer
    fun setIssuer(issuer: String?) {
        this.issuer = issuer
    }
    fun getAudience(): String? = audience
    fun setAudience(audience: String?) {
        this.audience = audience
    }
    fun getSignature(): String? = signature
    fun setSignature(signature: String?) {
        this.signature = signature
    }
    /**
     * getExpired, isExpired and d3 all return the same field.
     */
    fun getExpired(): Boolean = expired
    fun isExpired(): Boolean = expired
    fun setExpired(expired: Boolean) {
        this.expired = expired
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Token) {
            return false
        }
        val token = other as Token
        // Two tokens with null ids count as equal, and a null id never equals a non-null one.
        return if (a() != null) {
            a() == token.a()
        } else {
            token.a() == null
        }
    }
    override fun hashCode(): Int {
        // A null tokenId hashes to 0, in line with equals treating null ids as equal.
        return if (a() != null) a()?.hashCode() ?: 0 else 0
    }
    override fun a(): String? {
        return tokenId
    }
    override fun b(tokenId: String?) {
        this.tokenId = tokenId
    }
    override fun Y5(): String? {
        return issuer
    }
    override fun Z1(issuer: String?) {
        this.issuer = issuer
    }
    override fun C(): String? {
        return audience
    }
    override fun F(audience: String?) {
        this.audience = audience
    }
    override fun f(): String? {
        return signature
    }
    override fun g(signature: String?) {
        this.signature = signature
    }
    override fun d3(): Boolean = expired
    override fun D9(expired: Boolean) {
        this.expired = expired
    }
}
