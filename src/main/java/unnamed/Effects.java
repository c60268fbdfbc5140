/*
 * Pairs two lists fixed at construction; EMPTY uses EffectList.EMPTY for both, so callers without
 * effects need no new objects.
 */
package unnamed;

import java.util.List;

// Media3 Effects: audio processors and video effects, applied in list order.
public final class Effects {
    public static final Effects EMPTY = new Effects(EffectList.EMPTY, EffectList.EMPTY);

    public final List audioProcessors;
    public final List videoEffects;

    public Effects(List audioProcessors, List videoEffects) {
        this.audioProcessors = audioProcessors;
        this.videoEffects = videoEffects;
    }
}
