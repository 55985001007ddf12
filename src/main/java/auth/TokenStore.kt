/*
 * Abstracts reading the current token and replacing it, possibly with null.
 */
package auth

interface TokenStore {
    fun getToken(): String
    fun setToken(newToken: String?)
}
