/*
 * Lists country dialing entries: a inflates item_country_list into a CountryItemHolder, and b
 * writes one label per entry from its number and name.
 */
package net.ixlalor.forums.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import io.galvafen.library.ui.adapter.ListAdapter;
import io.galvafen.library.ui.adapter.ViewHolder;

import net.ixlalor.forums.R;
import net.ixlalor.forums.entity.CountryEntity;

public class CountryAdapter extends ListAdapter<CountryEntity> {

    public CountryAdapter(Context context) {
        super(context);
    }


    @Override
    public ViewHolder a(Context context, int position, CountryEntity object) {
        View view = LayoutInflater.from(i()).inflate(R.layout.item_country_list, null);
        return new CountryItemHolder(view);
    }

    @Override
    public void b(ViewHolder holder, int position, CountryEntity entity) {
        CountryItemHolder realHolder = (CountryItemHolder) holder;
        // The label is a plus sign, the number, then the name in parentheses; number 44 with name
        // X shows +44(X).
        realHolder.countryName.setText("+"+entity.getNumber()+"("+entity.getName()+")");
    }

    public class CountryItemHolder extends ViewHolder {

        public TextView countryName;

        public CountryItemHolder(View itemView) {
            super(itemView);
            // The view is looked up once here, and each bind reuses the reference.
            countryName = (TextView) findViewById(R.id.country_name);
        }
    }
}
