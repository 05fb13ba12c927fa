/*
 * Response wrapper pairing the success flag and message passed to DefaultModelRest with a list of
 * equipment categories. Its toString prints only that list.
 */
package br.com.misavo.thecrimsrio.model;

import br.com.misavo.thecrimsrio.entity.CategoriEquip;

import java.util.List;

public class EquipModelRest extends DefaultModelRest{

    public List<CategoriEquip> data;

    public EquipModelRest(boolean success, String msg, List<CategoriEquip> data) {
        super(success, msg);
        this.data = data;
    }

    @Override
    public String toString() {
        return "EquipModelRest{" +
                "data=" + data +
                '}';
    }
}
