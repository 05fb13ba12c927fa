/*
 * Response wrapper holding one Token object beside the inherited success flag and message. Its
 * toString prints only the token.
 */
package br.com.misavo.thecrimsrio.model;

import br.com.misavo.thecrimsrio.entity.Token;

public class TokenModelRest extends DefaultModelRest {

    public Token data;

    public TokenModelRest(boolean success, String msg, Token data) {
        super(success, msg);
        this.data = data;
    }

    @Override
    public String toString() {
        return "TokenModelRest{" +
                "data=" + data +
                '}';
    }
}
