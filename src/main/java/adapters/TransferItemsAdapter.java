package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The older version's receiving dashboard's rows: each content type and how far it is; a row
 * whose follow-up action is pending (installing the received apps, say) takes a tap, which goes to
 * the click listener with the row's position as the view's tag.
 */
public class TransferItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String KEY_CAPABILITY = ListItemKeys.CAPABILITY;
    public static final String KEY_ACTION_PENDING = "actionPending";

    private ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    public View.OnClickListener onItemClickListener;
    /** Whether rows animate as they change. */
    public boolean showItemAnimations = true;

    public ArrayList<HashMap<String, Object>> getItems() { return items; }
    public void setItems(ArrayList<HashMap<String, Object>> items) { this.items = items; }
    public HashMap<String, Object> getItem(int position) { return items.get(position); }
    public int getListSize() { return items.size(); }
    @Override public int getItemCount() { return items.size(); }

    /** The position of the row of {@code capability}, or -1. */
    public int indexOfCapability(String capability) {
        for (int i = 0; i < items.size(); i++) {
            if (capability != null && capability.equals(items.get(i).get(KEY_CAPABILITY))) return i;
        }
        return -1;
    }

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HashMap<String, Object> item = items.get(position);
        Object status = item.get(ListItemKeys.STATUS);
        if (status == null || status.toString().isEmpty()) {
            Object done = item.get(ListItemKeys.TRANSFERRED), total = item.get(ListItemKeys.TOTAL), unit = item.get(ListItemKeys.UNIT);
            status = (done != null ? done : "0") + "/" + (total != null ? total : "0") + (unit != null ? " " + unit : "");
        }
        Object name = item.get(KEY_CAPABILITY);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(name != null ? name.toString() : "");
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(status.toString());
        holder.itemView.setTag(String.valueOf(position));
        boolean pending = Boolean.parseBoolean(String.valueOf(item.get(KEY_ACTION_PENDING)));
        holder.itemView.setOnClickListener(pending ? onItemClickListener : null);
        holder.itemView.setClickable(pending);
    }
}
