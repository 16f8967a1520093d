/*
 * Keeps one RequestManager per Lifecycle, with access checked against the main thread.
 * getOrCreateRequestManager builds a missing manager through the factory, registers a destroy
 * listener that drops its map entry, and starts the manager at once when the parent is visible.
 * The inner provider reports descendants by walking the child fragment tree and looking up each
 * fragment's lifecycle in the same map.
 */
package com.dalreren.perftest;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LifecycleRequestManagerCache {

    @NonNull
    private final RequestManagerLookup.Factory factory;
    /**
     * Entries stay in the map from creation until their lifecycle's onDestroy removes them.
     */
    final Map<Lifecycle, RequestManager> lifecycleToManager = new HashMap<>();

    LifecycleRequestManagerCache(@NonNull RequestManagerLookup.Factory factory) {
        this.factory = factory;
    }

    RequestManager getRequestManager(Lifecycle lifecycle) {
        BitmapUtils.assertMainThread();
        return lifecycleToManager.get(lifecycle);
    }

    RequestManager getOrCreateRequestManager(
            Context context,
            Glide glide,
            final Lifecycle lifecycle,
            FragmentManager childFragmentManager,
            boolean isParentVisible) {
        BitmapUtils.assertMainThread();
        RequestManager result = getRequestManager(lifecycle);
        if (result == null) {
            LifecycleListenerDispatcher dispatcher = new LifecycleListenerDispatcher(lifecycle);
            result = factory.build(
                    glide, dispatcher, new FragmentDescendantsProvider(childFragmentManager), context);
            // The entry is stored before the listener is added, so a destroy delivered to that
            // listener always finds an entry to remove.
            lifecycleToManager.put(lifecycle, result);
            dispatcher.addListener(
                    new LifecycleCallbacks() {
                        @Override
                        public void onStart() {
                            // Do nothing.
                        }

                        @Override
                        public void onStop() {
                            // Do nothing.
                        }

                        @Override
                        public void onDestroy() {
                            lifecycleToManager.remove(lifecycle);
                        }
                    });
            // Without a visible parent, this method leaves the new manager unstarted; a manager
            // already in the map is returned as it is.
            if (isParentVisible) {
                result.onStart();
            }
        }
        return result;
    }

    private final class FragmentDescendantsProvider implements DescendantProvider {
        private final FragmentManager fragmentManager;

        FragmentDescendantsProvider(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        private void collectDescendants(
                FragmentManager fragmentManager, Set<RequestManager> managers) {
            List<Fragment> fragments = fragmentManager.getFragments();
            for (Fragment fragment : fragments) {
                // Children are visited before the fragment itself, so managers of nested fragments
                // at every depth are included; fragments with no cached manager are skipped.
                collectDescendants(fragment.getChildFragmentManager(), managers);
                RequestManager descendant = getRequestManager(fragment.getLifecycle());
                if (descendant != null) {
                    managers.add(descendant);
                }
            }
        }

        @NonNull
        @Override
        public Set<RequestManager> getDescendants() {
            // Each call uses a fresh set, so a repeated manager is stored once and changing the
            // returned set leaves the map alone.
            Set<RequestManager> result = new HashSet<>();
            collectDescendants(fragmentManager, result);
            return result;
        }
    }
}
