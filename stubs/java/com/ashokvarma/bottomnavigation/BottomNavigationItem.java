/*
 * Stand-in for the unserved com.ashokvarma.bottomnavigation library: one tab of
 * BottomNavigationBar, i.e. its icon, its title, its active colour and its optional badge.
 */
package com.ashokvarma.bottomnavigation;

public class BottomNavigationItem {

    private final int iconResource;
    private final String title;
    private int activeColorResource;
    private BadgeItem badgeItem;

    public BottomNavigationItem(int iconResource, String title) {
        this.iconResource = iconResource;
        this.title = title;
    }

    /**
     * Colour resource of the icon and title while this tab is selected.
     */
    public BottomNavigationItem setActiveColorResource(int activeColorResource) {
        this.activeColorResource = activeColorResource;
        return this;
    }

    public BottomNavigationItem setBadgeItem(BadgeItem badgeItem) {
        this.badgeItem = badgeItem;
        return this;
    }

    int getIconResource() {
        return iconResource;
    }

    String getTitle() {
        return title;
    }

    int getActiveColorResource() {
        return activeColorResource;
    }

    BadgeItem getBadgeItem() {
        return badgeItem;
    }
}
