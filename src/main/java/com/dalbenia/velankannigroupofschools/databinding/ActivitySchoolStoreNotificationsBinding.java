/*
 * Binds the school store notifications screen, a ListView plus a text view for when there is no
 * data, to typed fields. Static inflate overloads create the layout, and bind attaches to an
 * existing view. The layout carries no bindable model, so callers fill the list and toggle the
 * empty text themselves.
 */
package com.dalbenia.velankannigroupofschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbenia.velankannigroupofschools.R;

public abstract class ActivitySchoolStoreNotificationsBinding extends ViewDataBinding {
  /**
   * List that shows the notification rows. Its adapter is supplied by the caller.
   */
  @NonNull
  public final ListView lstNotifications;

  /**
   * Shown in place of the list when there are no notifications, as the caller decides.
   */
  @NonNull
  public final TextView txvNoData;

  /**
   * The list comes before the text view in the argument order.
   */
  protected ActivitySchoolStoreNotificationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView lstNotifications, TextView txvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lstNotifications = lstNotifications;
    this.txvNoData = txvNoData;
  }

  @NonNull
  public static ActivitySchoolStoreNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySchoolStoreNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller places getRoot() into the
    // screen.
    return ViewDataBinding.<ActivitySchoolStoreNotificationsBinding>inflateInternal(inflater, R.layout.activity_school_store_notifications, null, false, bindingComponent);
  }

  @NonNull
  public static ActivitySchoolStoreNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a root, the inflated view takes root's layout parameters and is added to root only if
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySchoolStoreNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivitySchoolStoreNotificationsBinding>inflateInternal(inflater, R.layout.activity_school_store_notifications, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySchoolStoreNotificationsBinding bind(@NonNull View view) {
    // The view must come from activity_school_store_notifications, because bind resolves the
    // binding type from that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySchoolStoreNotificationsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivitySchoolStoreNotificationsBinding)bind(bindingComponent, view, R.layout.activity_school_store_notifications);
  }
}
