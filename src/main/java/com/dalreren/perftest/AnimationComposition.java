/*
 * Holds one parsed animation's data once init fills it in: canvas bounds, frame range and rate,
 * layers as a list and by id and by name, image and font assets, glyphs and markers. The frame
 * math is derived from the stored start, end and rate, and the lookups read the stored collections
 * directly. Every field except the tracker and the warning set stays null or zero until init runs.
 * Getters called earlier return null, and findMarker, getLayersByName and getLayerById throw
 * NullPointerException. Warnings go into a set, while a separate counter rises only through
 * addWarningCount.
 */
package com.dalreren.perftest;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.oplus.anim.model.layer.Layer;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class AnimationComposition {
    private final PerformanceTracker performanceTracker = new PerformanceTracker();
    /**
     * Holds unique warning texts. Adding the same text again logs it again but stores it only
     * once.
     */
    private final HashSet<String> loggedWarnings = new HashSet<>();
    private Map<String, List<Layer>> layersByName;
    private Map<String, ImageRequest> imageAssets;
    private float frameRate;
    private Rect bounds;
    private float startFrame;
    private float endFrame;
    private List<Layer> layers;
    private LongKeyedArray<Layer> layersById;
    private Map<String, FontAsset> fonts;
    private IntKeyedArray<FontCharacter> characters;
    private boolean performanceTrackingEnabled;
    private List<Marker> markers;
    /**
     * Changed only by addWarningCount; addWarning does not touch it.
     */
    private int warningCount = 0;

    public List<Layer> getLayers() {
        return layers;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void addWarning(String warning) {
        AnimLogger.warning(warning);
        loggedWarnings.add(warning);
    }

    public Rect getBounds() {
        return bounds;
    }

    public IntKeyedArray<FontCharacter> getCharacters() {
        return characters;
    }

    /**
     * Converts the frame span to milliseconds, and the long cast truncates the result. For
     * example, 45 frames at 30 fps give 45 / 30 * 1000 = 1500, and 10 frames at 3 fps give
     * 3333.33, which is returned as 3333.0. A frameRate of zero makes the quotient infinite.
     */
    public float getDuration() {
        return (long) (getFrameSpan() / frameRate * 1000);
    }

    public float getFrameSpan() {
        return endFrame - startFrame;
    }

    public float getEndFrame() {
        return endFrame;
    }

    public Map<String, FontAsset> getFonts() {
        return fonts;
    }

    /**
     * Maps progress to a frame between startFrame and endFrame through MathUtils.lerp, so the
     * result depends only on those two stored bounds.
     */
    public float lerpFrame(float progress) {
        return MathUtils.lerp(startFrame, endFrame, progress);
    }

    public float getFrameRate() {
        return frameRate;
    }

    public Map<String, ImageRequest> getImageAssets() {
        return imageAssets;
    }

    @Nullable
    public Marker findMarker(String markerName) {
        // Scans the markers in list order. The first marker whose matchesName accepts the name
        // wins, and null means none did.
        int count = markers.size();
        for (int i = 0; i < count; i++) {
            Marker marker = markers.get(i);
            if (marker.matchesName(markerName)) {
                return marker;
            }
        }
        return null;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public int getWarningCount() {
        return warningCount;
    }

    public PerformanceTracker getPerformanceTracker() {
        return performanceTracker;
    }

    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public List<Layer> getLayersByName(String layerName) {
        return layersByName.get(layerName);
    }

    public float getStartFrame() {
        return startFrame;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public boolean isPerformanceTrackingEnabled() {
        return performanceTrackingEnabled;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void addWarningCount(int amount) {
        warningCount += amount;
    }

    /**
     * Keeps the passed references without copying them, so later changes a caller makes to these
     * collections show through the getters.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void init(Rect bounds, float startFrame, float endFrame, float frameRate,
                     List<Layer> layers, LongKeyedArray<Layer> layersById,
                     Map<String, List<Layer>> layersByName, Map<String, ImageRequest> imageAssets,
                     IntKeyedArray<FontCharacter> characters, Map<String, FontAsset> fonts,
                     List<Marker> markers) {
        this.bounds = bounds;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.frameRate = frameRate;
        this.layers = layers;
        this.layersById = layersById;
        this.layersByName = layersByName;
        this.imageAssets = imageAssets;
        this.characters = characters;
        this.fonts = fonts;
        this.markers = markers;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Layer getLayerById(long id) {
        return layersById.get(id);
    }

    @NonNull
    @Override public String toString() {
        // After a fixed header line, appends each layer's y("\t") text in list order.
        final StringBuilder sb = new StringBuilder("EffectiveAnimationComposition:\n");
        for (Layer layer : layers) {
            sb.append(layer.y("\t"));
        }
        return sb.toString();
    }

    /**
     * Sets only this flag. The tracker's own enabled state is changed separately by
     * setTrackingEnabled.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setPerformanceTrackingEnabled(boolean enabled) {
        performanceTrackingEnabled = enabled;
    }

    /**
     * Set whether the performance tracking to enabled or not.
     *
     * @param enabled boolean
     */
    public void setTrackingEnabled(boolean enabled) {
        performanceTracker.setEnabled(enabled);
    }
}
