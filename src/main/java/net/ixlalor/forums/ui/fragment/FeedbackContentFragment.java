/*
 * Shows one feedback entry decoded from JSON: its description, the file name of its first log, and
 * a row of tappable screenshots. readArguments saves the root view and decodes the
 * key_feedback_content argument with Gson. initViews finds the three views through that saved
 * root, and initContent fills them. Tapping a screenshot opens ImageDetailActivity with the tapped
 * URL and the full list of screenshot URLs.
 */
package net.ixlalor.forums.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.galvafen.library.util.AndroidUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.ixlalor.forums.R;
import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.dto.FeedbackScreenshotDTO;
import net.ixlalor.forums.dto.FeedbackThreadItemDTO;
import net.ixlalor.forums.ui.activity.ImageDetailActivity;
import net.ixlalor.forums.ui.fragment.base.BaseFragment;

public class FeedbackContentFragment extends BaseFragment {
    private View rootView;

    private FeedbackThreadItemDTO feedbackItem;
    private TextView descriptionTextView;
    private TextView logUrlTextView;
    private ViewGroup screenshotContainer;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_feedback_content;
    }

    @Override
    public void readArguments() {
        // initViews looks up views through this saved root, so it finds nothing unless this ran
        // after the view was created.
        this.rootView = this.getView();
        Bundle bundle = this.getArguments();
        if (null != bundle) {
            String feedbackContent = bundle.getString("key_feedback_content");
            Gson gson = new Gson();
            // Gson returns null for a null or empty JSON string, and a null feedbackItem makes
            // initContent do nothing.
            this.feedbackItem = gson.fromJson(feedbackContent, FeedbackThreadItemDTO.class);
        }
    }

    @Override
    public void initContent() {
        if (this.feedbackItem != null) {
            descriptionTextView.setText(this.feedbackItem.getInfo());

            List<String> logs = this.feedbackItem.getLogs();
            if (logs != null && !logs.isEmpty()) {
                String path = logs.get(0);
                // Keeps the part after the last separator; e.g. /logs/app/crash.txt gives
                // crash.txt, and a path without a separator is kept whole because lastIndexOf
                // returns -1.
                path = path.substring(path.lastIndexOf(File.separator) + 1);
                logUrlTextView.setText(getString(R.string.feedback_detail_log_name, path));
            }
            List<FeedbackScreenshotDTO> mScreenshots = this.feedbackItem.getImgs();
            if (mScreenshots != null) {
                // Filled completely before any listener is set, so each thumbnail opens with the
                // whole list; null entries and empty links are left out of both the list and the
                // row.
                ArrayList<String> imageUrlList = new ArrayList<>();

                // Visibility follows the raw list size, so a list holding only null or blank
                // entries still shows an empty container.
                if (mScreenshots.isEmpty()) {
                    screenshotContainer.setVisibility(View.GONE);
                } else {
                    screenshotContainer.setVisibility(View.VISIBLE);
                }

                for (FeedbackScreenshotDTO feedbackScreenshotDTO : mScreenshots) {
                    if (null != feedbackScreenshotDTO) {
                        if (!TextUtils.isEmpty(feedbackScreenshotDTO.getLink())) {
                            imageUrlList.add(feedbackScreenshotDTO.getLink());
                        }
                    }
                }

                for (FeedbackScreenshotDTO feedbackScreenshotDTO : mScreenshots) {
                    if (null != feedbackScreenshotDTO) {
                        if (!TextUtils.isEmpty(feedbackScreenshotDTO.getLink())) {
                            ImageView imageView = new ImageView(getActivity());
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            // The tag carries the URL that onScreenshotClick reads back.
                            imageView.setTag(feedbackScreenshotDTO.getLink());
                            // Each thumbnail is 100dp square with a 20dp right margin.
                            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(AndroidUtils.dpToPx(getActivity(), 100), AndroidUtils.dpToPx(getActivity(), 100));
                            params.rightMargin = AndroidUtils.dpToPx(getActivity(), 20);
                            screenshotContainer.addView(imageView, params);

                            Glide.with(imageView)
                                    .load(feedbackScreenshotDTO.getLink())
                                    .apply(Constants.OPTION_FEEDBACK_SCREENSHOT)
                                    .into(imageView);

                            imageView.setOnClickListener(view -> onScreenshotClick(imageView, imageUrlList, view));
                        }
                    }
                }
            } else {
                screenshotContainer.setVisibility(View.GONE);
            }
        }
    }

    private void onScreenshotClick(final ImageView imageView, final ArrayList<String> imageUrlList, View view) {
        // Opens the tapped URL as the current image among all the collected URLs.
        if (imageView.getTag() != null && imageView.getTag() instanceof String) {
            String url = (String) imageView.getTag();

            Intent intent = new Intent(getActivity(), ImageDetailActivity.class);
            intent.putExtra("key_current_image_url", url);
            intent.putStringArrayListExtra("key_all_image_url", imageUrlList);
            startActivity(intent);
        }
    }

    @Override
    public void initViews() {

        if (null != this.rootView) {
            this.descriptionTextView = (TextView) this.rootView.findViewById(R.id.tv_feedback_description);
            this.logUrlTextView = (TextView) this.rootView.findViewById(R.id.tv_feedback_log_url);
            this.screenshotContainer = (ViewGroup) this.rootView.findViewById(R.id.container_feedback_screenshot);
        }
    }
}
