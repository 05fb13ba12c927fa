/*
 * Serializable snapshot of a player: identity and contact fields, attribute scores, the ruby
 * count, status flags, held items as ProfileItem entries, and a latitude and longitude pair. Every
 * field is public, and the full constructor assigns each argument to the field of the same name
 * without checks, so nulls, negatives and empty lists are stored as given. The no-argument
 * constructor leaves numbers at zero, booleans false and references null, for code or a serializer
 * to fill in later.
 */
package br.com.misavo.thecrimsrio.entity;

import java.io.Serializable;
import java.util.List;

public class Profile implements Serializable {

    public int id;
    public String nickname;
    public String fb_id;
    public String name;
    public String email;
    public String picture;
    public int attr_inteligencia;
    public int attr_forca;
    public int attr_resistencia;
    public int attr_carisma;
    public int attr_grana;
    public int attr_estamina;
    /**
     * A float, unlike the other attr_ scores, so it can hold fractional values.
     */
    public float attr_vicio;
    public String acessToken;
    /**
     * Each entry pairs an ItemEquip with its own equiped flag; the constructor stores the caller's
     * list by reference, so a later change made through either reference is visible through the
     * other.
     */
    public List<ProfileItem> profileitens;
    public String hospital;
    public int respeito;
    public boolean viciado;
    public boolean can_recharge_stamina;
    public boolean can_recharge_ruby;
    public boolean is_vip;
    public boolean ban;
    public int ruby;
    /**
     * Both coordinates are stored as doubles without range checks, so values outside -90..90 or
     * -180..180 are kept as given.
     */
    public double latitude;
    public double longitude;

    public Profile() {
    }

    public Profile(
            final int id,
            final String nickname,
            final String fb_id,
            final String name,
            final String email,
            final String picture,
            final int attr_inteligencia,
            final int attr_forca,
            final int attr_resistencia,
            final int attr_carisma,
            final int attr_grana,
            final int attr_estamina,
            final float attr_vicio,
            final String acessToken,
            final List<ProfileItem> profileitens,
            final String hospital,
            final int respeito,
            final boolean viciado,
            final boolean can_recharge_stamina,
            final boolean can_recharge_ruby,
            final boolean is_vip,
            final boolean ban,
            final int ruby,
            final double latitude,
            final double longitude



    ) {
        this.id = id;
        this.nickname = nickname;
        this.fb_id = fb_id;
        this.name = name;
        this.email = email;
        this.picture = picture;
        this.attr_inteligencia = attr_inteligencia;
        this.attr_forca = attr_forca;
        this.attr_resistencia = attr_resistencia;
        this.attr_carisma = attr_carisma;
        this.attr_grana = attr_grana;
        this.attr_estamina = attr_estamina;
        this.attr_vicio = attr_vicio;
        this.acessToken = acessToken;
        this.profileitens = profileitens;
        this.hospital = hospital;
        this.respeito = respeito;
        this.viciado = viciado;
        this.can_recharge_stamina = can_recharge_stamina;
        this.can_recharge_ruby = can_recharge_ruby;
        this.is_vip = is_vip;
        this.ban = ban;
        this.ruby = ruby;
        this.latitude = latitude;
        this.longitude = longitude;

    }

    @Override
    public String toString() {
        // Builds one line from every field; profileitens is printed through List.toString, which
        // calls each ProfileItem's toString and in turn each nested ItemEquip's, so the text grows
        // with the number of items.
        return "Profile{" +
                "id=" + id +
                ", nickname='" + nickname + '\'' +
                ", fb_id='" + fb_id + '\'' +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", picture='" + picture + '\'' +
                ", attr_inteligencia=" + attr_inteligencia +
                ", attr_forca=" + attr_forca +
                ", attr_resistencia=" + attr_resistencia +
                ", attr_carisma=" + attr_carisma +
                ", attr_grana=" + attr_grana +
                ", attr_estamina=" + attr_estamina +
                ", attr_vicio=" + attr_vicio +
                ", acessToken='" + acessToken + '\'' +
                ", profileitens=" + profileitens +
                ", hospital='" + hospital + '\'' +
                ", respeito=" + respeito +
                ", viciado=" + viciado +
                ", can_recharge_stamina=" + can_recharge_stamina +
                ", can_recharge_ruby=" + can_recharge_ruby +
                ", is_vip=" + is_vip +
                ", ban=" + ban +
                ", ruby=" + ruby +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
