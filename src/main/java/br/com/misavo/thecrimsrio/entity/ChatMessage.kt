/*
 * Chat entry holding nullable sender and text plus a Long send time.
 */
package br.com.misavo.thecrimsrio.entity

data class ChatMessage(val userName: String?, val message: String?, val dateSend: Long) {
    /**
     * Defaults to empty texts and zero time.
     */
    constructor() : this("", "", 0)
}
