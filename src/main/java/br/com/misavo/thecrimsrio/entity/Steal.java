/*
 * Serializable result of a steal attempt, holding six attr_ amounts, the Profile involved, a
 * ganhou flag and a message text. All fields are public; the full constructor copies each argument
 * as given, and the empty constructor leaves every field at its default.
 */
package br.com.misavo.thecrimsrio.entity;

import java.io.Serializable;

public class Steal implements Serializable {
    public int attr_resistencia;
    public int attr_forca;
    public int attr_inteligencia;
    public int attr_carisma;
    public int attr_grana;
    public int attr_estamina;
    public Profile user;
    public boolean ganhou;
    public String mensagem;

    /**
     * Arguments come in the order resistencia, forca, inteligencia, carisma, grana, estamina,
     * which differs from the order in Profile's constructor, so positional calls must follow this
     * list.
     */
    public Steal(int attr_resistencia, int attr_forca, int attr_inteligencia, int attr_carisma, int attr_grana, int attr_estamina, Profile user, boolean ganhou, String mensagem) {
        this.attr_resistencia = attr_resistencia;
        this.attr_forca = attr_forca;
        this.attr_inteligencia = attr_inteligencia;
        this.attr_carisma = attr_carisma;
        this.attr_grana = attr_grana;
        this.attr_estamina = attr_estamina;
        this.user = user;
        this.ganhou = ganhou;
        this.mensagem = mensagem;
    }

    public Steal() {
    }

    @Override
    public String toString() {
        return "Steal{" +
                "attr_resistencia=" + attr_resistencia +
                ", attr_forca=" + attr_forca +
                ", attr_inteligencia=" + attr_inteligencia +
                ", attr_carisma=" + attr_carisma +
                ", attr_grana=" + attr_grana +
                ", attr_estamina=" + attr_estamina +
                ", user=" + user +
                ", ganhou=" + ganhou +
                ", mensagem='" + mensagem + '\'' +
                '}';
    }
}
