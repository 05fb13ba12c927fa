/*
 * Response wrapper carrying Profile objects with the inherited success flag and message. The
 * constructor and field require the concrete ArrayList type rather than List.
 */
package br.com.misavo.thecrimsrio.model;

import br.com.misavo.thecrimsrio.entity.Profile;

import java.util.ArrayList;

public class ProfilesModelRest extends DefaultModelRest {

    public ArrayList<Profile> data;

    public ProfilesModelRest(boolean success, String msg, ArrayList<Profile> data) {
        super(success, msg);
        this.data = data;
    }

    @Override
    public String toString() {
        return "ProfilesModelRest{" +
                "data=" + data +
                '}';
    }
}
