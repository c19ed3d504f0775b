/*
 * Shows line-detail beans in a RecyclerView, one data-bound row each, in a random order, and
 * passes row taps to an OnItemSelectedListener. setItems shuffles the given list and copies it
 * into the adapter's own list. onBindViewHolder reads that list by position and gives each row a
 * click handler that calls the listener directly. For that reason setListener has to be called
 * before any row can be tapped.
 */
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

public class LineDetailAdapter
  extends RecyclerView.Adapter<LineDetailAdapter.LineDetailViewHolder>
{
  public Context context;
  public List<LineDetailInfoBean> items;
  public OnItemSelectedListener listener;
  
  @Override
  @NonNull
  public LineDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
  {
    this.context = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // The row is inflated with attachToRoot false because the RecyclerView adds it itself.
    // DataBindingUtil.bind then wraps the inflated view in its generated binding.
    return new LineDetailViewHolder(DataBindingUtil.bind(inflater.inflate(R.layout.line_info_detail_item, parent, false)));
  }
  
  /**
   * Shuffles the caller's list in place. The first call keeps a copy of that list; later calls
   * clear the copy and copy the new entries into it.
   */
  public void setItems(List<LineDetailInfoBean> lines)
  {
    Collections.shuffle(lines);
    if (this.items == null)
    {
      // The first call copies the list, so that a later clear() empties the adapter's copy and
      // leaves the caller's list untouched.
      this.items = new ArrayList<>(lines);
    }
    else
    {
      this.items.clear();
      this.items.addAll(lines);
    }
    // A full refresh is used because the shuffle can move every row.
    notifyDataSetChanged();
  }
  
  @Override
  public void onBindViewHolder(@NonNull LineDetailViewHolder holder, final int position)
  {
    final LineDetailInfoBean line = this.items.get(position);
    holder.binding.lineDetailName.setText(line.getLineName());
    // This applies the new name now instead of at the next frame, so a recycled row doesn't
    // briefly show the previous line's name.
    holder.binding.executePendingBindings();
    holder.itemView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // The bean and position are the ones captured when the row was bound.
        LineDetailAdapter.this.listener.onItemSelected(line, position);
      }
    });
  }
  
  public void setListener(OnItemSelectedListener<LineDetailInfoBean> listener)
  {
    this.listener = listener;
  }
  
  @Override
  public int getItemCount()
  {
    return this.items == null ? 0 : this.items.size();
  }
  
  public class LineDetailViewHolder
    extends RecyclerView.ViewHolder
  {
    public LineDetailBaseBinding binding;
    
    public LineDetailViewHolder(@NonNull LineDetailBaseBinding binding)
    {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
