package adapters

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import com.zenvira.smartio.AppUtils

/** The cloud screens' content types: one check box a row, its name and flag (KEY_NAME, KEY_CHECKED). */
class RestoreListAdapter : BaseAdapter() {
    private val items = ArrayList<HashMap<String, Any>>()
    @JvmField var checkBoxClickListener: View.OnClickListener? = null
    /** The same listener under the restore screen's name. */
    @JvmField var clickListener: View.OnClickListener? = null

    fun clear() = items.clear()
    fun addItem(item: HashMap<String, Any>) { items.add(item) }
    fun add(item: HashMap<String, Any>) = addItem(item)
    override fun getCount() = items.size
    override fun getItem(position: Int): HashMap<String, Any> = items[position]
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val box = convertView as? CheckBox ?: CheckBox(parent.context)
        box.text = items[position][KEY_NAME].toString()
        box.isChecked = AppUtils.toBoolean(items[position][KEY_CHECKED])
        box.tag = position.toString()
        box.setOnClickListener(checkBoxClickListener ?: clickListener)
        return box
    }

    companion object {
        const val KEY_NAME = "name"
        const val KEY_CHECKED = "checked"
    }
}
