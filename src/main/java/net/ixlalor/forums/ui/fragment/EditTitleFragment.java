/*
 * Shows one title field filled from the thread_title argument given to newInstance, with a
 * MaxLengthWatcher holding it to 100 characters. readArguments does nothing; initContent reads the
 * argument directly and needs titleItem from initViews.
 */
package net.ixlalor.forums.ui.fragment;

import android.os.Bundle;
import android.view.View;

import net.ixlalor.forums.R;
import net.ixlalor.forums.ui.adapter.MaxLengthWatcher;
import net.ixlalor.forums.ui.fragment.base.BaseFragment;
import net.ixlalor.forums.widget.content.TextItem;

public class EditTitleFragment extends BaseFragment {
    private TextItem titleItem;


    public static EditTitleFragment newInstance(String title) {
        EditTitleFragment editTitleFragment = new EditTitleFragment();
        Bundle args = new Bundle();
        args.putString("thread_title", title);
        editTitleFragment.setArguments(args);

        return editTitleFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_edit_title;
    }


    @Override
    public void readArguments() {

    }

    @Override
    public void initContent() {
        titleItem.setText(getArguments().getString("thread_title"));
    }

    @Override
    public void initViews() {
        View rootView = getView();
        titleItem = (TextItem) rootView.findViewById(R.id.ti_thread_title);
        // Uses the same 100-character limit as the title editor in EditThreadContentFragment.
        titleItem.addTextChangedListener(new MaxLengthWatcher(100, titleItem));
    }
}
