/*
 * Builds three float animations from a ShapeTrimPath and subscribes to their updates. Each update
 * is relayed in order to the listeners added through addListener. The name, hidden flag and type
 * are copied once at construction and never change, and setContents does nothing.
 */
package com.dalreren.perftest;

import com.oplus.anim.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements Content, AnimatableValue.Listener {
    private final String name;
    private final boolean hidden;
    private final List<AnimatableValue.Listener> listeners = new ArrayList<>();
    private final ShapeTrimPath.Type type;
    private final AnimatableValue<?, Float> start;
    private final AnimatableValue<?, Float> end;
    private final AnimatableValue<?, Float> offset;
    
    public TrimPathContent(com.oplus.anim.model.layer.a_2 layerA2, ShapeTrimPath trimPath) {
        this.name = trimPath.b();
        this.hidden = trimPath.f();
        this.type = trimPath.e();
        // The start value comes from trimPath.d(), end from trimPath.a() and offset from
        // trimPath.c(), each through its createAnimation result.
        this.start = trimPath.d().createAnimation();
        this.end = trimPath.a().createAnimation();
        this.offset = trimPath.c().createAnimation();
        // Each animation is passed to layerA2.b before this object subscribes to it.
        layerA2.b(this.start);
        layerA2.b(this.end);
        layerA2.b(this.offset);
        // Subscribing to all three routes an update from any of them into onValueChanged.
        this.start.addUpdateListener(this);
        this.end.addUpdateListener(this);
        this.offset.addUpdateListener(this);
    }
    
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }
    
    public String getName() {
        return name;
    }
    
    /**
     * Listeners are kept in insertion order; adding one twice makes it called twice per change.
     */
    void addListener(AnimatableValue.Listener listener) {
        this.listeners.add(listener);
    }
    
    public AnimatableValue<?, Float> getEnd() {
        return end;
    }
    
    public AnimatableValue<?, Float> getOffset() {
        return offset;
    }
    
    public AnimatableValue<?, Float> getStart() {
        return start;
    }
    
    ShapeTrimPath.Type getType() {
        return type;
    }
    
    public boolean isHidden() {
        return hidden;
    }
    
    
    public void onValueChanged() {
        // The index loop re-reads size each pass, so a listener added during notification is also
        // called in the same pass.
        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onValueChanged();
        }
        
    }
}
