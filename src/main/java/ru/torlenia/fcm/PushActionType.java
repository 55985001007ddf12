/*
 * Maps the "type" string in a push action to a constant. Each constant also carries the main-menu
 * item that its notifications preselect.
 */
package ru.torlenia.fcm;

import ru.torlenia.models.NavigationMenuItemType;

enum PushActionType {
    BY_DEFAULTS("default", NavigationMenuItemType.HOME),
    CALCULATORS("calculators", NavigationMenuItemType.INSTRUMENTS),
    CALCULATORS_CATEGORIES("calculator_categories", NavigationMenuItemType.INSTRUMENTS),
    NEWS("news", NavigationMenuItemType.NEWS),
    SURVEYS("surveys", NavigationMenuItemType.SURVEYS),
    PROFILE("profile", NavigationMenuItemType.PROFILE),
    HANDBOOKS("handbooks", NavigationMenuItemType.HANDBOOKS),
    LIBRARY("library", NavigationMenuItemType.LIBRARY),
    CLINICAL_GUIDELINES("clinical_guidelines", NavigationMenuItemType.HANDBOOKS),
    GENETIC_DISEASES("genetic_diseases", NavigationMenuItemType.INSTRUMENTS),
    INGOSSTRAKH("ingosstrakh", NavigationMenuItemType.HOME),
    ELS("els", NavigationMenuItemType.HOME),
    PARTNER_PROGRAMS("partner_programs", NavigationMenuItemType.HOME),
    PARTNER_PROGRAMS_ACCOUNTING_DOCUMENTS("partner_programs_accounting_documents", NavigationMenuItemType.HOME),
    PARTNER_PROGRAMS_MEMBERSHIP_CONTRACT("partner_programs_membership_contract", NavigationMenuItemType.HOME),
    PRESENTATIONS("presentations", NavigationMenuItemType.HOME),
    WEB_PROMO("web_promo", NavigationMenuItemType.HOME);

    private String serializeName;
    private NavigationMenuItemType associatedNavigationType;

    PushActionType(String pSerializeName, NavigationMenuItemType pType) {
        this.serializeName = pSerializeName;
        this.associatedNavigationType = pType;
    }

    /**
     * A linear, case-sensitive match on the serialized name. Null or unknown names return
     * BY_DEFAULTS, since equals(null) is false. Note that "calculator_categories" maps to
     * CALCULATORS_CATEGORIES, while "calculators_categories" falls back to the default.
     */
    public static PushActionType getActionByName(String pAction) {
        for (PushActionType actionType : PushActionType.values()) {
            if (actionType.serializeName.equals(pAction))
                return actionType;
        }
        return BY_DEFAULTS;
    }

    public NavigationMenuItemType getAssociatedNavigationType() {
        return associatedNavigationType;
    }
}
