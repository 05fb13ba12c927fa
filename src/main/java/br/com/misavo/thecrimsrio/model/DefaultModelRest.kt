/*
 * Base REST response with a success flag and message, extended by typed payload responses.
 */
package br.com.misavo.thecrimsrio.model

open class DefaultModelRest(
        val success: Boolean,
        val message: String
)
