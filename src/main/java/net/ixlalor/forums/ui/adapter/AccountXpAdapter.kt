/*
 * Lists experience-point history entries as rows of action text, formatted time and signed amount.
 * setData replaces the whole list and redraws it, and onBindViewHolder reads rows by position from
 * that private copy.
 */
package net.ixlalor.forums.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.ixlalor.forums.R
import net.ixlalor.forums.dto.AccountXpDTO
import net.ixlalor.forums.util.TimeUtil

class AccountXpAdapter : RecyclerView.Adapter<AccountXpAdapter.AccountXpViewHoldr>() {

    private val items: MutableList<AccountXpDTO> = mutableListOf()
    override fun onBindViewHolder(holder: AccountXpViewHoldr, position: Int) {
        val dto = items[position]
        holder.commentView.text = dto.userAction
        // createTime is multiplied by 1000 before formatting, so 1700000000 is passed on as
        // 1700000000000.
        holder.timeView.text = TimeUtil.formatTime(dto.createTime * 1000)
        // Only positive amounts get a "+" prefix: 5 shows "+5", 0 shows "0", and -3 shows "-3"
        // from its own sign.
        holder.amountView.text =
            if (dto.userAmount > 0) "+${dto.userAmount}" else dto.userAmount.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountXpViewHoldr {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_account_xp, parent, false)
        return AccountXpViewHoldr(view)
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not show until setData is called again.
     */
    fun setData(data: List<AccountXpDTO>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Looks up the three row TextViews once when the holder is created, so binding does no view
     * searches.
     */
    class AccountXpViewHoldr(private val root: View) :
        RecyclerView.ViewHolder(root) {

        val commentView = root.findViewById<TextView>(R.id.comment_tv)
        val timeView = root.findViewById<TextView>(R.id.time_tv)
        val amountView = root.findViewById<TextView>(R.id.amount_tv)
    }
}
