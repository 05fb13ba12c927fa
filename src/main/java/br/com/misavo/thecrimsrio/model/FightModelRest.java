/*
 * Response wrapper for a single Fight. Its constructor leaves data null until the public field is
 * set.
 */
package br.com.misavo.thecrimsrio.model;

import br.com.misavo.thecrimsrio.entity.Fight;

import org.jetbrains.annotations.NotNull;

public class FightModelRest extends DefaultModelRest {

    public Fight data;

    public FightModelRest(boolean success, @NotNull String msg) {
        super(success, msg);
    }
}
