/*
 * Response wrapper whose data is a ProfileData, which adds one level of nesting: the profile
 * itself is reached as data.user.
 */
package br.com.misavo.thecrimsrio.model;

public class ProfileModelRest extends DefaultModelRest {

    public ProfileData data;

    public ProfileModelRest(boolean success, String msg, ProfileData data) {
        super(success, msg);
        this.data = data;
    }

    @Override
    public String toString() {
        return "ProfileModelRest{" +
                "data=" + data +
                '}';
    }
}
