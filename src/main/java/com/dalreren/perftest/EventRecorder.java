/*
 * Records named, timed events against a root TraceNode. For each key in an event's values,
 * record() builds an entry that pairs the root's value for that key with the new value. It then
 * appends a node holding those entries. setRoot replaces the root, resets the current node to a
 * clone of it and drops all recorded events. clone() copies the root and every event node.
 */
package com.dalreren.perftest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EventRecorder {

    private TraceNode root;

    private TraceNode current;

    /**
     * Raw list of TraceNode events in record order; getEvents() returns this list itself, not a
     * copy.
     */
    private final List events;

    public EventRecorder() {
        this.root = new TraceNode("", 0L, null);
        this.current = new TraceNode("", 0L, null);
        this.events = new ArrayList();
    }

    public final TraceNode getRoot() {
        return this.root;
    }

    public final void setRoot(TraceNode root) {
        this.root = root;
        this.current = root.clone();
        this.events.clear();
    }

    public final TraceNode getCurrent() {
        return this.current;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // The copy's current node is a clone of the copied root, not of this recorder's current
        // node.
        EventRecorder eventRecorder = new EventRecorder(this.root.clone());
        for (TraceNode node : (List<TraceNode>) this.events) {
            eventRecorder.events.add(node.clone());
        }
        return eventRecorder;
    }

    public final void setCurrent(TraceNode traceNode) {
        this.current = traceNode;
    }

    public final void record(String name, long time, Map eventValues) {
        HashMap hashMap = new HashMap();
        for (String key : (Set<String>) eventValues.keySet()) {
            // Example: a root holding count=3 and an event value of count=5 give an entry built
            // from (count, 3, 5); an empty map records a node with no entries.
            hashMap.put(key, TraceNode.createEntry(key, this.root.getValue(key), eventValues.get(key)));
        }
        this.events.add(new TraceNode(name, time, hashMap));
    }

    public final List getEvents() {
        return this.events;
    }

    public EventRecorder(TraceNode root) {
        this.root = root;
        this.current = root.clone();
        this.events = new ArrayList();
    }
}
