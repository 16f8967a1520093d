/*
 * A background task that, when executed, calls access$8600 on its connection's owner, clears that
 * owner's currentTask and then calls access$8900.
 */
package com.dalreren.perftest;

final class ResetTask extends BackgroundTask {
    final ServiceConnectionImpl owner;

    ResetTask( ServiceConnectionImpl connection )
    {
        super( );
        owner = connection;
    }

    @Override
    public final void execute()
    {
        ClearViewsQueueTask.access$8600( owner.owner );
        owner.owner.currentTask = null;
        ClearViewsQueueTask.access$8900( owner.owner );
    }
}
