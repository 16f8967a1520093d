package com.dalreren.perftest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.platform.usercenter.country.bean.CountryHeader;
import com.platform.usercenter.countrycode.R;
import com.platform.usercenter.sdk.verifysystembasic.data.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * The country picker's list: group headers and country rows (name, and the calling code unless
 * only area names show). A tapped country becomes a favourite, listed on top next time, and goes
 * to the callback.
 */
public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.Holder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_COUNTRY = 1;
    private static final String KEY_FAVOR = "key_favor_select_country_callingcode";

    private final boolean isExp;
    private final boolean onlyShowAreaName;
    private final List<CountryHeader> countryList;
    private final Context context;
    private final boolean hasQueryText;
    private final Callback2<Country> callback;

    public CountryListAdapter(boolean isExp, boolean onlyShowAreaName, List<CountryHeader> countryList, Context context,
                              boolean hasQueryText, Callback2<Country> callback) {
        this.isExp = isExp;
        this.onlyShowAreaName = onlyShowAreaName;
        this.countryList = countryList;
        this.context = context;
        this.hasQueryText = hasQueryText;
        this.callback = callback;
    }

    public List<CountryHeader> getCountryList() {
        return countryList;
    }

    @Override
    public int getItemViewType(int position) {
        return countryList.get(position).selected ? TYPE_HEADER : TYPE_COUNTRY;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.item_pinned_header : R.layout.item_select_country_code;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CountryHeader item = countryList.get(position);
        if (item.selected) {
            holder.name.setText(item.headerTitle);
            return;
        }
        holder.name.setText(item.name);
        // Search results show the calling code too, so that a typed code can be told apart.
        boolean showCode = !onlyShowAreaName && (isExp || hasQueryText);
        holder.code.setVisibility(showCode ? View.VISIBLE : View.GONE);
        holder.code.setText(item.mobilePrefix);
        holder.itemView.setOnClickListener(v -> {
            addFavorite(item.mobilePrefix);
            callback.callback(new Country(item));
        });
    }

    @Override
    public int getItemCount() {
        return countryList.size();
    }

    private void addFavorite(String callingCode) {
        FavoriteCountries favorites = GsonParser.fromJson(PreferenceStore.getString2(context, KEY_FAVOR), FavoriteCountries.class);
        if (favorites == null) {
            favorites = new FavoriteCountries();
        }
        if (favorites.codes == null) {
            favorites.codes = new ArrayList<>();
        }
        if (!favorites.codes.contains(callingCode)) {
            favorites.codes.add(callingCode);
            PreferenceStore.getDefaultPrefs(context).edit().putString(KEY_FAVOR, GsonParser.toJson(favorites)).apply();
        }
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView code;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.country_name);
            code = itemView.findViewById(R.id.country_code);
        }
    }
}
