/*
 * Backs an expandable list of checkable menu groups and their children. Check state lives in the
 * model items' selected flags rather than in the views. Each checkbox listener writes back into
 * those flags and then calls notifyDataSetChanged so every visible row rebinds. Ticking a group
 * sets all its children to the same state. Ticking a child marks the group only when every child
 * is ticked, and unticking a child clears the group. selectedMenuItems reads the final choice from
 * the flags.
 */
package app.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import ru.torlenia.R
import ru.torlenia.models.bookmarks.GroupedMainMenuItem
import ru.torlenia.models.bookmarks.MainMenuItem
import ru.torlenia.models.bookmarks.SelectableMainMenuItem

class GroupedMenuAdapter(
    private val groupItems: List<GroupedMainMenuItem>, private val context: Context
) : BaseExpandableListAdapter() {
    override fun getGroup(groupPosition: Int): Any {
        return groupItems[groupPosition]
    }

    /**
     * Ids are plain positions; hasStableIds returns false to match.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup
    ): View {
        val vh: GroupViewHolder
        var itemView = convertView
        if (itemView == null) {
            val infalInflater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            itemView = infalInflater.inflate(R.layout.list_item_expandable_group, null)
            vh = GroupViewHolder(itemView)
            itemView.tag = vh
        } else {
            vh = itemView.tag as GroupViewHolder
        }
        val group = getGroup(groupPosition) as GroupedMainMenuItem
        // A group without children has nothing to expand, so its icon is hidden; INVISIBLE keeps
        // the icon's space so titles stay aligned with groups that have one.
        if (group.childMenuItems.isNotEmpty()) {
            vh.expandIcon.setImageResource(
                if (isExpanded) R.drawable.ic_expand_less_gr else R.drawable.ic_expand_more_gr
            )
            vh.expandIcon.visibility = View.VISIBLE
        } else {
            vh.expandIcon.visibility = View.INVISIBLE
        }
        vh.checkBox.text = group.mainMenuItem.title
        vh.checkBox.isFocusable = false
        // The old listener is detached before isChecked is set; otherwise restoring a recycled
        // view would fire the previous row's listener, overwrite that row's model flags and
        // trigger another notifyDataSetChanged.
        vh.checkBox.setOnCheckedChangeListener(null)
        vh.checkBox.isChecked = group.selected
        // The lambda captures this row's group, so a recycled view always reports to the group it
        // is currently bound to.
        vh.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onGroupCheckedChanged(
                group, buttonView, isChecked
            )
        }
        return itemView!!
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val vh: ChildViewHolder
        var itemView = convertView
        if (itemView == null) {
            val infalInflater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            itemView = infalInflater.inflate(R.layout.list_item_expandable_child, null)
            vh = ChildViewHolder(itemView)
            itemView.tag = vh
        } else {
            vh = itemView.tag as ChildViewHolder
        }
        val group = getGroup(groupPosition) as GroupedMainMenuItem
        val item = group.childMenuItems[childPosition]
        vh.checkBox.isFocusable = false
        // Detached for the same reason as in getGroupView, before the stored flag is copied into
        // the recycled checkbox.
        vh.checkBox.setOnCheckedChangeListener(null)
        vh.checkBox.isChecked = item.selected
        vh.checkBox.text = item.mainMenuItem.title
        vh.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onChildCheckedChanged(
                item, group, buttonView, isChecked
            )
        }
        return itemView!!
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return groupItems[groupPosition].childMenuItems.size
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return groupItems[groupPosition].childMenuItems[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    /**
     * For a group with children, only its selected children are collected and the group's own flag
     * is ignored; a childless group is collected if selected. Example: group A with a1 selected
     * and a2 not, plus childless group B selected, gives [a1, B].
     */
    val selectedMenuItems: List<MainMenuItem>
        get() {
            val itemList: MutableList<MainMenuItem> = ArrayList()
            for (group in groupItems) {
                if (group.childMenuItems.isNotEmpty()) {
                    for (childItem in group.childMenuItems) {
                        if (childItem.selected) {
                            itemList.add(childItem.mainMenuItem)
                        }
                    }
                } else {
                    if (group.selected) {
                        itemList.add(group.mainMenuItem)
                    }
                }
            }
            return itemList
        }

    class GroupViewHolder(view: View) {

        val checkBox: CheckBox = view.findViewById(R.id.checkedGroup)
        val expandIcon: ImageView = view.findViewById(R.id.expandableIcon)
    }

    class ChildViewHolder(view: View) {

        val checkBox: CheckBox = view.findViewById(R.id.checkedChild)
    }

    private fun onChildCheckedChanged(
        selectableMenuItem: SelectableMainMenuItem, group: GroupedMainMenuItem,
        buttonView: CompoundButton?, isChecked: Boolean
    ) {
        selectableMenuItem.selected = isChecked
        if (isChecked) {
            // Example: with three children where two are already ticked, ticking the third makes
            // all three true and ticks the group; if one is still unticked, the group stays
            // unticked.
            val isAllChecked = group.childMenuItems.map { child -> child.selected }.all { isChild -> isChild }
            group.selected = isAllChecked
        } else {
            // One unticked child is enough to untick the group, so no scan is needed.
            group.selected = false
        }
        // Rebinding updates the group row, whose checkbox depends on the flag changed here.
        notifyDataSetChanged()
    }

    private fun onGroupCheckedChanged(
        group: GroupedMainMenuItem, buttonView: CompoundButton?, isChecked: Boolean
    ) {
        group.selected = isChecked
        // The group's new state is pushed down to every child so their rows match after the
        // rebind.
        group.childMenuItems.forEach{ child -> child.selected = isChecked }
        notifyDataSetChanged()
    }
}
