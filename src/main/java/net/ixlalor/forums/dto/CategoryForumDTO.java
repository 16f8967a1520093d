package net.ixlalor.forums.dto;

import java.io.Serializable;

/**
 * One element of the forum navigation: a category (navigation_type "category") or a forum, with
 * its place in the tree and what the user may do in it.
 */
public class CategoryForumDTO implements Serializable {
    private int category_id;
    private String category_title;
    private int forum_id;
    private String forum_title;
    private int navigation_id;
    private int navigation_parent_id;
    private String navigation_type;
    private boolean has_sub_elements;
    private boolean is_show_language_filter;
    private ForumPermissionDTO permissions;

    public int getCategory_id() {
        return category_id;
    }

    public String getCategory_title() {
        return category_title;
    }

    public int getForum_id() {
        return forum_id;
    }

    public String getForum_title() {
        return forum_title;
    }

    public int getNavigation_id() {
        return navigation_id;
    }

    public int getNavigation_parent_id() {
        return navigation_parent_id;
    }

    public String getNavigation_type() {
        return navigation_type;
    }

    public boolean isHas_sub_elements() {
        return has_sub_elements;
    }

    public ForumPermissionDTO getPermissions() {
        return permissions;
    }

    public boolean is_show_language_filter() {
        return is_show_language_filter;
    }

    public void setForum_id(int forum_id) {
        this.forum_id = forum_id;
    }

    public void setForum_title(String forum_title) {
        this.forum_title = forum_title;
    }

    public void setNavigation_id(int navigation_id) {
        this.navigation_id = navigation_id;
    }

    public void setNavigation_parent_id(int navigation_parent_id) {
        this.navigation_parent_id = navigation_parent_id;
    }

    public void setNavigation_type(String navigation_type) {
        this.navigation_type = navigation_type;
    }

    public void setHas_sub_elements(boolean has_sub_elements) {
        this.has_sub_elements = has_sub_elements;
    }

    public void setIs_show_language_filter(boolean is_show_language_filter) {
        this.is_show_language_filter = is_show_language_filter;
    }
}
