package net.ixlalor.forums;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Runs a test of program B (the forum app) on its own manifest and resources: the build packages
 * src/programB/AndroidManifest.xml with the shared res into target/aapt-b and puts its
 * test_config.properties on the test class path under programB/ (app/pom.xml), where this runner
 * reads it in place of program A's com/android/tools/test_config.properties. Before the first
 * test it starts the API stand-in, which serves the forum site and puts its address in the
 * setting forum.api.baseUrl that the program reads, and the sign-in stand-in, whose address goes
 * into account.api.baseUrl (the account SDK's service) before each test, since other tests' own
 * sign-in stand-ins replace it there. While the application class is still on the build's
 * left-out list, the tests are reported as skipped.
 */
public class ProgramBTestRunner extends RobolectricTestRunner {
    static final String APPLICATION = "net.ixlalor.forums.CommunityApplication";
    static final String ENCRYPTED_PREFERENCES = "net.ixlalor.forums.security.EncryptedSharedPreferencesUtils";
    private static final String CONFIG = "programB/com/android/tools/test_config.properties";
    private static stubs.api.ApiStandIn api;
    private static stubs.account.SignInStandIn signIn;

    public ProgramBTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /**
     * Firebase's session service is bound as on a phone (ShadowSessionLifecycleServiceBinder), and
     * the link movement is one instance, as on a phone (ShadowLinkMovementMethodInstance).
     */
    @Override
    protected Class<?>[] getExtraShadows(FrameworkMethod method) {
        return new Class<?>[] {ShadowSessionLifecycleServiceBinder.class, ShadowLinkMovementMethodInstance.class};
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        Properties properties = new Properties();
        try (InputStream in = ProgramBTestRunner.class.getClassLoader().getResourceAsStream(CONFIG)) {
            if (in == null) {
                throw new IllegalStateException(CONFIG + " is not on the test class path");
            }
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return properties;
    }

    @Override
    protected void runChild(FrameworkMethod method, RunNotifier notifier) {
        try {
            Class.forName(APPLICATION, false, ProgramBTestRunner.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            System.out.println("[program B] " + APPLICATION + " is not built yet (left-out.tsv): " + method.getName() + " skipped");
            notifier.fireTestIgnored(describeChild(method));
            return;
        }
        startStandIn();
        super.runChild(method, notifier);
    }

    /**
     * Has Robolectric create the manifest's content providers before the application, as a phone
     * does (it does not by default): program B's FirebaseInitProvider starts Firebase from the
     * placeholder settings in res/values/firebase_settings.xml. The phone's key store
     * (HostKeyStore) is there before the application starts, and, as in a new process, the
     * program's encrypted preferences are not yet opened: their holder is a static that lives on in
     * this JVM with the preferences of the test before (its user's token and name).
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, java.lang.reflect.Method bootstrappedMethod)
            throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        java.lang.reflect.Method install = sandbox.bootstrappedClass(HostKeyStore.class).getDeclaredMethod("install");
        install.setAccessible(true);
        install.invoke(null);
        java.lang.reflect.Field prefs = Class.forName(ENCRYPTED_PREFERENCES, true, bootstrappedMethod.getDeclaringClass().getClassLoader())
                .getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        com.oplus.community.start.StartRunner.setUp(sandbox, () -> super.beforeTest(sandbox, method, bootstrappedMethod));
    }

    private static synchronized void startStandIn() {
        if (api == null) {
            api = stubs.api.ApiStandIn.start(0);
            signIn = stubs.account.SignInStandIn.start(0);
        }
        // published again before each test: a test of program A with a stand-in of its own (ApiStandInRule) moves
        // the settings to it and stops it after
        api.publish();
        System.setProperty(stubs.account.SignInStandIn.BASE_URL_PROPERTY, signIn.baseUrl());
    }
}
