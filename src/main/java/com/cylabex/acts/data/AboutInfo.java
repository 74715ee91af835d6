/*
 * An immutable value: the constructor sets seven final fields and each getter returns one of them.
 * The dynamic menu item and the notification each have an int status, a title and an address,
 * while the leaderboard is a plain flag. MainActivity builds one with both statuses at 0, null
 * texts and false, and passes it to the drawer helper for both visibility and taps.
 */
package com.cylabex.acts.data;

/** What the server enables in the menu: the dynamic item, the notification and the leaderboard. */
public class AboutInfo {
    /**
     * The status value for an enabled entry. MainActivity passes 0 for both statuses instead.
     */
    public static final int ENABLED = 1;

    private final int dynamicMenuStatus;
    private final String dynamicMenuTitle;
    private final String dynamicMenuUrl;
    private final int notificationStatus;
    private final String notificationTitle;
    private final String notificationUrl;
    private final boolean leaderboardEnabled;

    /**
     * The argument order is the dynamic menu's status, title and address, then the notification's,
     * then the leaderboard flag. Each title and address are two Strings side by side, so swapping
     * them still compiles.
     */
    public AboutInfo(int dynamicMenuStatus, String dynamicMenuTitle, String dynamicMenuUrl, int notificationStatus,
                     String notificationTitle, String notificationUrl, boolean leaderboardEnabled) {
        this.dynamicMenuStatus = dynamicMenuStatus;
        this.dynamicMenuTitle = dynamicMenuTitle;
        this.dynamicMenuUrl = dynamicMenuUrl;
        this.notificationStatus = notificationStatus;
        this.notificationTitle = notificationTitle;
        this.notificationUrl = notificationUrl;
        this.leaderboardEnabled = leaderboardEnabled;
    }

    public int getDynamicMenuStatus() {
        return dynamicMenuStatus;
    }

    public String getDynamicMenuTitle() {
        return dynamicMenuTitle;
    }

    public String getDynamicMenuUrl() {
        return dynamicMenuUrl;
    }

    public int getNotificationStatus() {
        return notificationStatus;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public String getNotificationUrl() {
        return notificationUrl;
    }

    public boolean isLeaderboardEnabled() {
        return leaderboardEnabled;
    }
}
