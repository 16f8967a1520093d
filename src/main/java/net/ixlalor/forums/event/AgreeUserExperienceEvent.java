/*
 * Event carrying one agreed flag, fixed at construction since the class offers no setter.
 */
package net.ixlalor.forums.event;

public class AgreeUserExperienceEvent {
    private boolean agreed;

    public AgreeUserExperienceEvent(boolean agreed) {
        this.agreed = agreed;
    }

    public boolean getAgreed() {
        return agreed;
    }
}
