/*
 * Adapts an Android click to Listener.onViewClick, passing the fixed viewId given at construction
 * together with the clicked view, so one Listener can tell several views apart by id.
 */
package net.ixlalor.forums.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener listener;
    final int viewId;

    public OnClickListener(Listener listener, int viewId) {
        this.listener = listener;
        this.viewId = viewId;
    }

    public interface Listener {
        void onViewClick(int viewId, android.view.View callbackArg1);
    }

    @Override
    public void onClick(android.view.View view) {
        listener.onViewClick(viewId, view);
    }
}
