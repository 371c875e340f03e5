/*
 * Maps an inflated layout to the binding object built for it. A layout resource id is first turned
 * into a local constant from 1 to 12 through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is
 * then checked against the expected "layout/<name>_0" string before the matching BindingImpl is
 * constructed. getLayoutId goes the other way, from tag string to resource id, and
 * convertBrIdToString turns BR ids back into names. Layouts or tags that are not listed give null
 * or 0 instead of an exception, and collectDependencies returns the library's base-adapter mapper
 * as the only dependency.
 */
package com.selrotor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrotor.databinding.ActivityCategoryBindingImpl;
import com.selrotor.databinding.ActivityIdeaDetailBindingImpl;
import com.selrotor.databinding.ActivitySettingBindingImpl;
import com.selrotor.databinding.DialogGenericBindingImpl;
import com.selrotor.databinding.ItemCategoryBindingImpl;
import com.selrotor.databinding.ItemChatBindingImpl;
import com.selrotor.databinding.ItemNotificationBindingImpl;
import com.selrotor.databinding.ItemPriceRowBlackBindingImpl;
import com.selrotor.databinding.ItemPriceRowGreenBindingImpl;
import com.selrotor.databinding.ItemPriceRowRedBindingImpl;
import com.selrotor.databinding.ItemSerachViewBindingImpl;
import com.selrotor.databinding.ItemTradeIdeaBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean "not one of these layouts" in the checks below.
   */
  private static final int LAYOUT_ACTIVITYCATEGORY = 1;

  private static final int LAYOUT_ACTIVITYIDEADETAIL = 2;

  private static final int LAYOUT_ACTIVITYSETTING = 3;

  private static final int LAYOUT_DIALOGGENERIC = 4;

  private static final int LAYOUT_ITEMCATEGORY = 5;

  private static final int LAYOUT_ITEMCHAT = 6;

  private static final int LAYOUT_ITEMNOTIFICATION = 7;

  private static final int LAYOUT_ITEMPRICEROWBLACK = 8;

  private static final int LAYOUT_ITEMPRICEROWGREEN = 9;

  private static final int LAYOUT_ITEMPRICEROWRED = 10;

  private static final int LAYOUT_ITEMSERACHVIEW = 11;

  private static final int LAYOUT_ITEMTRADEIDEA = 12;

  /**
   * Keyed by R.layout resource id, with twelve entries. R.layout has further layouts, such as
   * activity_login and activity_chat, that are absent here, so a lookup for them gives 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrotor.R.layout.activity_category, LAYOUT_ACTIVITYCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrotor.R.layout.activity_idea_detail, LAYOUT_ACTIVITYIDEADETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrotor.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrotor.R.layout.dialog_generic, LAYOUT_DIALOGGENERIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrotor.R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrotor.R.layout.item_chat, LAYOUT_ITEMCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrotor.R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrotor.R.layout.item_price_row_black, LAYOUT_ITEMPRICEROWBLACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrotor.R.layout.item_price_row_green, LAYOUT_ITEMPRICEROWGREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrotor.R.layout.item_price_row_red, LAYOUT_ITEMPRICEROWRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrotor.R.layout.item_serach_view, LAYOUT_ITEMSERACHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrotor.R.layout.item_trade_idea, LAYOUT_ITEMTRADEIDEA);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_chat gives 6, so the tag must equal "layout/item_chat_0".
    // R.layout.activity_login gives 0, which skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A listed layout whose root has no tag is an error and throws. An unlisted layout returns
      // null instead, so the two cases can be told apart.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case uses equals on a fixed literal, so a tag that is not a String, or a different
      // suffix such as "_1", falls through to the IllegalArgumentException, which reports the tag
      // it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCATEGORY: {
          if ("layout/activity_category_0".equals(tag)) {
            return new ActivityCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDEADETAIL: {
          if ("layout/activity_idea_detail_0".equals(tag)) {
            return new ActivityIdeaDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_idea_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGENERIC: {
          if ("layout/dialog_generic_0".equals(tag)) {
            return new DialogGenericBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_generic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORY: {
          if ("layout/item_category_0".equals(tag)) {
            return new ItemCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHAT: {
          if ("layout/item_chat_0".equals(tag)) {
            return new ItemChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTIFICATION: {
          if ("layout/item_notification_0".equals(tag)) {
            return new ItemNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRICEROWBLACK: {
          if ("layout/item_price_row_black_0".equals(tag)) {
            return new ItemPriceRowBlackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_price_row_black is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRICEROWGREEN: {
          if ("layout/item_price_row_green_0".equals(tag)) {
            return new ItemPriceRowGreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_price_row_green is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRICEROWRED: {
          if ("layout/item_price_row_red_0".equals(tag)) {
            return new ItemPriceRowRedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_price_row_red is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERACHVIEW: {
          if ("layout/item_serach_view_0".equals(tag)) {
            return new ItemSerachViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_serach_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRADEIDEA: {
          if ("layout/item_trade_idea_0".equals(tag)) {
            return new ItemTradeIdeaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trade_idea is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP. Listed layouts either
    // return a binding or throw.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // No case here builds a binding from several root views, so a listed layout with a tagged
    // first view still returns null. Only a missing tag on views[0] throws.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and a tag absent from InnerLayoutIdLookup give 0. The ternary checks for a
    // null Integer first, which avoids unboxing null.
    if (tag == null) {
      return 0;
    }
    // The keys are the same literals that getDataBinder compares against, so a tag accepted here
    // maps to a layout that getDataBinder also accepts.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 10, so callers can receive null for an
    // unknown BR id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is sized 1 and holds a single new instance of the base-adapters mapper on each
    // call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class: Java initializes its table only when convertBrIdToString first touches
   * sKeys. Its entries must stay in step with the constants in BR, or names and ids will disagree.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "category");
      sKeys.put(2, "chat");
      sKeys.put(3, "heading");
      sKeys.put(4, "message");
      sKeys.put(5, "price");
      sKeys.put(6, "primaryButtonText");
      sKeys.put(7, "secondaryButtonText");
      sKeys.put(8, "title");
      sKeys.put(9, "trade");
      sKeys.put(10, "viewModel");
    }
  }

  /**
   * Maps each tag string to its R.layout id, which is the reverse direction of
   * INTERNAL_LAYOUT_ID_LOOKUP's keys. Adding a layout means updating this table,
   * INTERNAL_LAYOUT_ID_LOOKUP, a LAYOUT_ constant and a case in getDataBinder together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_category_0", com.selrotor.R.layout.activity_category);
      sKeys.put("layout/activity_idea_detail_0", com.selrotor.R.layout.activity_idea_detail);
      sKeys.put("layout/activity_setting_0", com.selrotor.R.layout.activity_setting);
      sKeys.put("layout/dialog_generic_0", com.selrotor.R.layout.dialog_generic);
      sKeys.put("layout/item_category_0", com.selrotor.R.layout.item_category);
      sKeys.put("layout/item_chat_0", com.selrotor.R.layout.item_chat);
      sKeys.put("layout/item_notification_0", com.selrotor.R.layout.item_notification);
      sKeys.put("layout/item_price_row_black_0", com.selrotor.R.layout.item_price_row_black);
      sKeys.put("layout/item_price_row_green_0", com.selrotor.R.layout.item_price_row_green);
      sKeys.put("layout/item_price_row_red_0", com.selrotor.R.layout.item_price_row_red);
      sKeys.put("layout/item_serach_view_0", com.selrotor.R.layout.item_serach_view);
      sKeys.put("layout/item_trade_idea_0", com.selrotor.R.layout.item_trade_idea);
    }
  }
}
