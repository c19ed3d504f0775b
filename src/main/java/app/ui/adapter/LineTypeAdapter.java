/*
 * Lists route line types as single-choice rows with alternating backgrounds, and highlights the
 * chosen row with a coloured name and a selected expand icon. Selection state lives in
 * selectedPosition, selectedType and selectedHolder. selectItem and resetItemState apply and
 * remove the highlight styling. Binding the row at selectedPosition also calls the listener, so
 * each setTypes or rebind of that row reports the selection again. The public listener field
 * therefore has to be assigned before types are set.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbetix.marsip.R;
import com.telbetix.marsip.ui.route.LineTypeEnum;

import java.util.List;

public class LineTypeAdapter
  extends RecyclerView.Adapter<LineTypeAdapter.LineTypeViewHolder>
{
  public Context context;
  public OnItemSelectedListener listener;
  /**
   * Defaults to the first row, so the first bind selects and reports type 0.
   */
  public int selectedPosition = 0;
  public LineTypeEnum selectedType;
  public LineTypeViewHolder selectedHolder;
  public List<LineTypeEnum> types;
  
  @Override
  @NonNull
  public LineTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
  {
    this.context = parent.getContext();
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.line_type_list_item, parent, false);
    return new LineTypeViewHolder(itemView);
  }
  
  public void setTypes(List<LineTypeEnum> types)
  {
    this.types = types;
    notifyDataSetChanged();
  }
  
  @Override
  public void onBindViewHolder(@NonNull final LineTypeViewHolder holder, final int position)
  {
    final LineTypeEnum type = this.types.get(position);
    // Even positions use bg1 and odd positions use bg2. For example, rows 0, 1 and 2 get bg1, bg2
    // and bg1.
    if (position % 2 == 0) {
      holder.itemView.setBackgroundColor(this.context.getResources().getColor(R.color.province_city_bg1));
    } else {
      holder.itemView.setBackgroundColor(this.context.getResources().getColor(R.color.province_city_bg2));
    }
    holder.nameText.setText(LineTypeEnum.getDisplayName(type));
    if (position == this.selectedPosition)
    {
      selectItem(holder, type);
      this.listener.onItemSelected(type, position);
    }
    else
    {
      resetItemState(holder);
    }
    holder.itemView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // Tapping the type that is already selected returns early, so the listener isn't called a
        // second time for it.
        if (LineTypeAdapter.this.selectedType == type)
        {
          Log.d("tag", "onClick: =====selected ============");
          return;
        }
        // The previous row is unstyled first, so only the tapped row stays highlighted.
        if (LineTypeAdapter.this.selectedHolder != null) {
          LineTypeAdapter.this.resetItemState(LineTypeAdapter.this.selectedHolder);
        }
        // The new position is stored so that a later rebind keeps the highlight on this row.
        LineTypeAdapter.this.selectedPosition = position;
        LineTypeAdapter.this.listener.onItemSelected(type, position);
        LineTypeAdapter.this.selectItem(holder, type);
      }
    });
  }
  
  public final void resetItemState(@NonNull LineTypeViewHolder holder)
  {
    holder.nameText.setTextColor(this.context.getResources().getColor(R.color.black_33));
    holder.expandIcon.setSelected(false);
  }
  
  public final void selectItem(@NonNull LineTypeViewHolder holder, LineTypeEnum type)
  {
    this.selectedType = type;
    this.selectedHolder = holder;
    holder.expandIcon.setSelected(true);
    holder.nameText.setTextColor(this.context.getResources().getColor(R.color.tab_selected_text_color));
  }
  
  public void setSelectedPosition(int position)
  {
    // This only stores the index. The rows are restyled, and the listener is called, when that row
    // is next bound, for example after setTypes.
    this.selectedPosition = position;
  }
  
  @Override
  public int getItemCount()
  {
    return this.types == null ? 0 : this.types.size();
  }
  
  public class LineTypeViewHolder
    extends RecyclerView.ViewHolder
  {
    public TextView nameText;
    public ImageView expandIcon;
    
    public LineTypeViewHolder(@NonNull View itemView)
    {
      super(itemView);
      // Child views are looked up once per holder, not on every bind.
      this.nameText = itemView.findViewById(R.id.line_type_name);
      this.expandIcon = itemView.findViewById(R.id.iv_expend);
    }
  }
}
