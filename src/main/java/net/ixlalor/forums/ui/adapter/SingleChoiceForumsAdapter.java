/*
 * Backs an expandable list for picking one forum. Groups come from categoryControl.getCategories()
 * and children from getForumsByCategory(); both are read again at each call and indexed in
 * parallel by group position. A child row is drawn as selected, normal or disabled, based on the
 * forum's create-thread permission and categoryControl's selected value. Tapping a child only
 * reports the forum to the registered OnSelectorListener, and the adapter never changes the
 * selection itself, so a new selection shows only after categoryControl reports it and the list is
 * redrawn.
 */
package net.ixlalor.forums.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.CategoryForumDTO;
import net.ixlalor.forums.util.CategoryControl;

public class SingleChoiceForumsAdapter extends BaseExpandableListAdapter {
    private Context context;

    /**
     * Source of the group and child lists and of the current selection; queried on every call
     * instead of being cached here.
     */
    private CategoryControl categoryControl;

    /**
     * Optional; while null, child taps do nothing.
     */
    private OnSelectorListener listener;

    public SingleChoiceForumsAdapter(Context context, CategoryControl categoryControl) {
        this.context = context;
        this.categoryControl = categoryControl;
    }

    /**
     * Looks the forum up by position when the tap happens. The listener receives the forum even
     * for rows drawn as disabled.
     */
    private void onChildClicked(int groupPosition, int childPosition, View v) {
        List<List<CategoryForumDTO>> children = categoryControl.getForumsByCategory();
        CategoryForumDTO child = children.get(groupPosition).get(childPosition);
        if (listener != null) {
            listener.onForumSelected(child);
        }
    }

    public void setOnSelectorListener(OnSelectorListener listener) {
        this.listener = listener;
    }

    /**
     * Ids are positions within their group, so child ids repeat across groups.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<List<CategoryForumDTO>> children = categoryControl.getForumsByCategory();
        // An empty group yields null instead of an index lookup; getChildView turns a null child
        // into an empty title.
        if (children.get(groupPosition).isEmpty()) {
            return null;
        }
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<List<CategoryForumDTO>> children = categoryControl.getForumsByCategory();
        return children.get(groupPosition).size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        List<CategoryForumDTO> categories = categoryControl.getCategories();
        return categories.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        List<CategoryForumDTO> categoryForumDTOs = categoryControl.getCategories();
        return categoryForumDTOs.size();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Reuses the holder stored in convertView's tag when a view is passed in, otherwise inflates a
     * view and tags a new holder. The title is the category title for "category" entries and the
     * forum title for "forum" entries.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_category_1, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        CategoryForumDTO group = (CategoryForumDTO) getGroup(groupPosition);
        if ("category".equals(group.getNavigation_type())) {
            groupViewHolder.titleView.setText(group.getCategory_title());
        } else if ("forum".equals(group.getNavigation_type())) {
            groupViewHolder.titleView.setText(group.getForum_title());
        }

        return convertView;
    }

    /**
     * Every child reports itself selectable, including disabled ones; the disabled state only
     * changes the look.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        // Read before view setup because the permission and selection checks below look the item
        // up directly in this list.
        List<List<CategoryForumDTO>> children = categoryControl.getForumsByCategory();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child_forum_1, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.container = convertView.findViewById(R.id.container);
            childViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            childViewHolder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_selected);
            childViewHolder.dividerTop = convertView.findViewById(R.id.divider_top);
            childViewHolder.dividerBottom = convertView.findViewById(R.id.divider_bottom);

            convertView.setTag(childViewHolder);

        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // strTitle stays "" when the child is null or has another navigation type.
        CategoryForumDTO child = (CategoryForumDTO) getChild(groupPosition, childPosition);
        String strTitle = "";
        if (child != null) {
            if ("category".equals(child.getNavigation_type())) {
                strTitle = child.getCategory_title();
            } else if ("forum".equals(child.getNavigation_type())) {
                strTitle = child.getForum_title();
            }
        }

        // Forums that allow thread creation can appear selected, which happens when their forum id
        // equals getSelectedIndex(); the other forums get the disabled text colour.
        CategoryForumDTO item = children.get(groupPosition).get(childPosition);
        if (item.getPermissions().isCreate_thread()) {
            // Selected look: highlight background, tick icon, both dividers and a fixed text
            // colour.
            if (item.getForum_id() == categoryControl.getSelectedIndex()) {
                childViewHolder.container.setBackgroundResource(R.color.choose_category_item_background_color);
                childViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                childViewHolder.dividerTop.setVisibility(View.VISIBLE);
                childViewHolder.dividerBottom.setVisibility(View.VISIBLE);
                childViewHolder.titleView.setText(strTitle);
                childViewHolder.titleView.setTextColor(Color.parseColor("#ce2126"));
            } else {
                // Resets every view that the selected look changes, since this view may have shown
                // the selected row before.
                childViewHolder.container.setBackgroundResource(R.color.main_background);
                childViewHolder.selectedIcon.setVisibility(View.GONE);
                childViewHolder.dividerTop.setVisibility(View.GONE);
                childViewHolder.dividerBottom.setVisibility(View.GONE);
                childViewHolder.titleView.setText(strTitle);
                childViewHolder.titleView.setTextColor(context.getColor(R.color.text1));
            }
        } else {
            // The disabled branch resets the background, so a recycled selected row drops its
            // highlight colour.
            childViewHolder.container.setBackgroundResource(R.color.main_background);
            childViewHolder.selectedIcon.setVisibility(View.GONE);
            childViewHolder.dividerTop.setVisibility(View.GONE);
            childViewHolder.dividerBottom.setVisibility(View.GONE);
            childViewHolder.titleView.setText(strTitle);
            childViewHolder.titleView.setTextColor(context.getColor(R.color.text_color_disable_default));
        }

        // The listener captures this bind's positions, so a reused view reports the row it
        // currently shows.
        childViewHolder.container.setOnClickListener(v -> {
            onChildClicked(groupPosition, childPosition, v);
        });

        return convertView;
    }

    /**
     * Views of one child row, kept in the row's tag between binds.
     */
    private class ChildViewHolder {
        private TextView titleView;

        private ImageView selectedIcon;

        private View dividerTop;

        private View dividerBottom;

        public View container;
    }

    private class GroupViewHolder {
        private TextView titleView;
    }

    /**
     * Receives the forum behind a tapped child row.
     */
    public interface OnSelectorListener {
        void onForumSelected(CategoryForumDTO forum);
    }
}
