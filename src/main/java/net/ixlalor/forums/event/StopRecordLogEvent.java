/*
 * Event carrying a recordLog string, taken from the constructor argument unchanged.
 */
package net.ixlalor.forums.event;

public class StopRecordLogEvent {
    private String recordLog;
    public StopRecordLogEvent(String log){
        recordLog = log;
    }
    public String getRecordLog(){
        return recordLog;
    }
}
