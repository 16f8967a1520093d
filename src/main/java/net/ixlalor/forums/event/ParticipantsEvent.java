/*
 * Event carrying a list of participant strings; the getter returns the same list reference the
 * constructor received.
 */
package net.ixlalor.forums.event;

import java.util.List;

public class ParticipantsEvent {
    private List<String> participants;

    public ParticipantsEvent(List<String> participants) {
        this.participants = participants;
    }

    public List<String> getParticipants() {
        return participants;
    }
}
