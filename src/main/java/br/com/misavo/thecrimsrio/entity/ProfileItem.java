/*
 * Serializable pairing of one ItemEquip with a flag for whether it is equipped; Profile keeps a
 * list of these.
 */
package br.com.misavo.thecrimsrio.entity;

import java.io.Serializable;

public class ProfileItem implements Serializable {

    public ItemEquip item;

    public boolean equiped;

    public ProfileItem() {
    }

    public ProfileItem(ItemEquip item, boolean equiped) {
        this.item = item;
        this.equiped = equiped;
    }

    @Override
    public String toString() {
        return "ProfileItem{" +
                "item=" + item +
                ", equiped=" + equiped +
                '}';
    }
}
