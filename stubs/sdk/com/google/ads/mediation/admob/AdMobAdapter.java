// Stand-in for the AdMob mediation adapter class, written for this app: only used as the key of an
// ad request's network extras, so it has no members.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
