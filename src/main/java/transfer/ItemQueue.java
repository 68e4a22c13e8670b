package transfer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ListItemKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The older version's transfer rows: one map a content type (keys in adapters.ListItemKeys),
 * shared by its dashboards through App under the names they read, and the list that shows them:
 * each row its content type and how far it is.
 */
public class ItemQueue extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    public boolean transferActive;
    public boolean dashboardActive;
    public Object listener;
    public Object callback;

    public synchronized int size() { return items.size(); }
    public int count() { return size(); }
    public int getCount() { return size(); }
    @Override public int getItemCount() { return size(); }
    public int itemCount() { return size(); }
    public int entryCount() { return size(); }
    public int getEntryCount() { return size(); }
    public int capabilityCount() { return size(); }
    public int getTransferItemCount() { return size(); }

    public synchronized HashMap<String, Object> get(int index) { return items.get(index); }
    public HashMap<String, Object> getItem(int index) { return get(index); }
    public HashMap<String, Object> itemAt(int index) { return get(index); }
    public HashMap<String, Object> getItemMap(int index) { return get(index); }

    public synchronized ArrayList<HashMap<String, Object>> getAll() { return new ArrayList<>(items); }
    public ArrayList<HashMap<String, Object>> getItems() { return getAll(); }
    public ArrayList<HashMap<String, Object>> allItems() { return getAll(); }
    public ArrayList<HashMap<String, Object>> getAllItemList() { return getAll(); }

    /** {@code caller} names who changed the rows, for the log. */
    @SuppressWarnings("unchecked")
    public synchronized void add(Map<String, ?> item, String caller) { items.add((HashMap<String, Object>) item); }
    public synchronized boolean remove(Map<String, ?> item) { return items.remove(item); }
    public synchronized void clear(String caller) { items.clear(); }
    public void clearGroups() { clear("groups"); }
    public void addGroup(Map<String, ?> item) { add(item, "groups"); }
    public int getGroupCount() { return size(); }
    public HashMap<String, Object> getGroup(int index) { return get(index); }

    /** The list of names under {@code key} in {@code item}, made there on first use. */
    @SuppressWarnings("unchecked")
    public List<String> getList(String key, Map<String, Object> item) {
        synchronized (item) {
            Object list = item.get(key);
            if (list == null) item.put(key, list = new ArrayList<String>());
            return (List<String>) list;
        }
    }
    public List<String> listFor(String key, Map<String, Object> item) { return getList(key, item); }

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HashMap<String, Object> item = get(position);
        Object name = item.get(ListItemKeys.CAPABILITY);
        if (name == null) name = item.get(ListItemKeys.TYPE);
        Object status = item.get(ListItemKeys.STATUS);
        if (status == null || status.toString().isEmpty()) {
            Object done = item.get(ListItemKeys.TRANSFERRED), total = item.get(ListItemKeys.TOTAL), unit = item.get(ListItemKeys.UNIT);
            status = (done != null ? done : "0") + "/" + (total != null ? total : "0") + (unit != null ? " " + unit : "");
        }
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(name != null ? name.toString() : "");
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(status.toString());
    }
}
