/*
 * Feeds a list of HistoryEntry items to a list widget, one row per entry. getView inflates a row
 * only when no recycled view is passed in, keeps the looked-up child views in an ItemViewHolder
 * stored as the row's tag, and then fills the image, title and date from the entry at that
 * position.
 */
package app.view.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.history.HistoryEntry
import com.brivetor.prostairscalculator.R

/**
 * SavedStairsAdapter is a custom adapter used to populate the ListView with HistoryEntry objects.
 */
class SavedStairsAdapter(
    private val context: Context,
    private val stairs: List<HistoryEntry>
) : BaseAdapter() {

    override fun getCount(): Int {
        return stairs.size
    }

    override fun getItem(position: Int): Any {
        return stairs[position]
    }

    /**
     * The id is the position itself: row 3 gets id 3, whatever the entry holds.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ItemViewHolder

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_stairs_type, parent, false)
            holder = ItemViewHolder().apply {
                imageView = view.findViewById(R.id.imgStairsType)
                titleView = view.findViewById(R.id.tvStairsType)
                subtitleView = view.findViewById(R.id.tvStairsDescription)
            }
            view.tag = holder
        } else {
            view = convertView
            // Reused rows were built by the branch above, so their tag already holds the holder
            // and the view lookups are skipped.
            holder = convertView.tag as ItemViewHolder
        }

        // The entry's number is passed straight to setImageResource, so it has to be a drawable
        // resource id.
        val imageId = stairs[position].number
        holder.imageView?.setImageResource(imageId)
        holder.titleView?.text = stairs[position].title
        holder.subtitleView?.text = stairs[position].date

        return view
    }
}
