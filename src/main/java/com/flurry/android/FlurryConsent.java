package com.flurry.android;

import java.util.Map;

/**
 * A Consent object represents the consent status for this user and whether or not the user is
 * in a location covered by GDPR.
 */

public final class FlurryConsent extends Consent {

    /**
     * Flurry specific Consent.
     *
     * @param isGdprScope      Is the user is in a location covered by GDPR or not
     * @param consentStrings    Consent strings containing the user's consent choices.
     */
    public FlurryConsent(boolean isGdprScope, Map<String, String> consentStrings) {
        this.isGdprScope = isGdprScope;
        // The map is stored by reference, not copied, so later changes the caller makes to it stay
        // visible here.
        this.consentStrings = consentStrings;
    }
}
