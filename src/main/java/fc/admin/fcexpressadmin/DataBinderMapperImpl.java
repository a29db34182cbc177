/*
 * The method a is overridden to return a new two-element list of data-binding mappers: the base
 * adapters one first, then the easypay one. emptyArray is an empty SparseIntArray.
 */
package fc.admin.fcexpressadmin;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.a_2 {
  private static final SparseIntArray emptyArray = new SparseIntArray(0);
@Override
  public List a() {
    ArrayList list = new ArrayList(2);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    list.add(new paytm.assist.easypay.easypay.DataBinderMapperImpl());
    return list;
  }}
