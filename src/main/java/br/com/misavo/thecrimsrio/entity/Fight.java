/*
 * Serializable record of a fight result, holding a Boolean win flag, the grana text and the winner
 * and loser Profiles as public fields.
 */
package br.com.misavo.thecrimsrio.entity;

import java.io.Serializable;

public class Fight implements Serializable {

    /**
     * Boxed Boolean, so unlike a primitive it can be null when no value was set.
     */
    public Boolean you_win;
    public String grana;
    public Profile winner;
    public Profile loser;

    public Fight() {
    }

    public Fight(final Boolean you_win, final String grana, final Profile winner, final Profile loser) {
        this.you_win = you_win;
        this.grana = grana;
        this.winner = winner;
        this.loser = loser;
    }

    @Override
    public String toString() {
        return "Fight{" +
                "you_win=" + you_win +
                ", grana='" + grana + '\'' +
                ", winner=" + winner +
                ", loser=" + loser +
                '}';
    }
}
