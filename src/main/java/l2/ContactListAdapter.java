package l2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The older version's list of content types to send: one row a type, checked when chosen; a tap
 * checks or unchecks it and tells the listener.
 */
public class ContactListAdapter extends BaseAdapter {
    public static final String kCName = "name";
    public static final String kCCapability = kCName;
    public static final String KEY_NAME = kCName;
    public static final String KEY_TYPE = kCName;
    public static final String KEY = kCName;
    public static final String kCSelected = "selected";
    public static final String KEY_SELECTED = kCSelected;
    public static final String KEY_CHECKED = kCSelected;
    public static final String SELECTED = kCSelected;
    public static final String VALUE = kCSelected;
    public static final String kCSpaceRequired = "spaceRequired";
    public static final String SPACE_REQUIRED = kCSpaceRequired;
    public static final String kCSize = "size";
    public static final String KEY_SIZE = kCSize;
    public static final String kCEstimatedTime = "estimatedTime";
    public static final String KEY_ESTIMATE = "estimate";
    public static final String kPermission = "permission";
    public static final String kCPermission = kPermission;
    public static final String kCWaiting = "waiting";
    public static final String kCDone = "done";

    public interface OnSelectionChangedListener {
        void onItemCheckChanged(HashMap<String, Object> item, boolean checked, boolean selectAll);
    }

    private final Context context;
    private final ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    public OnSelectionChangedListener listener;

    public ContactListAdapter(Context context) { this.context = context; }

    public void addItem(HashMap<String, Object> item) { items.add(item); }
    public void clear() { items.clear(); }
    public ArrayList<HashMap<String, Object>> getAllItemMap() { return items; }

    @Override public int getCount() { return items.size(); }
    @Override public HashMap<String, Object> getItem(int position) { return items.get(position); }
    @Override public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
        HashMap<String, Object> item = getItem(position);
        row.setText(String.valueOf(item.get(kCName)));
        row.setChecked(Boolean.parseBoolean(String.valueOf(item.get(kCSelected))));
        row.setOnClickListener(v -> {
            boolean checked = !row.isChecked();
            item.put(kCSelected, String.valueOf(checked));
            notifyDataSetChanged();
            if (listener != null) listener.onItemCheckChanged(item, checked, false);
        });
        return row;
    }
}
