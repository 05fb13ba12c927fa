/*
 * Response wrapper holding one Steal object, set by the constructor alongside the inherited
 * success flag and message. toString shows only data.
 */
package br.com.misavo.thecrimsrio.model;

import br.com.misavo.thecrimsrio.entity.Steal;

public class ThiefStealModelRest extends DefaultModelRest {

    public Steal data;

    public ThiefStealModelRest(boolean success, String msg, Steal data) {
        super(success, msg);
        this.data = data;
    }

    @Override
    public String toString() {
        return "ThiefStealModelRest{" +
                "data=" + data +
                '}';
    }
}
