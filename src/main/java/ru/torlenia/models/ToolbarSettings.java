/*
 * Collects toolbar options and hands them to BaseActivity.setupToolbar: title and subtitle text
 * with their HTML flags, colour and icon resource ids, and an optional Toolbar view. newBuilder
 * creates one empty settings object and an inner Builder bound to it. Every setter writes straight
 * into that object, so setup gives the activity the same instance the builder filled. Options
 * never set stay null or false.
 */
package ru.torlenia.models;

import androidx.appcompat.widget.Toolbar;
import ru.torlenia.activities.base.BaseActivity;

public class ToolbarSettings {

    /**
     * Boxed, like the colour ids, so that an option left unset stays null rather than 0.
     */
    private Integer navigationIconId;

    private String subtitle;
    private String title;

    private boolean isSubtitleHtml;
    private boolean isTitleHtml;

    private Integer backgroundColorId;
    private Integer titleColorId;

    private Toolbar toolbar;

    private ToolbarSettings() {
    }

    public static Builder newBuilder() {
        // An inner-class Builder keeps an implicit reference to the new settings object and writes
        // its fields through ToolbarSettings.this.
        return new ToolbarSettings().new Builder();
    }

    public Integer getBackgroundColorId() {
        return backgroundColorId;
    }

    public Integer getNavigationIconId() {
        return navigationIconId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTitleColorId() {
        return titleColorId;
    }

    public boolean isSubtitleHtml() {
        return isSubtitleHtml;
    }

    public boolean isTitleHtml() {
        return isTitleHtml;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public class Builder {

        private Builder() {
        }

        public Builder setBackgroundColorId(Integer backgroundColorId) {
            ToolbarSettings.this.backgroundColorId = backgroundColorId;

            return this;
        }

        public Builder setNavigationIconId(Integer navigationIconId) {
            ToolbarSettings.this.navigationIconId = navigationIconId;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            ToolbarSettings.this.subtitle = subtitle;
            return this;
        }

        public Builder setSubtitleHtml(boolean subtitleHtml) {
            isSubtitleHtml = subtitleHtml;
            return this;
        }

        public Builder setTitle(String title) {
            ToolbarSettings.this.title = title;
            return this;
        }

        public Builder setTitleColorId(Integer titleColorId) {
            ToolbarSettings.this.titleColorId = titleColorId;
            return this;
        }

        public Builder setTitleHtml(boolean titleHtml) {
            isTitleHtml = titleHtml;
            return this;
        }

        public Builder setToolbar(Toolbar toolbar) {
            ToolbarSettings.this.toolbar = toolbar;
            return this;
        }

        @Deprecated
        public ToolbarSettings build() {
            return ToolbarSettings.this;
        }

        /**
         * Passes the filled settings to the activity; nothing here checks that a title or toolbar
         * was given.
         */
        public void setup(BaseActivity activity) {
            activity.setupToolbar(ToolbarSettings.this);
        }
    }

}
