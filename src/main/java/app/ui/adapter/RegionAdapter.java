/*
 * Shows regions as a single-choice list. The selected row gets the selected text colour and, when
 * showSelectedIcon is true, a blue vertical-line drawable on its left. The constructor fixes the
 * icon flag and the initially selected index. setRegions swaps the list and refreshes every row. A
 * click moves the highlight by restyling selectedHolder and the tapped holder directly, with no
 * rebind, and only then calls the listener. Unlike binding in LineTypeAdapter, binding here never
 * calls the listener, so the initial selection isn't reported.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbetix.marsip.R;
import com.telbetix.marsip.db.bean.RegionInfoBean;

import java.util.List;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionViewHolder> {
    
    public List<RegionInfoBean> regions;
    public Context context;
    public OnItemSelectedListener listener;
    /**
     * Rows are highlighted only when their index equals this value, so any value outside 0 to
     * count minus 1 leaves every row plain.
     */
    public int selectedPosition;
    public boolean showSelectedIcon;
    public RegionViewHolder selectedHolder;
    
    public RegionAdapter(boolean showIcon, int selectedPosition) {
        this.showSelectedIcon = showIcon;
        this.selectedPosition = selectedPosition;
    }
    
    @NonNull
    @Override
    public RegionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.region_list_item, parent, false);
        return new RegionViewHolder(itemView);
    }
    
    @Override
    public void onBindViewHolder(@NonNull final RegionViewHolder holder, int position) {
        final RegionInfoBean info = regions.get(position);
        holder.nameText.setText(info.getRegionName());
        // The drawable is loaded on every bind and shared by the bind-time style and this row's
        // click handler.
        final Drawable drawable = context.getResources().getDrawable(R.mipmap.blue_vertical_line);
        if (selectedPosition == position) {
            //选中
            if (showSelectedIcon) {
                holder.nameText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            holder.nameText.setTextColor(context.getResources().getColor(R.color.tab_selected_text_color));
            // The holder is remembered so that the next click can remove its highlight without a
            // rebind.
            this.selectedHolder = holder;
        } else {
            // The drawable and colour are cleared explicitly because a recycled holder may still
            // carry the selected style.
            holder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black_36));
        }
        
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing, and the listener is not
                // called.
                if (selectedPosition == position) {
                    return;
                }
                if (selectedHolder != null) {
                    // The previous row's icon and colour are reset before the tapped row is
                    // styled.
                    selectedHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    selectedHolder.nameText.setTextColor(context.getResources().getColor(R.color.black_36));
                }
                holder.nameText.setTextColor(context.getResources().getColor(R.color.tab_selected_text_color));
                
                if (showSelectedIcon) {
                    holder.nameText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                selectedPosition = position;
                selectedHolder = holder;
                // The listener is called last, after the styles and state are updated. It must be
                // set via setListener before any tap.
                listener.onItemSelected(info, position);
            }
        });
    }
    
    public void setRegions(List<RegionInfoBean> regions) {
        this.regions = regions;
        notifyDataSetChanged();
    }
    
    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
    
    @Override
    public int getItemCount() {
        return regions == null ? 0 : regions.size();
    }
    
    public class RegionViewHolder extends RecyclerView.ViewHolder {
        
        public TextView nameText;
        
        public RegionViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.spinner_text);
        }
    }
    
    
}
