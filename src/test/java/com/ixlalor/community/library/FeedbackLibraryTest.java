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
    public void aNewSubmitRowsButtonCanBeTapped() {
        AppCompatActivity form = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View row = LayoutInflater.from(form).inflate(R.layout.item_feedback_submit, null);
        ElementSubmitDataBindingImpl binding = new ElementSubmitDataBindingImpl(null, row);
        binding.setSubmitElement(new SubmitElement());
        binding.executePendingBindings();

        assertTrue(binding.submitButton.isEnabled());
    }

    @Test
    public void aPickedPictureIsCopiedToTheCacheForTheReport() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "screen.jpg");
        byte[] bytes = "a small picture".getBytes("UTF-8");
        Files.write(picture.toPath(), bytes);
        File[] result = new File[1];
        MediaCompressHelper.MediaCompressCallback callback = new MediaCompressHelper.MediaCompressCallback() {
            @Override public void onStart(boolean isVideo) { }
            @Override public void onError(Map<String, ?> extra) { }
            @Override public void onSuccess(File data, Map<String, ?> extra) { result[0] = data; }
        };
        MediaItem item = new MediaItem(7L, "image/jpeg", bytes.length, picture.getPath(), 0L, Uri.EMPTY);

        Continuation<Unit> caller = new Continuation<Unit>() {
            @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            @Override public void resumeWith(Object outcome) { }
        };

        new MediaCompressHelper(RuntimeEnvironment.getApplication()).compressMedia(item, callback, caller);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(result[0]);
        assertArrayEquals(bytes, Files.readAllBytes(result[0].toPath()));
    }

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
