/*
 * Holds a thief location record with an id, nome, picture, an attr_estamina value and minimum and
 * maximum attr_grana values; unlike most entities here it is not Serializable.
 */
package br.com.misavo.thecrimsrio.entity;

public class ThiefLocal {

    public int id;
    public String nome;
    public String picture;
    public int attr_estamina;
    /**
     * Nothing checks that attr_grana_minimo is no larger than attr_grana_maximo; the constructor
     * stores both exactly as given.
     */
    public int attr_grana_minimo;
    public int attr_grana_maximo;

    public ThiefLocal() {
    }

    public ThiefLocal(
            final int id,
            final String nome,
            final String picture,
            final int attr_estamina,
            final int attr_grana_minimo,
            final int attr_grana_maximo
    ) {
        this.id = id;
        this.nome = nome;
        this.picture = picture;
        this.attr_estamina = attr_estamina;
        this.attr_grana_minimo = attr_grana_minimo;
        this.attr_grana_maximo = attr_grana_maximo;
    }

    @Override
    public String toString() {
        return "ThiefLocal{" +
                "id=" + id +
                ", nome='" + nome + '\'' +
                ", picture='" + picture + '\'' +
                ", attr_estamina=" + attr_estamina +
                ", attr_grana_minimo=" + attr_grana_minimo +
                ", attr_grana_maximo=" + attr_grana_maximo +
                '}';
    }
}
