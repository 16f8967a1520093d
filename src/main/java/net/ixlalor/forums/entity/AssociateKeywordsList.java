package net.ixlalor.forums.entity;

import java.util.ArrayList;

/**
 * The keywords suggested for a search, each once.
 */
public class AssociateKeywordsList extends ArrayList<String> {
    public void addNewKeyword(String keyword) {
        if (keyword != null && !contains(keyword)) {
            add(keyword);
        }
    }
}
