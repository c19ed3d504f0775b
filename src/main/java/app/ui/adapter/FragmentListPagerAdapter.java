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
  
  public FragmentListPagerAdapter(@NonNull FragmentManager paramFragmentManager, int paramInt)
  {
    super(paramFragmentManager, paramInt);
  }
  
  @Override
  public int getCount()
  {
    Object localObject = this.fragments;
    if (localObject == null) {
      localObject = Integer.valueOf(0);
    } else {
      localObject = Integer.valueOf(((List)localObject).size());
    }
    return ((Integer)localObject).intValue();
  }
  
  @Override
  @NonNull
  public Fragment getItem(int paramInt)
  {
    return this.fragments.get(paramInt);
  }
  
  /**
   * Stores the reference only and does not notify of the change.
   */
  public void setFragments(List<Fragment> paramList)
  {
    this.fragments = paramList;
  }
}
