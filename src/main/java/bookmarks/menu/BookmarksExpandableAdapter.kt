package bookmarks.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.ImageView
import ru.torlenia.R
import ru.torlenia.models.bookmarks.GroupedMainMenuItem
import ru.torlenia.models.bookmarks.MainMenuItem
import ru.torlenia.models.bookmarks.SelectableMainMenuItem

class BookmarksExpandableAdapter(
    private val groupItems: List<GroupedMainMenuItem>,
    private val context: Context
) :
    BaseExpandableListAdapter() {

    // Получание выбранных пунктов меню
    val selectedItems: List<MainMenuItem>
        get() {
            // A group without children contributes its own item when selected. A group with
            // children contributes only its selected children, never itself.
            val items = ArrayList<MainMenuItem>()
            for (groupItem in groupItems) {
                if (groupItem.childMenuItems.isEmpty()) {
                    if (groupItem.selected) items.add(groupItem.mainMenuItem)
                } else {
                    for (childItem in groupItem.childMenuItems) {
                        if (childItem.selected) items.add(childItem.mainMenuItem)
                    }
                }
            }
            return items
        }

    // Получание дочернего объекта по индексу группы и дочернего элемента
    override fun getChild(groupPosition: Int, childPosition: Int): Any =
        groupItems[groupPosition].childMenuItems[childPosition]

    // Получение идентификатора дочернего объекта по индексу группы и дочернего элемента
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    // Получение View для дочернего элемента по индексу группы, дочернего элемента, флага последнего дочернего элемента и View объекта (при его наличии)
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var view = convertView
        val childHolder: ChildViewHolder
        if (view == null) {
            val systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            val inflater = systemService as LayoutInflater
            view = inflater.inflate(R.layout.list_item_expandable_child, null)
            childHolder = ChildViewHolder(view)
            view.tag = childHolder
        } else {
            // A recycled view carries the holder stored in its tag when it was first inflated.
            childHolder = view.tag as ChildViewHolder
        }

        val groupedMainMenuItem = getGroup(groupPosition) as GroupedMainMenuItem
        val selectableItem: SelectableMainMenuItem = groupedMainMenuItem.childMenuItems[childPosition]
        // A focusable checkbox inside an ExpandableListView row takes focus from the row and
        // blocks its clicks.
        childHolder.checkBox.isFocusable = false
        // The old listener is removed before restoring the checked state. Otherwise a recycled
        // view would fire it and write this row's state into the item it showed before.
        childHolder.checkBox.setOnCheckedChangeListener(null)
        childHolder.checkBox.isChecked = selectableItem.selected
        childHolder.checkBox.setText(selectableItem.mainMenuItem.title)

        childHolder.checkBox.setOnCheckedChangeListener { checkbox, isChecked ->
            selectableItem.selected = isChecked
            // Checking a child marks the group selected only when every child is selected.
            // Unchecking any child always clears the group.
            if (isChecked) {
                groupedMainMenuItem.selected =
                        groupedMainMenuItem.childMenuItems.all { it.selected }
            } else groupedMainMenuItem.selected = false
            // This redraws the group row so its checkbox reflects the recomputed group state.
            notifyDataSetChanged()
        }
        return view!!
    }

    // Получение количества дочерних элементов по индексу группы
    override fun getChildrenCount(groupPosition: Int): Int {
        return groupItems[groupPosition].childMenuItems.size
    }

    // Получение объекта группы по индексу группы
    override fun getGroup(groupPosition: Int): Any {
        return groupItems[groupPosition]
    }

    // getGroupCount() – получение количества групп
    override fun getGroupCount(): Int {
        return groupItems.size
    }

    // getGroupId() – получение идентификатора группы по индексу этой группы
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    // Получение View для группы по индексу группы, флагу её развёрнутости и View объекта (при его наличии)
    override fun getGroupView(
        groupPosition: Int,
        isRolledOut: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var view = convertView
        val groupHolder: GroupViewHolder
        if (view == null) {
            val systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            val inflater = systemService as LayoutInflater
            view = inflater.inflate(R.layout.list_item_expandable_group, null)
            groupHolder = GroupViewHolder(view)
            view.tag = groupHolder
        } else {
            groupHolder = view.tag as GroupViewHolder
        }

        val groupedMainMenuItem = getGroup(groupPosition) as GroupedMainMenuItem
        if (groupedMainMenuItem.childMenuItems.isNotEmpty()) {
            val drawable = if (isRolledOut) R.drawable.ic_expand_less_gr else R.drawable.ic_expand_more_gr
            groupHolder.iconView.setImageResource(drawable)
            groupHolder.iconView.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so titles of groups without
            // children stay aligned.
            groupHolder.iconView.visibility = View.INVISIBLE
        }

        groupHolder.checkBox.setText(groupedMainMenuItem.mainMenuItem.title)
        groupHolder.checkBox.isFocusable = false
        groupHolder.checkBox.setOnCheckedChangeListener(null)
        groupHolder.checkBox.isChecked = groupedMainMenuItem.selected

        groupHolder.checkBox.setOnCheckedChangeListener { checkbox, isChecked ->
            groupedMainMenuItem.selected = isChecked
            val childMenuItems = groupedMainMenuItem.childMenuItems
            // Toggling a group sets every child to the same state, whether it is checked or
            // unchecked.
            for (selectableItem in childMenuItems) selectableItem.selected = isChecked
            notifyDataSetChanged()
        }
        return view!!
    }

    // hasStableIds - Возвращает true, если каждый объект группы, или дочерний объект идентифицируется уникальным идентификатором, то есть их идентификатор стабилен
    override fun hasStableIds(): Boolean {
        // Ids are positions, so they change whenever the data changes.
        return false
    }

    // isChildSelectable() - возвращает true, если дочерний объект по определённой позиции в списке можно выделить (например по нажатию кнопки)
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }


    class ChildViewHolder(view: View) {
        val checkBox: CheckBox = view.findViewById(R.id.checkedChild)
    }


    class GroupViewHolder(view: View) {
        val checkBox: CheckBox = view.findViewById(R.id.checkedGroup)
        val iconView: ImageView = view.findViewById(R.id.expandableIcon)
    }
}
