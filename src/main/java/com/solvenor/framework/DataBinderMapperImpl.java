/*
 * Turns layout ids and view tags into generated bindings for the two layouts of this module.
 * getDataBinder first maps the framework layout id to a local index through layoutIndexById. It
 * then checks the root view's tag against the tag string expected for that layout before building
 * DemoMainBinding or DemoFragmentBinding. getLayoutId goes the other way, from a tag to a layout
 * id, through TagLayouts. collectDependencies adds the base adapters mapper, so lookups it serves
 * come from there.
 */
package com.solvenor.framework;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import ui.binding.DemoFragmentBinding;
import ui.binding.DemoMainBinding;
import app.ids.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout ids to their binding classes. Ids not listed here give null from
 * getDataBinder and 0 from getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices start at 1 because SparseIntArray.get yields 0 for a missing key, so 0 is kept
   * to mean a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYDEMOMAIN = 1;

  private static final int LAYOUT_FRAGMENTDEMO = 2;

  public static final SparseIntArray layoutIndexById = new SparseIntArray(2);

  static {
    layoutIndexById.put(LayoutIds.activity_demo_main, LAYOUT_ACTIVITYDEMOMAIN);
    layoutIndexById.put(LayoutIds.fragment_demo, LAYOUT_FRAGMENTDEMO);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: fragment_demo maps to 2 and reaches the fragment case, while an unlisted id maps to
    // 0 and skips straight to null.
    int localizedLayoutId = layoutIndexById.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tagObj = view.getTag();
      if (tagObj == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYDEMOMAIN: {
          // The literal is on the left, so a tag of another type just fails to match; a known
          // layout with a wrong tag throws instead of returning null.
          if ("layout/activity_demo_main_0".equals(tagObj)) {
            return new DemoMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_demo_main is invalid. Received: " + tagObj);
        }
        case LAYOUT_FRAGMENTDEMO: {
          if ("layout/fragment_demo_0".equals(tagObj)) {
            return new DemoFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_demo is invalid. Received: " + tagObj);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before the lookup; only views[0] has its tag checked, and
    // every path here ends in null.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexById.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tagObj = views[0].getTag();
      if (tagObj == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives null from the map, which becomes 0 rather than being unboxed.
    Integer tmpVal = TagLayouts.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Reverse of the tag checks in getDataBinder. These strings must stay identical to the literals
   * compared there.
   */
  public static class TagLayouts {
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(2);

    static {
      tagToLayoutId.put("layout/activity_demo_main_0", LayoutIds.activity_demo_main);
      tagToLayoutId.put("layout/fragment_demo_0", LayoutIds.fragment_demo);
    }
  }
}
