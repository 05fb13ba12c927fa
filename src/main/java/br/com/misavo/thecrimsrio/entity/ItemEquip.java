/*
 * Serializable description of an equippable item, covering its identity, text, price, picture, the
 * attribute values it carries and an equipped flag. All fields are public, and both constructors
 * only copy values in. The no-argument constructor leaves numbers at zero, strings null and
 * equipped false, so code or a serializer can fill the fields afterwards.
 */
package br.com.misavo.thecrimsrio.entity;

import java.io.Serializable;

public class ItemEquip implements Serializable {

    public int id;
    public String descricao;
    public String nome;
    public String categoria;
    public int preco;
    public String picture;
    public int attr_inteligencia;
    public int attr_forca;
    public int attr_resistencia;
    public int attr_carisma;
    public int attr_estamina;
    /**
     * Declared float while the full constructor takes an int for it, so values set through that
     * constructor are whole numbers.
     */
    public float attr_vicio;

    /**
     * Nothing in these classes ties this flag to ProfileItem.equiped; each is set on its own.
     */
    public boolean equipped;

    public ItemEquip() {
    }

    public ItemEquip(
            final int id,
            final String descricao,
            final String nome,
            final String categoria,
            final int preco,
            final String picture,
            final int attr_inteligencia,
            final int attr_forca,
            final int attr_resistencia,
            final int attr_carisma,
            final int attr_estamina,
            final int attr_vicio,
            final boolean equipped
    ) {
        this.id = id;
        this.descricao = descricao;
        this.nome = nome;
        this.categoria = categoria;
        this.preco = preco;
        this.picture = picture;
        this.attr_inteligencia = attr_inteligencia;
        this.attr_forca = attr_forca;
        this.attr_resistencia = attr_resistencia;
        this.attr_carisma = attr_carisma;
        this.attr_estamina = attr_estamina;
        this.attr_vicio = attr_vicio;
        this.equipped = equipped;
    }

    @Override
    public String toString() {
        // Prints every field with string values in single quotes, so a null string appears as
        // 'null' inside the quotes.
        return "ItemEquip{" +
                "id=" + id +
                ", descricao='" + descricao + '\'' +
                ", nome='" + nome + '\'' +
                ", categoria='" + categoria + '\'' +
                ", preco=" + preco +
                ", picture='" + picture + '\'' +
                ", attr_inteligencia=" + attr_inteligencia +
                ", attr_forca=" + attr_forca +
                ", attr_resistencia=" + attr_resistencia +
                ", attr_carisma=" + attr_carisma +
                ", attr_estamina=" + attr_estamina +
                ", attr_vicio=" + attr_vicio +
                ", equipped=" + equipped +
                '}';
    }
}
