/*
 * Assembles the session-tracking object graph from six inputs. Callers get a builder from a(),
 * pass each input through a setter, and call build(). build() hands the inputs to c, whose
 * constructor wires them into providers. Each provider is built from providers assigned before it,
 * and c's getters read their results from those providers. The two kotlin.coroutines.d inputs are
 * routed separately: blockingDispatcher goes to the settings fetcher and both stores, and
 * backgroundDispatcher goes to the settings cache, publisher, repository and FirebaseSessions.
 */
package com.google.firebase.sessions;

import android.content.Context;

import com.google.firebase.sessions.settings.RemoteSettings;
import com.google.firebase.sessions.settings.RemoteSettingsFetcher;
import com.google.firebase.sessions.settings.SessionsSettings;
import com.google.firebase.sessions.settings.SettingsCacheImpl;
import com.dalreren.perftest.AppForegroundState;
import com.platform.usercenter.sdk.verifysystembasic.data.AppInfo;
import com.dalreren.perftest.CachedProvider;
import com.dalreren.perftest.ClockSource;
import com.dalreren.perftest.ComponentProvider;
import com.dalreren.perftest.EventLogger;
import com.dalreren.perftest.EventLoggerFactory;
import com.dalreren.perftest.EventTransportFactory;
import com.dalreren.perftest.FirebaseAppHandle;
import com.dalreren.perftest.FirebaseSessionsFactory;
import com.dalreren.perftest.FirelogPublisher;
import com.dalreren.perftest.FixedValueFactory;
import com.dalreren.perftest.InstallationsApi;
import com.dalreren.perftest.InternalProvider;
import com.dalreren.perftest.KeyValueStore;
import com.dalreren.perftest.Lazy;
import com.dalreren.perftest.LocalDataSourceFactory;
import com.dalreren.perftest.LocalSettings;
import com.dalreren.perftest.LocalSettingsFactory;
import com.dalreren.perftest.NullChecks;
import com.dalreren.perftest.ProcessStateStore;
import com.dalreren.perftest.RemoteSettingsFactory;
import com.dalreren.perftest.RemoteSettingsFetcherFactory;
import com.dalreren.perftest.ServiceFactoryProvider;
import com.dalreren.perftest.SessionCoordinator;
import com.dalreren.perftest.SessionCreator;
import com.dalreren.perftest.SessionCreatorFactory;
import com.dalreren.perftest.SessionFirelogPublisherImplFactory;
import com.dalreren.perftest.SessionsSettingsFactory;
import com.dalreren.perftest.SettingsCacheImplFactory;
import com.dalreren.perftest.SettingsData;
import com.dalreren.perftest.SharedSessionRepositoryImplFactory;
import com.dalreren.perftest.StoredSession;
import com.dalreren.perftest.StoredSessionSerializer;
import com.dalreren.perftest.UuidGenerator;
import com.dalreren.perftest.WrappedProviderFactory;

public final class a_2 {
  /**
   * Each call returns a new, empty builder, so inputs set on one builder never leak into another.
   */
  public static com.google.firebase.sessions.c.a_2 a() {
    return new b();
  }

  /**
   * Setters may be called in any order and each returns this for chaining. All six must be called
   * before build().
   */
  private static final class b implements com.google.firebase.sessions.c.a_2 {
    /**
     * Each field stays null until its setter runs, and build() checks all six before using them.
     */
    private Context a;

    private kotlin.coroutines.d b;

    private kotlin.coroutines.d c;

    private FirebaseAppHandle d;

    private InstallationsApi e;

    private ComponentProvider<EventTransportFactory> f;

    @Override
    public b appContext(Context appContext) {
      // The value is passed through NullChecks.requireNonNullObject before it is stored, so the
      // check happens when the setter is called, not later at build().
      this.a = NullChecks.requireNonNullObject(appContext);
      return this;
    }

    @Override
    public b backgroundDispatcher(kotlin.coroutines.d backgroundDispatcher) {
      this.b = NullChecks.requireNonNullObject(backgroundDispatcher);
      return this;
    }

    @Override
    public com.google.firebase.sessions.c build() {
      // A setter that was never called leaves its field null, and requireSet is given that field
      // together with the expected type.
      NullChecks.requireSet(a, Context.class);
      NullChecks.requireSet(b, kotlin.coroutines.d.class);
      NullChecks.requireSet(c, kotlin.coroutines.d.class);
      NullChecks.requireSet(d, FirebaseAppHandle.class);
      NullChecks.requireSet(e, InstallationsApi.class);
      NullChecks.requireSet(f, ComponentProvider.class);
      // Argument order must match c's constructor. Both dispatchers share the type
      // kotlin.coroutines.d, so swapping b and c would still compile but would misroute them.
      return new c(a, b, c, d, e, f);
    }

    @Override
    public b blockingDispatcher(kotlin.coroutines.d blockingDispatcher) {
      this.c = NullChecks.requireNonNullObject(blockingDispatcher);
      return this;
    }

    @Override
    public b firebaseApp(FirebaseAppHandle firebaseApp) {
      this.d = NullChecks.requireNonNullObject(firebaseApp);
      return this;
    }

    @Override
    public b firebaseInstallationsApi(InstallationsApi firebaseInstallationsApi) {
      this.e = NullChecks.requireNonNullObject(firebaseInstallationsApi);
      return this;
    }

    @Override
    public b transportFactoryProvider(ComponentProvider<EventTransportFactory> transportFactoryProvider) {
      this.f = NullChecks.requireNonNullObject(transportFactoryProvider);
      return this;
    }
  }

  /**
   * Holds one provider per dependency; the public getters only call get() on the matching
   * provider.
   */
  private static final class c implements com.google.firebase.sessions.c {
    private InternalProvider<FirebaseAppHandle> b;

    private InternalProvider<Context> c;

    private InternalProvider<LocalSettings> d_3;

    private InternalProvider<ClockSource> e_3;

    private InternalProvider<InstallationsApi> f_2;

    private InternalProvider<AppInfo> g_3;

    private InternalProvider<kotlin.coroutines.d> h_3;

    private InternalProvider<RemoteSettingsFetcher> i;

    private InternalProvider<kotlin.coroutines.d> j;

    private InternalProvider<KeyValueStore<SettingsData>> k;

    private InternalProvider<SettingsCacheImpl> l;

    private InternalProvider<RemoteSettings> m;

    private InternalProvider<SessionsSettings> n;

    private InternalProvider<UuidGenerator> o;

    private InternalProvider<SessionCreator> p;

    private InternalProvider<ComponentProvider<EventTransportFactory>> q;

    private InternalProvider<EventLogger> r;

    private InternalProvider<SessionFirelogPublisherImpl> s;

    private InternalProvider<StoredSessionSerializer> t;

    private InternalProvider<KeyValueStore<StoredSession>> u;

    private InternalProvider<ProcessStateStore> v;

    private InternalProvider<SharedSessionRepositoryImpl> w;

    private InternalProvider<SessionCoordinator> x;

    private InternalProvider<FirebaseSessions> y;

    private final c a = this;

    @Override
    public FirebaseSessions getFirebaseSessions() {
      // Reading y pulls in x, w and, through them, nearly every other provider assigned in a().
      return y.get();
    }

    @Override
    public FirelogPublisher getSessionFirelogPublisher() {
      return s.get();
    }

    @Override
    public SessionCreator getSessionGenerator() {
      return p.get();
    }

    @Override
    public SessionsSettings getSessionsSettings() {
      return n.get();
    }

    @Override
    public AppForegroundState getSharedSessionRepository() {
      // The SharedSessionRepositoryImpl held by w is returned through its AppForegroundState type.
      return w.get();
    }

    // Wires the providers in dependency order; each one is created once and cached.
    private void a(final Context context, final kotlin.coroutines.d backgroundDispatcher,
        final kotlin.coroutines.d blockingDispatcher, final FirebaseAppHandle firebaseApp,
        final InstallationsApi firebaseInstallationsApi, final ComponentProvider<EventTransportFactory> transportFactoryProvider) {
      // The six builder inputs (b, c, f_2, h_3, j, q) use FixedValueFactory.of, and every derived
      // provider uses CachedProvider.of. Each derived line may only reference fields assigned
      // above it, because an unassigned field is still null here.
      this.b = FixedValueFactory.of(firebaseApp);
      this.c = FixedValueFactory.of(context);
      this.d_3 = CachedProvider.of(LocalSettingsFactory.create(this.c));
      this.e_3 = CachedProvider.of(g.a());
      this.f_2 = FixedValueFactory.of(firebaseInstallationsApi);
      this.g_3 = CachedProvider.of(d.b(this.b));
      // h_3 carries blockingDispatcher and is used by the settings fetcher i, the settings store k
      // and the session store u.
      this.h_3 = FixedValueFactory.of(blockingDispatcher);
      this.i = CachedProvider.of(RemoteSettingsFetcherFactory.create(this.g_3, this.h_3));
      // j carries backgroundDispatcher and is used by the settings cache l, the publisher s, the
      // repository w and FirebaseSessions y.
      this.j = FixedValueFactory.of(backgroundDispatcher);
      this.k = CachedProvider.of(e.a(this.c, this.h_3));
      this.l = CachedProvider.of(SettingsCacheImplFactory.create(this.j, this.e_3, this.k));
      // i is passed as a Lazy rather than as a provider, and the same cast is applied to d_3 and s
      // below.
      this.m = CachedProvider.of(RemoteSettingsFactory.create(this.e_3, this.f_2, this.g_3, (Lazy) this.i, this.l));
      this.n = CachedProvider.of(SessionsSettingsFactory.create((Lazy) this.d_3, this.m));
      // The single UuidGenerator provider o is shared by the session creator p and by v.
      this.o = CachedProvider.of(h.a());
      this.p = CachedProvider.of(SessionCreatorFactory.create(this.e_3, this.o));
      this.q = FixedValueFactory.of(transportFactoryProvider);
      this.r = CachedProvider.of(EventLoggerFactory.create(this.q));
      this.s = CachedProvider.of(SessionFirelogPublisherImplFactory.create(this.b, this.f_2, this.n, this.r, this.j));
      // The session serializer t is derived from the session creator p, so p must already be
      // assigned.
      this.t = CachedProvider.of(WrappedProviderFactory.create(this.p));
      this.u = CachedProvider.of(f.a(this.c, this.h_3, this.t));
      this.v = CachedProvider.of(ServiceFactoryProvider.create(this.c, this.o));
      // The repository depends on seven earlier providers: n, p, s, e_3, u, v and j.
      this.w = CachedProvider.of(SharedSessionRepositoryImplFactory.create(this.n, this.p, (Lazy) this.s, this.e_3, this.u, this.v, this.j));
      this.x = CachedProvider.of(LocalDataSourceFactory.create(this.w));
      // Assigned last because it needs x, which itself needs w.
      this.y = CachedProvider.of(FirebaseSessionsFactory.create(this.b, this.n, this.j, this.x));
    }

    private c(final Context context, final kotlin.coroutines.d backgroundDispatcher,
        final kotlin.coroutines.d blockingDispatcher, final FirebaseAppHandle firebaseApp,
        final InstallationsApi firebaseInstallationsApi, final ComponentProvider<EventTransportFactory> transportFactoryProvider) {

      // Wiring runs inside the constructor, so the getters never see an unassigned provider.
      a(context, backgroundDispatcher, blockingDispatcher, firebaseApp, firebaseInstallationsApi, transportFactoryProvider);
    }
  }
}
