package br.com.misavo.thecrimsrio.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A shop category and its items. It travels in a fragment's arguments Bundle, so it and its items
 * are Serializable.
 */
public class CategoriEquip implements Serializable {

    public int id;
    public String nome;
    public List<ItemEquip> itens;

    public CategoriEquip() {
    }

    @Override
    public String toString() {
        return "CategoriEquip{" +
                "id=" + id +
                ", nome='" + nome + '\'' +
                ", itens=" + itens +
                '}';
    }
}
