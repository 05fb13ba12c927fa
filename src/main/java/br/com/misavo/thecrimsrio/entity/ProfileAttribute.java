/*
 * Plain triple of an ic number, a title and an int value with public fields; unlike most entity
 * classes here it does not implement Serializable.
 */
package br.com.misavo.thecrimsrio.entity;

public class ProfileAttribute {

    public int ic;
    public String title;
    public int value;

    public ProfileAttribute() {
    }

    public ProfileAttribute(int ic, String title, int value) {
        this.ic = ic;
        this.title = title;
        this.value = value;
    }

    @Override
    public String toString() {
        return "ProfileAttribute{" +
                "ic=" + ic +
                ", title='" + title + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
