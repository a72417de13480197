/*
 * Shows StairsListItem entries as rows, where each item holds resource names rather than resource
 * ids. getView either takes the DetailViewHolder from a recycled row's tag or inflates a new row
 * and stores a holder in it. It then turns the item's image, title and description names into ids
 * with getIdentifier and binds them. The item's position field decides which of two trailing views
 * the row shows.
 */
package app.view.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.brivetor.prostairscalculator.R
import com.brivetor.stairscalculator.activities.listsOfStairs.model.StairsListItem

/**
 * StairsListAdapter is a custom adapter used to populate the ListView with StairsListItem objects.
 */
class StairsListAdapter(
    private val context: Context,
    private val stairs: List<StairsListItem>
) : BaseAdapter() {

    override fun getCount(): Int {
        return stairs.size
    }

    override fun getItem(position: Int): Any {
        return stairs[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: DetailViewHolder

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_stairs_type, parent, false)
            holder = DetailViewHolder().apply {
                iconView = view.findViewById(R.id.imgStairsType)
                labelView = view.findViewById(R.id.tvStairsType)
                valueView = view.findViewById(R.id.tvStairsDescription)
                setPlaceholder(view.findViewById(R.id.tvSeeAll))
                containerLayout = view.findViewById(R.id.llSeeAll)
                badgeView = view.findViewById(R.id.imageArrow)
            }
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as DetailViewHolder
        }

        val entry = stairs[position]
        // getIdentifier looks up the name by resource type within this app's package. For example,
        // an image name resolves to the id of the drawable with that name. A name with no match
        // gives 0, and that 0 is what the setters below receive.
        val imageId = context.resources.getIdentifier(entry.image, "drawable", context.packageName)
        val titleId = context.resources.getIdentifier(entry.title, "string", context.packageName)
        val descriptionId = context.resources.getIdentifier(entry.description, "string", context.packageName)
        val seeAllLabel = context.getString(R.string.see_all)

        holder.iconView?.setImageResource(imageId)
        holder.labelView?.setText(titleId)
        holder.valueView?.setText(descriptionId)

        // A position of 1 or more shows the see-all container and hides the arrow, while 0 or less
        // does the opposite. Both branches set both views because a recycled row keeps whatever
        // visibility its previous item left on it.
        if (stairs[position].position > 0) {
            holder.containerLayout?.visibility = View.VISIBLE
            holder.badgeView?.visibility = View.GONE
        } else {
            holder.containerLayout?.visibility = View.GONE
            holder.badgeView?.visibility = View.VISIBLE
        }

        return view
    }
}
