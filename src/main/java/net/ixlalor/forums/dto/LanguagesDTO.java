/*
 * Holds language options as a map, along with the list of active languages.
 */
package net.ixlalor.forums.dto;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

public class LanguagesDTO {

	private Map<String, String> language_options;
	private List<String> active_languages;

	/**
	 * Lazily replaces a null list with a new empty Guava-built ArrayList and stores it, so this
	 * getter never returns null and later calls return the same list until the setter replaces it.
	 */
	public List<String> getActive_languages() {
		if (null == active_languages) {
			active_languages = Lists.newArrayList();
		}
		return active_languages;
	}

	public Map<String, String> getLanguage_options() {
		return language_options;
	}

	public void setActive_languages(List<String> active_languages) {
		this.active_languages = active_languages;
	}

	public void setLanguage_options(Map<String, String> language_options) {
		this.language_options = language_options;
	}
}
