package com.dalreren.perftest;

import java.util.List;

/**
 * The calling codes of the countries the user picked before, stored as JSON under
 * "key_favor_select_country_callingcode".
 */
public class FavoriteCountries {
    public List<String> codes;
}
