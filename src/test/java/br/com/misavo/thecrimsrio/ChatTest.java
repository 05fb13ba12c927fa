/*
 * Checks the chat screen reached through the main screen's menu. write pushes messages into the
 * database's "chat" node the way another player's device would. Each test waits until the list's
 * row count matches, then reads each row's user and message views. The tests cover three cases:
 * sending an own message, which clears the field and shows as "Você" in green; rebinding one view
 * holder from an own message to another player's, which must restore the normal colour; and a list
 * capped at the newest 100 messages that ignores a blank send.
 */
package br.com.misavo.thecrimsrio;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.misavo.thecrimsrio.entity.ChatMessage;

import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class ChatTest extends AppHost {

    @Test
    public void chatShowsTheMessagesAndSendsOwnOnesShownAsYouInGreen() {
        write(new ChatMessage("Tião Magrelo", "Alguém na área?", 1520000000000L));
        View chat = open(loginToMain(), R.id.nav_chat).getView();
        RecyclerView list = chat.findViewById(R.id.listChat);
        // Waiting for exactly one row makes sure the written message is listed before the send, so
        // the later count of 2 can only come from the sent message.
        waitFor("the messages", () -> rowCount(list) == 1);

        EditText field = chat.findViewById(R.id.edtMessage);
        field.setText("Tô chegando");
        chat.findViewById(R.id.btnSendMessage).performClick();
        waitFor("the message sent", () -> rowCount(list) == 2);
        // An emptied field marks an accepted send; the blank-message test expects the text to
        // stay.
        assertEquals("", field.getText().toString());
        List<View> rows = rows(list);
        assertEquals("Tião Magrelo", text(rows.get(0), R.id.txtUser));
        assertEquals("Alguém na área?", text(rows.get(0), R.id.txtMessage));
        // Another player's message must not take the own-message green.
        assertNotEquals(Color.GREEN, ((TextView) rows.get(0).findViewById(R.id.txtMessage)).getCurrentTextColor());
        assertEquals("Você", text(rows.get(1), R.id.txtUser));
        assertEquals("Tô chegando", text(rows.get(1), R.id.txtMessage));
        assertEquals(Color.GREEN, ((TextView) rows.get(1).findViewById(R.id.txtMessage)).getCurrentTextColor());
    }

    @Test
    public void aRowReusedForAnotherPlayersMessageIsNoLongerGreen() {
        // Zeca Ferreira is the logged-in player's name in these tests, so this row counts as an
        // own message and binds green.
        write(new ChatMessage("Zeca Ferreira", "Cheguei", 1520000000000L));
        write(new ChatMessage("Tião Magrelo", "Alguém na área?", 1520000000001L));
        RecyclerView list = open(loginToMain(), R.id.nav_chat).getView().findViewById(R.id.listChat);
        waitFor("the messages", () -> rowCount(list) == 2);
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder created by hand and bound to position 0 and then 1 acts like a recycled row,
        // so the test checks that the colour is reset, not only set.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        TextView message = holder.itemView.findViewById(R.id.txtMessage);
        assertEquals(Color.GREEN, message.getCurrentTextColor());
        adapter.bindViewHolder(holder, 1);
        assertEquals("Tião Magrelo", text(holder.itemView, R.id.txtUser));
        // A reset row uses the text_primary colour resource, not a plain default.
        assertEquals(app.getColor(R.color.text_primary), message.getCurrentTextColor());
    }

    @Test
    public void onlyTheLast100MessagesShowAndABlankMessageIsRefused() {
        // i runs from 0 to 100 inclusive, so 101 messages are written, one more than the list
        // shows.
        for (int i = 0; i <= 100; i++) {
            write(new ChatMessage("Tião Magrelo", "recado " + i, 1520000000000L + i));
        }
        View chat = open(loginToMain(), R.id.nav_chat).getView();
        RecyclerView list = chat.findViewById(R.id.listChat);
        waitFor("the messages", () -> rowCount(list) > 0);
        assertEquals(100, rowCount(list));
        // With 101 written, only the oldest, "recado 0", is left out, so the first row is "recado
        // 1".
        assertEquals("recado 1", text(rows(list).get(0), R.id.txtMessage));

        EditText field = chat.findViewById(R.id.edtMessage);
        field.setText("   ");
        chat.findViewById(R.id.btnSendMessage).performClick();
        // Pending work runs first, so an unchanged field and first row show that the
        // whitespace-only text was not sent.
        idle();
        assertEquals("   ", field.getText().toString());
        assertEquals("recado 1", text(rows(list).get(0), R.id.txtMessage));
    }

    /** A message as another player's device writes it. */
    private static void write(ChatMessage message) {
        // push creates a new child key on each call, so repeated writes add messages instead of
        // replacing one.
        FirebaseDatabase.getInstance().getReference().child("chat").push().setValue(message);
    }
}
