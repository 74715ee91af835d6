/*
 * Static getters return fixed values, so changing a tab, the act or a tracking tag means editing
 * the value here. Nothing is read at run time.
 */
package com.cylabex.acts;

/** This app's fixed configuration: its act, its tabs and its store links. */
public class AppConfig {
    public static String getActCode() {
        return "45";
    }

    /**
     * Of the six tab switches, only the table of contents tab and the articles tab are on.
     */
    public static boolean showTocTab() {
        return true;
    }

    public static boolean showLlpTab() {
        return false;
    }

    public static boolean showChaptersTab() {
        return false;
    }

    public static boolean showArticlesTab() {
        return true;
    }

    public static boolean showForumTab() {
        return false;
    }

    public static boolean showFilesTab() {
        return false;
    }

    /**
     * Share links and rate links use different sources but the same campaign.
     */
    public static String getShareUtmSource() {
        return "app_share";
    }

    public static String getShareUtmCampaign() {
        return "penalhindi";
    }

    public static String getRateUtmSource() {
        return "app_rate";
    }

    public static String getRateUtmCampaign() {
        return "penalhindi";
    }
}
