/*
 * Lists the user's saved signatures as a single-choice radio list, matching the selected one by
 * its tail_info text. Tapping a row records that text in the adapter, stores the text and the id
 * in shared preferences, and posts a SignatureChangeEvent on the bus. It then rebinds every row so
 * that only matching rows stay checked.
 */
package net.ixlalor.forums.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import io.galvafen.library.core.event.BusProvider;
import io.galvafen.library.ui.adapter.ListAdapter;
import io.galvafen.library.ui.adapter.ViewHolder;

import java.util.List;

import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.UserSignatureItemDTO;
import net.ixlalor.forums.event.SignatureChangeEvent;
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper;

public class SignatureAdapter extends ListAdapter<UserSignatureItemDTO> {
    /**
     * Text of the chosen signature; every row whose tail_info equals it shows as checked, so
     * identical texts would all appear checked.
     */
    private String selectedSignature;

    public SignatureAdapter(Context context, String selectedSignature) {
        super(context);
        this.selectedSignature = selectedSignature;
    }

    /**
     * The tapped radio is checked at once; notifyDataSetChanged then rebinds all rows, which
     * unchecks the row selected before.
     */
    private void onSignatureSelected(UserSignatureItemDTO item, SignatureItemListHolder holder, View view) {
        selectedSignature = item.tail_info;
        holder.radioButton.setChecked(true);

        SharedPreferenceHelper.putString("key_signature", item.tail_info);
        SharedPreferenceHelper.putNumber("key_signature_id", item.id);
        BusProvider.getInstance().post(new SignatureChangeEvent());

        notifyDataSetChanged();
    }

    /**
     * Only updates the field; rows show the change at their next bind, since no refresh is
     * triggered here.
     */
    public void setSelectedSignature(String signature) {
        this.selectedSignature = signature;
    }

    @Override
    public void setData(List<UserSignatureItemDTO> newData) {
        super.setData(newData);
    }

    @Override
    public ViewHolder createViewHolder(Context context, int position, UserSignatureItemDTO userSignatureItem) {
        return new SignatureItemListHolder(LayoutInflater.from(getContext()).inflate(R.layout.signature_list_item, null, false));
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, int position, UserSignatureItemDTO userSignatureItem) {
        SignatureItemListHolder holder = (SignatureItemListHolder) viewHolder;
        holder.textView.setText(userSignatureItem.tail_info);
        // Both states are set explicitly because a reused row's radio keeps its previous check
        // state.
        if (userSignatureItem.tail_info.equals(selectedSignature)) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        holder.itemLayout.setOnClickListener(v -> {
            onSignatureSelected(userSignatureItem, holder, v);
        });
    }

    private class SignatureItemListHolder extends ViewHolder {
        private View itemLayout;

        private TextView textView;

        private RadioButton radioButton;

        private SignatureItemListHolder(View view) {
            super(view);
            this.itemLayout = findViewById(R.id.signature_item_layout);
            this.textView = (TextView) findViewById(R.id.signature_item_text);
            this.radioButton = (RadioButton) findViewById(R.id.signature_item_button);
        }
    }
}
