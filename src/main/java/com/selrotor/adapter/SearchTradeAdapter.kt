/*
 * RecyclerView adapter for search results. Each row binds one TradeData to the item layout through
 * data binding, and tapping a row starts TradeDetailActivity with that trade under the "data"
 * extra. updateData replaces the whole list with a copy and redraws every row.
 */
package com.selrotor.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selrotor.activity.SearchActivity
import com.selrotor.activity.TradeDetailActivity
import com.selrotor.databinding.ItemSerachViewBinding
import com.selrotor.model.trade.TradeData

class SearchTradeAdapter(private val activity: SearchActivity) :
    RecyclerView.Adapter<SearchTradeAdapter.PostViewHolder>() {

    private var postList: List<TradeData> = listOf()

    inner class PostViewHolder(val binding: ItemSerachViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val view = ItemSerachViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PostViewHolder(view)
    }

    override fun getItemCount(): Int = postList.size

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        val data = postList[position]
        holder.binding.trade = data
        // Applies the trade immediately rather than on the next frame, so a recycled row does not
        // briefly show the previous trade.
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener {
            // data is captured per bind, so a recycled row opens the trade it currently shows.
            // putExtra needs TradeData to be Parcelable or Serializable.
            activity.startActivity(Intent(activity, TradeDetailActivity::class.java).putExtra("data", data))
        }
    }

    fun updateData(newList: List<TradeData>) {
        // Copying means later changes to the caller's list do not reach the adapter until
        // updateData is called again.
        postList = newList.toList()
        notifyDataSetChanged()
    }
}
