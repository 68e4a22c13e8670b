package adapters

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import com.zenvira.smartio.models.DeviceModel

/** The cloud account's devices: one check box a row (its name); a tap selects or clears it. */
class DeviceAdapter : BaseAdapter() {
    private val devices = ArrayList<DeviceModel>()

    fun clearDevices() = devices.clear()
    fun addDevice(device: DeviceModel) { devices.add(device) }
    fun removeDevice(device: DeviceModel?) { devices.remove(device) }
    override fun getCount() = devices.size
    override fun getItem(position: Int): DeviceModel = devices[position]
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val box = convertView as? CheckBox ?: CheckBox(parent.context)
        val device = devices[position]
        box.text = device.Name
        box.isChecked = device.Selected
        box.setOnClickListener { device.Selected = box.isChecked }
        return box
    }
}
