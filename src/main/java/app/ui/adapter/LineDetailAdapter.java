package app.ui.adapter;

import app.binding.LineDetailBaseBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telbetix.marsip.R;
import com.telbetix.marsip.db.bean.LineDetailInfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows line entries in random order and reports clicks with the clicked item and its bound
 * position.
 */
public class LineDetailAdapter
  extends RecyclerView.Adapter<LineDetailAdapter.LineDetailViewHolder>
{
  public Context context;
  public List<LineDetailInfoBean> items;
  public OnItemSelectedListener listener;
  
  @Override
  @NonNull
  public LineDetailViewHolder onCreateViewHolder(@NonNull ViewGroup paramViewGroup, int paramInt)
  {
    // Overwritten each time a holder is created, so this is the context of the latest parent.
    this.context = paramViewGroup.getContext();
    LayoutInflater inflater = LayoutInflater.from(paramViewGroup.getContext());
    return new LineDetailViewHolder((LineDetailBaseBinding)DataBindingUtil.bind(inflater.inflate(R.layout.line_info_detail_item, paramViewGroup, false)));
  }
  
  /**
   * Shuffles the caller's list in place. The first call keeps a copy of that list; later calls
   * clear the copy and copy the new entries into it.
   */
  public void setItems(List<LineDetailInfoBean> paramList)
  {
    Collections.shuffle(paramList);
    List<LineDetailInfoBean> localList = this.items;
    if (localList == null)
    {
      this.items = new ArrayList<>(paramList);
    }
    else
    {
      localList.clear();
      this.items.addAll(paramList);
    }
    notifyDataSetChanged();
  }
  
  @Override
  public void onBindViewHolder(@NonNull LineDetailViewHolder paramLineDetailViewHolder, final int paramInt)
  {
    // items must be non-null here; getItemCount returns 0 while it is null, so binding is not
    // reached then.
    final LineDetailInfoBean localLineDetailInfoBean = this.items.get(paramInt);
    paramLineDetailViewHolder.binding.lineDetailName.setText(localLineDetailInfoBean.getLineName());
    paramLineDetailViewHolder.binding.executePendingBindings();
    paramLineDetailViewHolder.itemView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View paramAnonymousView)
      {
        // listener must be set before any row is clicked.
        LineDetailAdapter.this.listener.onItemSelected(localLineDetailInfoBean, paramInt);
      }
    });
  }
  
  public void setListener(OnItemSelectedListener<LineDetailInfoBean> paramOnItemSelectedListener)
  {
    this.listener = paramOnItemSelectedListener;
  }
  
  @Override
  public int getItemCount()
  {
    Object localObject = this.items;
    if (localObject == null) {
      localObject = Integer.valueOf(0);
    } else {
      localObject = Integer.valueOf(((List)localObject).size());
    }
    return ((Integer)localObject).intValue();
  }
  
  public class LineDetailViewHolder
    extends RecyclerView.ViewHolder
  {
    public LineDetailBaseBinding binding;
    
    public LineDetailViewHolder(@NonNull LineDetailBaseBinding paramLineDetailBaseBinding)
    {
      super(paramLineDetailBaseBinding.getRoot());
      this.binding = paramLineDetailBaseBinding;
    }
  }
}
