/*
 * Response wrapper holding the list of ThiefLocal entries, set by the constructor. It is printed
 * by toString without the inherited success flag and message.
 */
package br.com.misavo.thecrimsrio.model;

import br.com.misavo.thecrimsrio.entity.ThiefLocal;

import java.util.List;

public class ThiefLocalModelRest extends DefaultModelRest {

    public List<ThiefLocal> data;

    public ThiefLocalModelRest(boolean success, String msg, List<ThiefLocal> data) {
        super(success, msg);
        this.data = data;
    }

    @Override
    public String toString() {
        return "ThiefLocalModelRest{" +
                "data=" + data +
                '}';
    }
}
