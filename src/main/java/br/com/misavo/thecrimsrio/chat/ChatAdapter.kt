/*
 * Renders a list of chat messages, one row each with sender, text and send date. A message whose
 * userName equals profileName is shown as the viewer's own, labelled Você with green text, while
 * other messages show the sender's name in the primary text color. The adapter keeps the list it
 * is given and reads it on every bind, so changes made to that same list appear after a notify
 * call.
 */
package br.com.misavo.thecrimsrio.chat

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import br.com.misavo.thecrimsrio.R
import br.com.misavo.thecrimsrio.entity.ChatMessage
import br.com.misavo.thecrimsrio.extensions.converteString

import java.util.Date

class ChatAdapter(val messages: List<ChatMessage>,
                  val profileName: String) : RecyclerView.Adapter<ChatAdapter.ChatViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatAdapter.ChatViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_chat, parent, false)
        return ChatViewHolder(v)
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        val message = messages[position]

        val txtUser = holder.itemView.findViewById(R.id.txtUser) as TextView
        val txtMessage = holder.itemView.findViewById(R.id.txtMessage) as TextView
        val txtDateSend = holder.itemView.findViewById(R.id.txtDateSend) as TextView

        // Both branches set the label and the color because a recycled row would otherwise keep
        // the previous message's styling.
        if (message.userName.equals(profileName)) {
            txtUser.text = "Você"
            txtMessage.setTextColor(Color.GREEN)
        } else {
            txtUser.text = message.userName
            txtMessage.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.text_primary))
        }

        txtMessage.text = message.message
        txtDateSend.text = Date().converteString(message.dateSend)
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
