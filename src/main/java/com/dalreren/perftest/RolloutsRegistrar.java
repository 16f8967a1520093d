/*
 * Connects user metadata to remote config rollouts. Once the remote config component becomes
 * available, a RolloutsStateListener wrapping the metadata is registered as a rollouts subscriber
 * under the name firebase.
 */
package com.dalreren.perftest;

public class RolloutsRegistrar {
    private final AvailableNotifier<RemoteConfigComponent> subscriberProvider;

    public RolloutsRegistrar(AvailableNotifier<RemoteConfigComponent> subscriberProvider) {
        this.subscriberProvider = subscriberProvider;
    }

    public void registerRolloutsSubscriber(UserMetadata userMetadata) {
        // Null metadata only logs a warning, and nothing is registered.
        if (userMetadata == null) {
            AppLogger3.getLogger().warning("Didn't successfully register with UserMetadata for rollouts listener");
        } else {
            final RolloutsStateListener listener = new RolloutsStateListener(userMetadata);

            subscriberProvider.whenAvailable(remoteConfigProvider -> {
                remoteConfigProvider.get().registerRolloutsStateSubscriber("firebase", listener);
                AppLogger3.getLogger().debug("Registering RemoteConfig Rollouts subscriber");
            });
        }
    }
}
