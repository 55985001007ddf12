/*
 * Defines the navigation menu's entries as enum constants, each building its own
 * NavigationMenuItem from a title string resource and an icon drawable. createMenuItem is
 * abstract, so every constant must supply a body. isActivity defaults to false, and four constants
 * (INSURANCE, ELS, PARTNERSHIP_PROGRAMS, TELL_ABOUT_APP) override it to return true. SEPARATOR is
 * the one constant whose createMenuItem yields null instead of an item, so code that turns
 * constants into items has to handle that null. values() returns the constants in declaration
 * order.
 */
package ru.torlenia.models;

import ru.torlenia.R;

public enum NavigationMenuItemType {
    HOME {
        @Override
        public NavigationMenuItem createMenuItem() {
            return new NavigationMenuItem(R.string.title_home,
                    R.drawable.ic_home_w);
        }
    },
    INSURANCE {
        @Override
        public NavigationMenuItem createMenuItem() {
            return new NavigationMenuItem(R.string.title_insurance,
                    R.drawable.ic_insurance);
        }

        // INSURANCE overrides the default isActivity even without @Override, because the signature
        // matches the enum's method; adding the annotation would not change behaviour.
        public boolean isActivity() {
            return true;
        }
    },
    ELS {
        @Override
        public NavigationMenuItem createMenuItem() {
            return new NavigationMenuItem(R.string.title_legal_support,
                    R.drawable.ic_scales);
        }

        @Override
        public boolean isActivity() {
            return true;
        }
    },
    PARTNERSHIP_PROGRAMS {
        @Override
        public NavigationMenuItem createMenuItem() {
            // The three-argument constructor is used here and by ASSOCIATIONS, both passing true;
            // every other constant uses the two-argument form.
            return new NavigationMenuItem(R.string.title_partnership_programs,
                    R.drawable.ic_portfolio, true);
        }

        @Override
        public boolean isActivity() {
            return true;
        }
    },
    NEWS {
        @Override
        public NavigationMenuItem createMenuItem() {
            return new NavigationMenuItem(R.string.title_news,
                    R.drawable.ic_news_w);
        }
    },
    HANDBOOKS {
        @Override
        public NavigationMenuItem createMenuItem() {
            return new NavigationMenuItem(R.string.title_handbooks,
                    R.drawable.ic_handbooks_w);
        }
    },
    LIBRARY {
        @Override
        public NavigationMenuItem createMenuItem() {
            return new NavigationMenuItem(R.string.title_library,
                    R.drawable.ic_library_w);
        }
    },
    FAVORITES {
        @Override
        public NavigationMenuItem createMenuItem() {
            return new NavigationMenuItem(R.string.title_favorite,
                    R.drawable.ic_favorites);
        }
    },
    PROFILE {
        @Override
        public NavigationMenuItem createMenuItem() {
            return new NavigationMenuItem(R.string.title_profile,
                    R.drawable.ic_account_box_w);
        }
    },
    SURVEYS {
        @Override
        public NavigationMenuItem createMenuItem() {
            return new NavigationMenuItem(R.string.title_surveys,
                    R.drawable.ic_survey_w);
        }
    },
    TELL_ABOUT_APP {
        @Override
        public NavigationMenuItem createMenuItem() {
            return new NavigationMenuItem(R.string.title_share_app,
                    R.drawable.ic_friends);
        }

        @Override
        public boolean isActivity() {
            return true;
        }
    },
    CONTACT_US {
        @Override
        public NavigationMenuItem createMenuItem() {
            return new NavigationMenuItem(R.string.title_feedback,
                    R.drawable.ic_mail_w);
        }
    },
    SEPARATOR {
        @Override
        public NavigationMenuItem createMenuItem() {
            // Null marks the separator: there is no title or icon to build, so callers must check
            // for null before using the result.
            return null;
        }
    },
    SETTINGS {
        @Override
        public NavigationMenuItem createMenuItem() {
            return new NavigationMenuItem(R.string.title_settings,
                    R.drawable.ic_settings);
        }
    },
    INSTRUMENTS {
        @Override
        public NavigationMenuItem createMenuItem() {
            return new NavigationMenuItem(R.string.title_instruments,
                    R.drawable.ic_calculators);
        }
    },
    ASSOCIATIONS {
        @Override
        public NavigationMenuItem createMenuItem() {
            return new NavigationMenuItem(R.string.title_associations,
                    R.drawable.ic_associations, true);
        }
    };

    /**
     * Every non-null result comes from a new NavigationMenuItem, so items are never shared between
     * callers.
     */
    public abstract NavigationMenuItem createMenuItem();

    /**
     * This default applies to every constant that does not override it, so HOME, NEWS, SEPARATOR,
     * SETTINGS and the rest report false.
     */
    public boolean isActivity() {
        return false;
    }
}
