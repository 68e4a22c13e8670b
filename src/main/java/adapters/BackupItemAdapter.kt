package adapters

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.zenvira.smartio.AppUtils

/** A running backup's content types, each with its state (pending, done). */
class BackupItemAdapter : BaseAdapter() {
    @JvmField val items = ArrayList<HashMap<String, Any>>()

    override fun getCount() = items.size
    override fun getItem(position: Int): HashMap<String, Any> = items[position]
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView as? TextView ?: TextView(parent.context)
        val item = items[position]
        val state = if (AppUtils.toBoolean(item[ListItemKeys.KEY_DONE])) "✓" else if (AppUtils.toBoolean(item[ListItemKeys.KEY_PENDING])) "…" else ""
        view.text = item[RestoreListAdapter.KEY_NAME].toString() + "  " + state
        return view
    }
}
