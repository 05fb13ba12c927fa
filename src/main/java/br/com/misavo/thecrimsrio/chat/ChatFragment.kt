/*
 * Hosts the chat screen and acts as the View for a ChatPresenter built with this fragment. Each
 * onResume logs a screen view, sets the toolbar title, wires the send button, builds the list and
 * then starts the chat, and onStop stops it. Incoming message lists are copied into one ArrayList
 * that the adapter also holds.
 */
package br.com.misavo.thecrimsrio.chat

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import br.com.misavo.thecrimsrio.R
import br.com.misavo.thecrimsrio.entity.ChatMessage
import br.com.misavo.thecrimsrio.helper.AnalyticsHelper

class ChatFragment : Fragment(), ChatContract.View {

    var adapter: ChatAdapter? = null
    val presenter: ChatContract.Presenter = ChatPresenter(this)
    /**
     * The adapter keeps this same list object, so it is updated in place rather than reassigned.
     */
    var messages: ArrayList<ChatMessage> = ArrayList()

    companion object {
        fun newInstance(): ChatFragment {
            return ChatFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_chat, container, false)
    }

    override fun onResume() {
        super.onResume()

        AnalyticsHelper.chatScreenView()

        setupToolbar()
        setupButtonSend()
        loadList()

        // Started after loadList so the adapter exists when reloadMessages first runs; otherwise
        // adapter?. would skip the notify.
        presenter.initChat()
    }

    override fun onStop() {
        super.onStop()
        presenter.stopChat()
    }

    fun setupToolbar() {
        val appCompatActivity = (activity as AppCompatActivity)
        appCompatActivity.supportActionBar?.setTitle("Chat")
    }

    fun setupButtonSend() {
        view.findViewById<Button>(R.id.btnSendMessage).setOnClickListener {
            val message = view.findViewById<EditText>(R.id.edtMessage).text.toString()
            // Text is passed on exactly as typed, even when empty; clearing the field is left to
            // the presenter through clearMessage.
            presenter.sendMessageClick(message)
        }
    }

    override fun clearMessage() {
        view.findViewById<EditText>(R.id.edtMessage).setText("")
    }

    override fun loadList() {
        // A new adapter is created on every resume, built around the same messages list.
        adapter = ChatAdapter(messages, presenter.getProfileName())
        view.findViewById<RecyclerView>(R.id.listChat).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.listChat).adapter = adapter
    }

    override fun reloadMessages(message: List<ChatMessage>) {
        messages.clear()
        messages.addAll(message)

        adapter?.notifyDataSetChanged()
        // The guard avoids scrolling to index -1 when the list is empty; otherwise the list
        // scrolls to the last item, the newest one.
        if (messages.size > 0) {
            val listChat = view.findViewById<RecyclerView>(R.id.listChat)
            listChat?.smoothScrollToPosition(messages.size - 1)
        }
    }

}
