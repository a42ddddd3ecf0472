/*
 * A data binding mapper for this module. It maps layout tags to layout ids and binding ids to
 * names, and lists the mappers of dependent libraries so their bindings can also be resolved.
 * tagRequiredIds and layoutIds are empty, so both getDataBinder overloads return null and
 * getLayoutId returns 0 for any tag. Only BrIdMap holds entries, four of them.
 */
package com.xn.im;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public final androidx.databinding.ViewDataBinding getDataBinder(DataBindingComponent mapper,
      View view, int layoutId) {
      // SparseIntArray.get returns 0 for an absent key, so with the empty table every layout id
      // takes the null branch.
      if(tagRequiredIds.get(layoutId) > 0) {
          if(view.getTag() == null) {
              throw new RuntimeException("view must have a tag");
          }
      } else {
              return null;
      }
      return null;
  }

  @Override
  public final androidx.databinding.ViewDataBinding getDataBinder(DataBindingComponent mapper,
      View[] views, int layoutId) {
      // A null or empty array returns null before views[0] is read.
      if(views == null || views.length == 0) {
          return null;
      }
      if(tagRequiredIds.get(layoutId) > 0) {
          if(views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
          }
      } else {
              return null;
      }
      return null;
  }

  @Override
  public final int getLayoutId(String tag) {
      if (tag == null) {
          return 0;
      }
      Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
      return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
      // Ids outside 0 to 3 give null; for example, 2 yields "groupAlias".
      return BrIdMap.brIds.get(localId);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvozo.server.DataBinderMapperImpl());
    result.add(new com.yy.comm.DataBinderMapperImpl());
    result.add(new com.yy.imui.DataBinderMapperImpl());
    return result;
  }

  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  public static final class LayoutIdMap {
    public static final HashMap<String,Integer> layoutIds = new HashMap<String,Integer>(0);
  }

  public static final class BrIdMap {
    public static final SparseArray<String> brIds = new SparseArray<String>(4);
    static {
      brIds.put(0,"_all");
      brIds.put(1,"data");
      brIds.put(2,"groupAlias");
      brIds.put(3,"groupName");
    }
  }

}
