package net.ixlalor.forums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import net.ixlalor.forums.security.EncryptedSharedPreferencesUtils;
import net.ixlalor.forums.util.FMSUtil;

/**
 * A report's log, from the feedback form to the API stand-in, on a phone with the device's feedback
 * toolbox and log tool: a battery report asks the tool for a capture of the battery log when it is
 * sent; a network report has the user record the network log first; a photos report has the user
 * take a photo of the problem, which goes with the camera's log. When the tool is done, the
 * log is uploaded to the log server (a recording masked by the site's filter rules first) and
 * added to the report; on mobile data the user may leave the upload to a job that the system runs
 * on Wi-Fi. A phone on a ROM that the site has not released sends its report, its
 * screenshots and its log to the feedback system (FMS) instead. The test plays the phone: the log tool (it writes the zip it was given and
 * says so) and the system, which runs the services that the program starts.
 */
@RunWith(ProgramBTestRunner.class)
public class ForumFeedbackLogTest {
    private static final String PACKAGE = "net.ixlalor.forums.ui.activity.";
    private static final String LOG_TOOL = "net.ixlalor.commonlogtool";
    private final Map<String, ServiceController<? extends Service>> running = new HashMap<>();
    private final java.util.List<String> sent = new java.util.ArrayList<>();

    /** The reports this test sent are deleted: they would stay on the forum stand-in for the tests after. */
    @After
    public void deleteTheReportsSent() throws Exception {
        for (String title : sent) {
            Matcher m = Pattern.compile("\"thread_id\":(\\d+),\"title\":\"" + title + "\"")
                    .matcher(ForumHost.api("GET", "feedback/user-list", "token-eli"));
            if (m.find()) ForumHost.api("DELETE", "threads/" + m.group(1), "token-eli");
        }
    }

    @Test
    public void aCapturedLogIsUploadedAndAddedToTheReport() throws Exception {
        Activity form = openForm(711, "Battery", "Hot while charging",
                "The back gets hot and the battery drains while it charges.");
        sendAndLog(form, "battery_stats.log", "charging 41C, signed in as eli@example.com\n");

        // a capture's row is kept as already masked (the form saves it so): it goes as the tool wrote it
        assertEquals("charging 41C, signed in as eli@example.com\n",
                unzip(uploadedLog("Hot while charging"), "battery_stats.log"));
    }

    @Test
    public void onMobileDataACapturedLogWaitsForWiFi() throws Exception {
        Activity form = openForm(711, "Battery", "Drains on standby", "It loses a third overnight on standby.");
        ConnectivityManager network = (ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        ForumHost.click(form, "action_submit_issue");
        ((androidx.appcompat.app.AlertDialog) ForumHost.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNotNull("the report was not sent", ForumHost.nextStarted(form, 10000));
        runStartedServices();
        logToolWrites("submitLogCapture", "battery_stats.log", "standby drain 33%\n");

        // the log waits for a job that runs on an unmetered network; on Wi-Fi the system runs it
        JobScheduler jobs = (JobScheduler) form.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo job = jobs.getAllPendingJobs().get(0);
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, job.getNetworkType());
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        JobService service = (JobService) Robolectric.buildService(
                Class.forName(job.getService().getClassName()).asSubclass(Service.class)).create().get();
        service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0,
                false, false, false, null, null, null));
        assertEquals("standby drain 33%\n", unzip(uploadedLog("Drains on standby"), "battery_stats.log"));
    }

    @Test
    public void aRecordedLogIsMaskedByTheSitesRulesBeforeItsUpload() throws Exception {
        Activity form = openForm(712, "Network", "Drops off Wi-Fi", "The phone leaves Wi-Fi every few minutes.");
        ForumHost.click(form, "action_submit_issue"); // start recording
        ForumHost.accept(ForumHost.dialog());
        runStartedServices();
        ForumHost.click(form, "action_submit_issue"); // stop recording
        logToolWrites("recordLogStopCapture", "network_log.txt", "wlan0 lost, user eli@example.com\n");
        ForumHost.click(form, "action_submit_issue"); // send the report with the recording
        if (ForumHost.dialog() != null) {
            ForumHost.accept(ForumHost.dialog());
        }
        ForumHost.settle(3000);
        runStartedServices();

        String text = unzip(uploadedLog("Drops off Wi-Fi"), "network_log.txt");
        assertTrue(text, text.startsWith("wlan0 lost, user "));
        assertFalse("the e-mail address went out unmasked: " + text, text.contains("eli@example.com"));
    }

    @Test
    public void aPhotosReportFromASearchGoesWithThePhotoTheUserTakesAndItsScreenshot() throws Exception {
        Activity form = formFromSearch("Night shots are blurry", "");
        ((android.widget.RadioGroup) form.findViewById(ForumHost.id(form, "action_occurrence_frequency"))).getChildAt(0).performClick();
        ForumHost.pickPicture(form, "action_add_screenshot");
        for (int i = 0; i < 150 && !ForumHost.shows(form, "Add screenshots (1/3)"); i++) {
            ForumHost.settle(100); // the upload's answer
        }
        TextView submit = form.findViewById(ForumHost.id(form, "action_submit_issue"));
        assertEquals("Take a photo and submit", submit.getText().toString());
        // the camera app (the test plays it) writes its photo where the form asked and returns
        shadowOf(ForumHost.application()).grantPermissions(android.Manifest.permission.CAMERA);
        ForumHost.click(form, "action_submit_issue");
        Intent camera = ForumHost.nextStarted(form, 2000);
        try (java.io.OutputStream photo = form.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.write("night shot".getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        assertFalse("a report with no description can be sent", submit.isEnabled());
        ForumHost.typeInto(form.findViewById(ForumHost.id(form, "et_issue_description")), "Every low-light photo is blurred.");
        assertEquals("Submit", submit.getText().toString());
        sendAndLog(form, "camera_log.txt", "low light, ISO 6400\n");

        String log = uploadedLog("Night shots are blurry");
        assertEquals("night shot", unzip(log, ".jpg"));
        assertTrue(ForumHost.api("GET", "feedback", "token-eli", "thread_id", threadId("Night shots are blurry")).contains("/attachments/"));
    }

    @Test
    public void aPhotosReportThatIsNoCameraProblemGoesWithoutAPhoto() throws Exception {
        Activity form = formFromSearch("Gallery sorts by name", "The photos are sorted by name, not by date.");
        ((android.widget.RadioGroup) form.findViewById(ForumHost.id(form, "action_occurrence_frequency"))).getChildAt(0).performClick();
        View no = ForumHost.shownView(form.findViewById(ForumHost.id(form, "action_camera_problem")),
                v -> v instanceof android.widget.RadioButton && "No".contentEquals(((TextView) v).getText()));
        assertTrue("the form asks no camera problem before a photo", no != null && no.isShown() && no.getHeight() > 0);
        no.performClick();
        assertEquals("Submit", ((TextView) form.findViewById(ForumHost.id(form, "action_submit_issue"))).getText().toString());
        sendAndLog(form, "camera_log.txt", "gallery sort: name\n");

        assertEquals("gallery sort: name\n", unzip(uploadedLog("Gallery sorts by name"), "camera_log.txt"));
    }

    @Test
    public void onTheFirstStartAPrivateRomsReportItsScreenshotAndItsLogGoToTheFeedbackSystem() throws Exception {
        ShadowBuild.setDevice("ixl9"); // on a ROM of the ixl9 that the site has not released
        Activity form = openForm(711, "Battery", "Slow charging on the test ROM", "It takes four hours to charge.");
        // the feedback system asks how often it happens
        ((android.widget.RadioGroup) form.findViewById(ForumHost.id(form, "action_occurrence_frequency"))).getChildAt(0).performClick();
        // a screenshot, picked in the picker that the add button opens, goes to the feedback system at once
        java.io.File shot = new java.io.File(ForumHost.application().getCacheDir(), "charging.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            android.graphics.Bitmap.createBitmap(40, 80, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // the feedback system's token (asked for once the options call the ROM private) is in before the user has picked one
        for (int i = 0; i < 150 && FMSUtil.getAccessToken().isEmpty(); i++) {
            ForumHost.settle(100);
        }
        ForumHost.click(form, "action_add_screenshot");
        Intent picker = ForumHost.nextStarted(form, 2000);
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new java.util.ArrayList<>(java.util.List.of(shot.getPath()))));
        for (int i = 0; i < 150 && !ForumHost.shows(form, "Add screenshots (1/3)"); i++) {
            ForumHost.settle(100); // the upload's answer
        }
        assertTrue(ForumHost.texts(form), ForumHost.shows(form, "Add screenshots (1/3)"));
        ForumHost.click(form, "action_submit_issue");
        if (ForumHost.dialog() != null) {
            ForumHost.accept(ForumHost.dialog());
        }
        Intent sent = ForumHost.nextStarted(form, 5000);
        assertNotNull("the report was not sent", sent);
        assertTrue("the report did not go to the feedback system", sent.getBooleanExtra("key_thread_to_fms", false));
        String ticket = String.valueOf(sent.getIntExtra("key_thread_id", 0));
        String sentTicket = fms("open.feedback.getFeedback", ticket);
        assertTrue(sentTicket, sentTicket.contains("Slow charging on the test ROM"));
        assertTrue("the screenshot did not go with the ticket: " + sentTicket, sentTicket.matches("(?s).*files\\W+\\d+\\.jpg.*"));
        runStartedServices();
        logToolWrites("submitLogCapture", "battery_stats.log", "charging 30C\n");

        String answer = null;
        for (int i = 0; i < 30 && (answer == null || !answer.contains("feedback-logs/")); i++) {
            ForumHost.settle(500);
            runStartedServices();
            answer = fms("open.feedback.getFeedback", ticket);
        }
        assertTrue("the ticket got no log: " + answer, answer.contains("feedback-logs/"));
    }

    /**
     * The program's first start (consent and guide, which loads the feedback settings), then the
     * report form of that category, filled in: with the toolbox, the add button's screen sends a
     * report through the toolbox, which opens the forum's form there.
     */
    private Activity openForm(int category, String name, String title, String description) throws Exception {
        start(title);
        Activity add = ForumHost.open(PACKAGE + "PostFabActivity");
        ForumHost.click(add, "container_fab_feedback");
        assertEquals("com.ixlalor.feedback.toolbox.action.MAIN", ForumHost.nextStarted(add, 2000).getAction());
        return fill(ForumHost.open(PACKAGE + "SubmitFeedbackActivity", "key_title", name,
                "key_category_id", 71, "key_sub_category_id", category), title, description);
    }

    /**
     * The program's first start, then the home's search for a word that finds nothing, its Feedback
     * button and the category Camera, Photos: its report form, filled in (the + menu is not opened).
     */
    private Activity formFromSearch(String title, String description) throws Exception {
        Activity main = start(title);
        ForumHost.tapShown(main, "hint_search_bar");
        Activity search = ForumHost.start(ForumHost.nextStarted(main, 2000));
        EditText input = search.findViewById(ForumHost.id(search, "forum_search_input"));
        ForumHost.typeInto(input, "zebra");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 50 && !ForumHost.shows(search, "Nothing found."); i++) {
            ForumHost.settle(100);
        }
        ForumHost.tapShown(search, "action_feedback");
        Activity feedback = ForumHost.start(ForumHost.nextStarted(search, 2000));
        for (int i = 0; i < 150 && !ForumHost.shows(feedback, "Camera"); i++) {
            ForumHost.settle(100); // the categories' answer
        }
        ForumJobsTest.pick(feedback.findViewById(ForumHost.id(feedback, "lv_category")), "Camera");
        ForumJobsTest.pick(feedback.findViewById(ForumHost.id(feedback, "lv_sub_category")), "Photos");
        return fill(ForumHost.start(ForumHost.nextStarted(feedback, 2000)), title, description);
    }

    /** The program's first start (consent and guide, which loads the feedback settings): its main screen. */
    private Activity start(String title) throws Exception {
        sent.add(title);
        installDeviceTools();
        ForumHost.signIn(202, "token-eli");
        Activity welcome = ForumHost.launch();
        ForumHost.accept(ForumHost.dialog());
        Activity guide = ForumHost.start(ForumHost.nextStarted(welcome, 5000));
        ForumHost.click(guide, "action_start");
        Activity main = ForumHost.start(ForumHost.nextStarted(guide, 5000));
        // the start's feedback config (the log upload address) is in before the user gets to the feedback
        for (int i = 0; i < 50 && java.util.Objects.toString(EncryptedSharedPreferencesUtils.getString("key_log_upload_url", ""), "").isEmpty(); i++) {
            ForumHost.settle(100);
        }
        return main;
    }

    private static Activity fill(Activity form, String title, String description) {
        for (int i = 0; i < 150 && ForumHost.dialog() != null; i++) {
            ForumHost.settle(100); // the form's loading (its options and fields) is done before the user types
        }
        ForumHost.typeInto(form.findViewById(ForumHost.id(form, "et_issue_title")), title);
        ForumHost.typeInto(form.findViewById(ForumHost.id(form, "et_issue_description")), description);
        ForumHost.typeInto(form.findViewById(ForumHost.id(form, "et_email")), "eli@example.com");
        return form;
    }

    /** The user sends the report (on mobile data: upload now), and the log tool writes its log. */
    private void sendAndLog(Activity form, String entry, String text) throws Exception {
        ForumHost.click(form, "action_submit_issue");
        if (ForumHost.dialog() != null) {
            ForumHost.accept(ForumHost.dialog());
        }
        assertNotNull("the report was not sent", ForumHost.nextStarted(form, 10000));
        runStartedServices();
        logToolWrites("submitLogCapture", entry, text);
    }

    /**
     * The log tool, last asked for [command], writes the zip it was given with the entry (and the
     * files of the capture's folder) and says it is done.
     */
    private void logToolWrites(String command, String entry, String text) throws Exception {
        String zip = null;
        String last = null;
        for (Intent sent : shadowOf(ForumHost.application()).getBroadcastIntents()) {
            if ((LOG_TOOL + ".CAPTURE_LOG").equals(sent.getAction())) {
                last = sent.getStringExtra("command");
                if (sent.hasExtra("log_dir")) zip = sent.getStringExtra("log_dir");
            }
        }
        assertEquals("the log tool was not asked for the report's log", command, last);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry(entry));
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            // with the files that the form put in the capture's folder (a camera report's photo and screenshots)
            File[] exported = new File(zip.substring(0, zip.length() - ".zip".length())).listFiles();
            for (File file : exported == null ? new File[0] : exported) {
                out.putNextEntry(new ZipEntry(file.getName()));
                out.write(java.nio.file.Files.readAllBytes(file.toPath()));
                out.closeEntry();
            }
        }
        ForumHost.application().sendBroadcast(new Intent(LOG_TOOL + ".LOG_DONE").putExtra("log_dir", zip));
        ForumHost.settle(1000);
        runStartedServices();
    }

    /** The address of the log that the report of that title got, once its upload is done. */
    private String uploadedLog(String title) throws Exception {
        String report = null;
        for (int i = 0; i < 30; i++) {
            ForumHost.settle(500);
            runStartedServices();
            report = ForumHost.api("GET", "feedback", "token-eli", "thread_id", threadId(title));
            Matcher url = Pattern.compile("\"logs\":\\[\"([^\"]+)\"").matcher(report);
            if (url.find()) return url.group(1);
        }
        throw new AssertionError("no log was added to the report: " + report);
    }

    /** The phone's feedback toolbox (its main screen) and log tool (a version that takes captures). */
    private static void installDeviceTools() {
        PackageInfo tool = new PackageInfo();
        tool.packageName = LOG_TOOL;
        tool.versionCode = 503;
        shadowOf(ForumHost.application().getPackageManager()).installPackage(tool);
        ComponentName toolbox = new ComponentName("com.ixlalor.feedback.toolbox", "com.ixlalor.feedback.toolbox.MainActivity");
        shadowOf(ForumHost.application().getPackageManager()).addActivityIfNotPresent(toolbox);
        IntentFilter main = new IntentFilter("com.ixlalor.feedback.toolbox.action.MAIN");
        main.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(ForumHost.application().getPackageManager()).addIntentFilterForActivity(toolbox, main);
    }

    /** Runs the services that the program started, as the system does, one instance a service. */
    private void runStartedServices() throws ClassNotFoundException {
        Intent intent;
        while ((intent = shadowOf(ForumHost.application()).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = running.get(name);
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                running.put(name, service);
            }
            service.withIntent(intent).startCommand(0, 1);
            ForumHost.settle(300);
        }
    }

    /** Reads a ticket back from the feedback system, as another client with its own token. */
    private static String fms(String method, String ticketId) throws Exception {
        String site = System.getProperty("forum.api.baseUrl").replaceAll("/$", "") + "/fms/";
        java.net.HttpURLConnection token = (java.net.HttpURLConnection) new URL(site + "oauth/token").openConnection();
        token.setDoOutput(true);
        token.getOutputStream().write("grant_type=client_credentials&client_id=test".getBytes(StandardCharsets.UTF_8));
        Matcher m = Pattern.compile("\"access_token\":\"([^\"]+)\"")
                .matcher(new String(token.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertTrue(m.find());
        try (InputStream in = new URL(site + "service/router?method=" + method + "&ticketId=" + ticketId
                + "&access_token=" + m.group(1)).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String threadId(String title) throws Exception {
        Matcher m = Pattern.compile("\"thread_id\":(\\d+),\"title\":\"" + title + "\"")
                .matcher(ForumHost.api("GET", "feedback/user-list", "token-eli"));
        assertTrue("the report was not sent", m.find());
        return m.group(1);
    }

    private static String unzip(String url, String entry) throws Exception {
        byte[] zip;
        try (InputStream in = new URL(url).openStream()) {
            zip = in.readAllBytes();
        }
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.getName().endsWith(entry)) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        throw new AssertionError("the uploaded log holds no " + entry);
    }
}
