package br.com.misavo.thecrimsrio.entity

/**
 * The server token that the Facebook token is exchanged for.
 */
data class Token(
    val token: String
)
