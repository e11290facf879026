/*
 * The host's part, for tests and the start only: a phone's virtualizer answers its strength before
 * any was set (0), where Robolectric's own answers with the wrong size.
 */
package com.ik.eq.music.equalizer;

import android.media.audiofx.Virtualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;

@Implements(Virtualizer.class)
public class PhoneVirtualizer extends ShadowAudioEffect {
    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        if (parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(0) == Virtualizer.PARAM_STRENGTH) {
            return Optional.of(ByteBuffer.allocate(2));
        }
        return super.getDefaultParameter(parameter);
    }
}
