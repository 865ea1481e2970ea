/*
 * Single-method callback that hands an array of strings to its implementer.
 */
package com.evrivex.pandaski.skitrack.track_ui.trackHome.assist;

public interface HomeFragmentListener {
    void FragmentListener(String[] strings);
}
