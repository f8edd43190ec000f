/*
 * Shows dictionary lines as code-built TextView rows and reports the tapped row's text to the
 * callback. The caller sets the public fields activity, items and callback before the list is
 * shown. Each bind reads TransSize again, so a new size applies as rows are rebound.
 */
package adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelia.identranslator.fragment.TaskCallback;

import java.util.List;

import prefs.PrefsHelper;

/**
 * One row for each dictionary line, in the translation's text size; a tapped row goes to the
 * callback.
 */
public class DictionaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    public Activity activity;
    public List<String> items;
    public TaskCallback callback;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass below; the
        // padding is in pixels.
        TextView row = new TextView(activity);
        row.setPadding(24, 16, 24, 16);
        // Every row shares this one listener; onClick reads the tapped view's own text, so no row
        // is tied to a position.
        row.setOnClickListener(this);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        row.setText(items.get(position));
        // Falls back to 18 sp when TransSize was never saved.
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, PrefsHelper.getInt(activity, 18, "TransSize"));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        // With a TaskCallback of type 5 this copies the row, e.g. the third row "house: wisma".
        callback.onSuccess(((TextView) view).getText().toString());
    }
}
