/*
 * Describes forum navigation: a default category node, a list of category forums with their count,
 * a new-member flag and supported forum ids. hasPermission scans the forum list to tell whether a
 * thread may be created in a given forum.
 */
package net.ixlalor.forums.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NavigationDTO {
    private CategoryNode defaultNode;
    private List<CategoryForumDTO> elements;
    /**
     * Read from the elements_count key and not derived from elements.size().
     */
    @SerializedName("elements_count")
    private int elementsCount;
    private boolean newMember;
    /**
     * The ids are strings here, while hasPermission compares int forum ids.
     */
    private List<String> supportForumIds;

    public CategoryNode getDefaultNode() {
        return defaultNode;
    }

    public List<CategoryForumDTO> getElements() {
        return elements;
    }

    public int getElementsCount() {
        return elementsCount;
    }

    public List<String> getSupportForumIds() {
        return supportForumIds;
    }

    /**
     * Does a linear scan and returns the create_thread permission of the first forum whose id
     * matches; if elements is null or no id matches, it returns false. Example: with forums 3 and
     * 7, asking for 7 returns forum 7's flag, and asking for 9 returns false.
     */
    public boolean hasPermission(int mForumId) {
        if (elements != null) {
            for (CategoryForumDTO forumDTO: elements) {
                if (forumDTO.getForum_id() == mForumId) {
                    return forumDTO.getPermissions().isCreate_thread();
                }
            }
        }
        return false;
    }

    public boolean isNewMember() {
        return newMember;
    }

    public void setDefaultNode(CategoryNode defaultNode) {
        this.defaultNode = defaultNode;
    }

    public void setElements(List<CategoryForumDTO> elements) {
        this.elements = elements;
    }

    public void setElementsCount(int elementsCount) {
        this.elementsCount = elementsCount;
    }

    public void setNewMember(boolean newMember) {
        this.newMember = newMember;
    }

    public void setSupportForumIds(List<String> supportForumIds) {
        this.supportForumIds = supportForumIds;
    }

    /**
     * A nested type whose public fields bind the forum_id and forum_title keys, so the default
     * node is read as a category id and name.
     */
    public static class CategoryNode {
        @SerializedName("forum_id")
        public int mCategoryId;

        @SerializedName("forum_title")
        public String mCategoryName;
    }
}
