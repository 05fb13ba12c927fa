/*
 * Serializable holder for one Profile under the field user. Serializing it also needs Profile to
 * be serializable when user is non-null.
 */
package br.com.misavo.thecrimsrio.model;

import br.com.misavo.thecrimsrio.entity.Profile;

import java.io.Serializable;

public class ProfileData implements Serializable{

    public Profile user;

    public ProfileData(Profile user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "ProfileData{" +
                "user=" + user +
                '}';
    }
}
