/*
 * Serializable data record pairing a version string with a message.
 */
package br.com.misavo.thecrimsrio.entity

import java.io.Serializable

data class Avc(
    val version: String,
    val message: String
) : Serializable
