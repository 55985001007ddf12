/*
 * Maps the "type" string of a push payload to an action and to the navigation menu item the main
 * screen should preselect. Several actions share one item: CALCULATORS and GENETIC_DISEASES, for
 * example, both lead to INSTRUMENTS.
 */
package ru.torlenia.fcm;

import ru.torlenia.models.NavigationMenuItemType;

enum NotificationAction {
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

    /**
     * Wire value that getActionByName matches against. Values should stay distinct, because the
     * first match in declaration order wins.
     */
    private String serializeName;

    private NavigationMenuItemType associatedNavigationType;

    NotificationAction(String name, NavigationMenuItemType associatedNavigationType) {
        this.serializeName = name;
        this.associatedNavigationType = associatedNavigationType;
    }

    /**
     * Scans all constants in order with a case-sensitive comparison. A null, unknown or
     * differently cased name falls back to BY_DEFAULTS and never to null: "news" gives NEWS, but
     * "News" gives BY_DEFAULTS and therefore the HOME item.
     */
    public static NotificationAction getActionByName(String name) {
        for (NotificationAction notificationAction : NotificationAction.values()) {
            if (notificationAction.serializeName.equals(name)) {
                return notificationAction;
            }
        }
        return BY_DEFAULTS;
    }

    public NavigationMenuItemType getAssociatedNavigationType() {
        return associatedNavigationType;
    }
}
