/*
 * Pairs the chat View with its Presenter: the presenter starts, stops and sends, and calls back
 * with message lists or to clear the input.
 */
package br.com.misavo.thecrimsrio.chat

import br.com.misavo.thecrimsrio.entity.ChatMessage

interface ChatContract {

    interface View {
        fun loadList()
        fun reloadMessages(message: List<ChatMessage>)
        fun clearMessage()
    }

    interface Presenter {
        fun initChat()
        fun stopChat()
        fun getProfileName(): String
        fun sendMessageClick(message: String)
    }

}
