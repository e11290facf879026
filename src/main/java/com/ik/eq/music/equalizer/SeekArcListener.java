/*
 * Callback contract SeekArc uses to report each progress value it accepts and the start and end of
 * a touch gesture. VirtualizerSeekListener uses the gesture callbacks to lock and unlock the
 * surrounding scroll view.
 */
package com.ik.eq.music.equalizer;

public interface SeekArcListener {

    /**
     * Notification that the progress level has changed.
     *
     * @param seekArc
     *            The SeekArc whose progress has changed
     * @param progress
     *            The new progress level. (The default value for max is 100.)
     */
    void onProgressChanged(SeekArc seekArc, int progress);

    /**
     * Notification that the user has started a touch gesture. Clients may want
     * to use this to disable advancing the seekbar.
     */
    void onTrackingStart();

    /**
     * Notification that the user has finished a touch gesture. Clients may want
     * to use this to re-enable advancing the seekarc.
     */
    void onTrackingStop();

}
