package app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter
  extends FragmentPagerAdapter
{
  /**
   * While null, the count is 0; getItem reads this list directly, so it must be set before any page is
   * requested.
   */
  public List<Fragment> fragments;
  
  public FragmentListPagerAdapter(@NonNull FragmentManager fragmentManager, int behavior)
  {
    super(fragmentManager, behavior);
  }
  
  @Override
  public int getCount()
  {
    return this.fragments == null ? 0 : this.fragments.size();
  }
  
  @Override
  @NonNull
  public Fragment getItem(int position)
  {
    return this.fragments.get(position);
  }
  
  /**
   * Stores the reference only and does not notify of the change.
   */
  public void setFragments(List<Fragment> fragments)
  {
    this.fragments = fragments;
  }
}
