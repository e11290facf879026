/*
 * Hands each captured waveform to the activity's VisualizerView, which draws it. FFT data is not
 * asked for, so it is ignored.
 */
package com.ik.eq.music.equalizer;

import android.media.audiofx.Visualizer;

final class VisualizerCaptureListener implements Visualizer.OnDataCaptureListener {
    private AudioFxActivity activity;

    VisualizerCaptureListener(AudioFxActivity actv) {
        activity = actv;
    }

    @Override
    public final void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
        activity.visualizerView.setWaveform(waveform);
    }

    @Override
    public final void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
    }
}
