/*
 * Looks up the section id for each cartoonist by a fixed name in the Cartoons model; cartoons must
 * not be null, or each getter throws.
 */
package uk.co.tellelio.android.parse.configuration;

import uk.co.tellelio.android.parse.model.Cartoons;

/**
 * The section ids of the cartoonists' sections.
 */
public class CartoonConfiguration {

    private final Cartoons cartoons;

    public CartoonConfiguration(Cartoons cartoons) {
        this.cartoons = cartoons;
    }

    public String getMattSectionId() {
        return cartoons.getSectionId("Matt");
    }

    public String getAlexSectionId() {
        return cartoons.getSectionId("Alex");
    }
}
