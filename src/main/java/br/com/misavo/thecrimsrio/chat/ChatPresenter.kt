/*
 * Streams the newest 100 messages under the "chat" node of Firebase Realtime Database to the view,
 * and appends new messages to that node. initChat registers the presenter itself as the
 * ValueEventListener. Each change hands onDataChange a snapshot of the whole window. That snapshot
 * is turned into ChatMessage objects and passed to view.reloadMessages. Sending and profile
 * lookups read the author name from the injected ProfileManager.
 */
package br.com.misavo.thecrimsrio.chat

import br.com.misavo.thecrimsrio.CustomApplication
import br.com.misavo.thecrimsrio.entity.ChatMessage
import br.com.misavo.thecrimsrio.helper.AnalyticsHelper
import br.com.misavo.thecrimsrio.manager.ProfileManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import javax.inject.Inject

class ChatPresenter(val view: ChatContract.View) : ChatContract.Presenter, ValueEventListener {

    @Inject
    lateinit var profileManager: ProfileManager

    /**
     * All reads and writes go through this one node, so every client attached to it sees the same
     * message list.
     */
    var chatReference: DatabaseReference = FirebaseDatabase.getInstance().reference.child("chat")

    /**
     * The listener keeps only this many newest children, so the 101st message pushes the oldest
     * out of the window.
     */
    val totalMessage = 100

    init {
        // Injection runs at construction, so profileManager is set before ChatFragment's loadList
        // asks for the profile name, ahead of initChat.
        CustomApplication.appComponent.inject(this)
    }

    override fun initChat() {
        // Every update delivers the full window of up to 100 messages, so the view gets a
        // replacement list rather than a single new item.
        chatReference.limitToLast(totalMessage).addValueEventListener(this)
    }

    override fun stopChat() {
        chatReference.removeEventListener(this)
    }

    override fun sendMessageClick(message: String) {
        if (validateMessage(message)) {
            AnalyticsHelper.eventSendMessage(profileManager.lastProfile.name)

            // push() creates a child with a new time-ordered unique key, so concurrent senders
            // never overwrite each other, and the sender's device clock stamps the time.
            chatReference.push().setValue(
                    ChatMessage(profileManager.lastProfile.name,
                            message, System.currentTimeMillis()))

            view.clearMessage()
        }
    }

    override fun getProfileName(): String {
        return try {
            // Returns "" when lastProfile cannot be read.
            profileManager.lastProfile.name
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Only spaces are removed, so "  hi " passes ("hi"), "   " fails, and a message made only of
     * tabs or newlines still passes.
     */
    fun validateMessage(message: String) = message.replace(" ", "").isNotEmpty()

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        val messages: ArrayList<ChatMessage> = arrayListOf()
        dataSnapshot.children.forEach {
            messages.add(it.getValue<ChatMessage>(ChatMessage::class.java))
        }

        view.reloadMessages(messages)
    }

    override fun onCancelled(error: DatabaseError?) {
    }

}
