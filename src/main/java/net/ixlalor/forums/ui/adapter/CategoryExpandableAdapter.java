package net.ixlalor.forums.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import net.ixlalor.forums.dto.CategoryForumDTO;

/**
 * The forum's categories (groups) with their forums (children), each forum with a check box that
 * says whether it is in the user's menu. A tap on a forum flips its entry of checkedStates, the list
 * that the screen saves from; checkedStates.get(i).get(j) belongs to children.get(i).get(j).
 */
public class CategoryExpandableAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<CategoryForumDTO> groups;
    private final List<List<CategoryForumDTO>> children;
    private final List<List<Boolean>> checkedStates;

    public CategoryExpandableAdapter(Context context, List<CategoryForumDTO> groups,
                                     List<List<CategoryForumDTO>> children, List<List<Boolean>> checkedStates) {
        this.context = context;
        this.groups = groups;
        this.children = children;
        this.checkedStates = checkedStates;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public CategoryForumDTO getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public CategoryForumDTO getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groups.get(groupPosition).getNavigation_id();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getChild(groupPosition, childPosition).getNavigation_id();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView title = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        title.setPadding(dp(16), dp(12), dp(16), dp(8));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setText(getGroup(groupPosition).getCategory_title());
        return title;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CheckBox forum = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(context);
        forum.setPadding(dp(16), dp(10), dp(16), dp(10));
        forum.setOnCheckedChangeListener(null);
        forum.setText(getChild(groupPosition, childPosition).getForum_title());
        forum.setChecked(Boolean.TRUE.equals(checkedStates.get(groupPosition).get(childPosition)));
        forum.setOnCheckedChangeListener((button, checked) -> checkedStates.get(groupPosition).set(childPosition, checked));
        return forum;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
