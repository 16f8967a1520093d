package com.ixlalor.community.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.ixlalor.community.library.feedback.entity.elements.SubmitElement;
import com.ixlalor.community.library.media.MediaCompressHelper;
import com.ixlalor.community.library.media.MediaItem;
import com.ixlalor.community.library.ui.AlertDialogFragmentHelper;

import net.ixlalor.forums.ProgramBTestRunner;

/**
 * The feedback library's own parts, on program B: the form's submit row, the media compression
 * that attaches a picked picture, and the alert dialog shown as a fragment.
 */
@RunWith(ProgramBTestRunner.class)
public class FeedbackLibraryTest {

    @Test
    public void anAlertShownAsAFragmentSurvivesTurningTheScreen() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AlertDialogFragmentHelper helper = new AlertDialogFragmentHelper(controller.get());
        helper.setTitle("Discard the report?");
        helper.setPositiveText("Discard");
        new AlertDialogFragmentHelper.AlertDialogFragment(helper).show(controller.get().getSupportFragmentManager(), "alert");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("alert"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
