package com.evrivex.pandaski.view.ptsidebar;

/**
 * The side bar's order of index letters: A to Z, then "#".
 */
final class SideBarOrder {
    private static final String OTHERS = "#";

    private SideBarOrder() {
    }

    static int compare(String letter1, String letter2) {
        boolean others1 = OTHERS.equals(letter1);
        boolean others2 = OTHERS.equals(letter2);
        if (others1 || others2) {
            return others1 == others2 ? 0 : (others1 ? 1 : -1);
        }
        return letter1.compareTo(letter2);
    }
}
