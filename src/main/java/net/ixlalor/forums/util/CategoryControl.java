/*
 * Loads the category and forum tree for navigation and keeps it as parallel lists. loadCategories
 * empties the lists and requests the navigation elements with the user's token. On success it
 * walks the flat element list in order, opening a new forum list for each top-level category and
 * filing each forum under the most recent one. The listener gets the same list instances the
 * getters return, plus the stored selected index, which only setSelectedIndex changes.
 */
package net.ixlalor.forums.util;

import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import net.ixlalor.forums.dto.CategoryForumDTO;
import net.ixlalor.forums.dto.NavigationDTO;
import net.ixlalor.forums.module.CategoryModule;

public class CategoryControl {

    /**
     * Categories of any level that are flagged as having sub-elements.
     */
    private List<CategoryForumDTO> categoriesWithChildren;

    private List<CategoryForumDTO> categories;

    /**
     * Entry i holds the forums listed after categories[i].
     */
    private List<List<CategoryForumDTO>> forumsByCategory;

    private int selectedIndex;

    public CategoryControl() {
        categoriesWithChildren = new ArrayList<CategoryForumDTO>();
        categories = new ArrayList<CategoryForumDTO>();
        forumsByCategory = new ArrayList<List<CategoryForumDTO>>();
        selectedIndex = 0;
    }

    private void clearAll() {
        categoriesWithChildren.clear();
        categories.clear();
        forumsByCategory.clear();
    }

    private boolean hasSubElements(CategoryForumDTO element) {
        if (element == null) {
            return false;
        }
        return element.isHas_sub_elements();
    }

    private boolean isTopCategory(CategoryForumDTO element) {
        if (element == null) {
            return false;
        }
        // Top level means a category element whose parent id is 0.
        return "category".equals(element.getNavigation_type()) && element.getNavigation_parent_id() == 0;
    }

    public interface OnCategoryUpdateListener {
        void onCategoriesLoaded(List<CategoryForumDTO> categories, List<List<CategoryForumDTO>> forumsByCategory, int selectIdx);

        void onRequestFinished();
    }

    public List<List<CategoryForumDTO>> getForumsByCategory() {
        return forumsByCategory;
    }

    public List<CategoryForumDTO> getCategories() {
        return categories;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void loadCategories(final OnCategoryUpdateListener listener) {
        // The lists are emptied before the request, so getters return empty lists until it
        // succeeds, and lists already handed out are emptied as well.
        clearAll();
        CategoryModule.getCategories(true, AccountHelperNew.getToken(), new HttpResponseListener() {

            @Override
            public void a() {
                super.a();
                if (listener != null) {
                    listener.onRequestFinished();
                }
            }

            @Override
            public void b(HttpError httpError) {
                super.b(httpError);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                NavigationDTO body = response.convert(NavigationDTO.class);
                // Elements arrive flat, with forums following their category: [cat A, forum x,
                // forum y, cat B, forum z] gives categories [A, B] and forums [[x, y], [z]].
                // Nested categories, whose parent id is not 0, open no list, so their forums join
                // the preceding top category's list.
                List<CategoryForumDTO> elements = body.getElements();
                if (elements != null) {
                    for (CategoryForumDTO element : elements) {
                        if ("category".equals(element.getNavigation_type())) {
                            if (isTopCategory(element)) {
                                categories.add(element);
                                forumsByCategory.add(new ArrayList<CategoryForumDTO>());
                            }
                            if (hasSubElements(element)) {
                                categoriesWithChildren.add(element);
                            }
                        } else if ("forum".equals(element.getNavigation_type())) {
                            forumsByCategory.get(categories.size() - 1).add(element);

                        }
                    }
                    // Not called when the response has no element list.
                    if (listener != null) {
                        listener.onCategoriesLoaded(categories, forumsByCategory, selectedIndex);
                    }

                }
            }

        });
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

}
