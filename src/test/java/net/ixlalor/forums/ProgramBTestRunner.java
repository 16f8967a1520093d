package net.ixlalor.forums;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test of program B (the forum app) on its own manifest and resources: the build packages
 * src/programB/AndroidManifest.xml with the shared res into target/aapt-b and puts its
 * test_config.properties on the test class path under programB/ (app/pom.xml), where this runner
 * reads it in place of program A's com/android/tools/test_config.properties.
 */
public class ProgramBTestRunner extends RobolectricTestRunner {
    private static final String CONFIG = "programB/com/android/tools/test_config.properties";

    public ProgramBTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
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
}
