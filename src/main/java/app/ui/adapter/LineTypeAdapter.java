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
   * Starts at 0, so the first type shows as selected on its first bind.
   */
  public int selectedPosition = 0;
  public LineTypeEnum selectedType;
  public LineTypeViewHolder selectedHolder;
  public List<LineTypeEnum> types;
  
  @Override
  @NonNull
  public LineTypeViewHolder onCreateViewHolder(@NonNull ViewGroup paramViewGroup, int paramInt)
  {
    this.context = paramViewGroup.getContext();
    View itemView = LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.line_type_list_item, paramViewGroup, false);
    return new LineTypeViewHolder(itemView);
  }
  
  public void setTypes(List<LineTypeEnum> paramList)
  {
    this.types = paramList;
    notifyDataSetChanged();
  }
  
  @Override
  public void onBindViewHolder(@NonNull final LineTypeViewHolder paramLineTypeViewHolder, final int paramInt)
  {
    final LineTypeEnum localLineTypeEnum = this.types.get(paramInt);
    // Rows alternate backgrounds: positions 0, 2, 4 use bg1 and 1, 3, 5 use bg2.
    if (paramInt % 2 == 0) {
      paramLineTypeViewHolder.itemView.setBackgroundColor(this.context.getResources().getColor(R.color.province_city_bg1));
    } else {
      paramLineTypeViewHolder.itemView.setBackgroundColor(this.context.getResources().getColor(R.color.province_city_bg2));
    }
    paramLineTypeViewHolder.nameText.setText(LineTypeEnum.getDisplayName(localLineTypeEnum));
    // Each bind of the selected position restyles it and fires the listener again, so listener
    // must be set before types.
    if (paramInt == this.selectedPosition)
    {
      selectItem(paramLineTypeViewHolder, localLineTypeEnum);
      this.listener.onItemSelected(localLineTypeEnum, paramInt);
    }
    else
    {
      // Clears the selected styling a recycled holder may still carry from another position.
      resetItemState(paramLineTypeViewHolder);
    }
    paramLineTypeViewHolder.itemView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View paramAnonymousView)
      {
        // Clicking the type that is already selected returns without notifying the listener.
        if (LineTypeAdapter.this.selectedType == localLineTypeEnum)
        {
          Log.d("tag", "onClick: =====selected ============");
          return;
        }
        if (LineTypeAdapter.this.selectedHolder != null) {
          LineTypeAdapter.this.resetItemState(LineTypeAdapter.this.selectedHolder);
        }
        // The position is stored and the listener is called before the new row is restyled.
        LineTypeAdapter.this.selectedPosition = paramInt;
        LineTypeAdapter.this.listener.onItemSelected(localLineTypeEnum, paramInt);
        LineTypeAdapter.this.selectItem(paramLineTypeViewHolder, localLineTypeEnum);
      }
    });
  }
  
  public final void resetItemState(@NonNull LineTypeViewHolder paramLineTypeViewHolder)
  {
    paramLineTypeViewHolder.nameText.setTextColor(this.context.getResources().getColor(R.color.black_33));
    paramLineTypeViewHolder.expandIcon.setSelected(false);
  }
  
  /**
   * Records the type and holder that the click handler compares against and resets later.
   */
  public final void selectItem(@NonNull LineTypeViewHolder paramLineTypeViewHolder, LineTypeEnum paramLineTypeEnum)
  {
    this.selectedType = paramLineTypeEnum;
    this.selectedHolder = paramLineTypeViewHolder;
    paramLineTypeViewHolder.expandIcon.setSelected(true);
    paramLineTypeViewHolder.nameText.setTextColor(this.context.getResources().getColor(R.color.tab_selected_text_color));
  }
  
  /**
   * Only stores the value; it takes effect on the next bind, because nothing is redrawn here.
   */
  public void setSelectedPosition(int paramInt)
  {
    this.selectedPosition = paramInt;
  }
  
  @Override
  public int getItemCount()
  {
    Object localObject = this.types;
    if (localObject == null) {
      localObject = Integer.valueOf(0);
    } else {
      localObject = Integer.valueOf(((List)localObject).size());
    }
    return ((Integer)localObject).intValue();
  }
  
  public class LineTypeViewHolder
    extends RecyclerView.ViewHolder
  {
    public TextView nameText;
    public ImageView expandIcon;
    
    public LineTypeViewHolder(@NonNull View paramView)
    {
      super(paramView);
      this.nameText = ((TextView)paramView.findViewById(R.id.line_type_name));
      this.expandIcon = ((ImageView)paramView.findViewById(R.id.iv_expend));
    }
  }
}
