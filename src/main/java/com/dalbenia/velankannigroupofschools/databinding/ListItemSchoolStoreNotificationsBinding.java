/*
 * Binds one notification row layout, a card holding date, message, mobile number and type texts,
 * to typed fields plus a bindable NotificationsModel. A list adapter would inflate one of these
 * per row, or reuse one, and call setNotification with the item. The abstract setter's
 * implementation decides how the model's values reach the four texts. getNotification returns
 * whatever model was last stored.
 */
package com.dalbenia.velankannigroupofschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.NotificationsModel;

public abstract class ListItemSchoolStoreNotificationsBinding extends ViewDataBinding {
  /**
   * Card that wraps the whole row and holds the four text views.
   */
  @NonNull
  public final CardView cv;

  @NonNull
  public final TextView txvDate;

  @NonNull
  public final TextView txvMessage;

  @NonNull
  public final TextView txvMobileNo;

  @NonNull
  public final TextView txvType;

  /**
   * Nothing in this class assigns it, so it changes only through the implementation of
   * setNotification.
   */
  @Bindable
  protected NotificationsModel mNotification;

  /**
   * The views follow the order card, date, message, mobile number, type. They share one type after
   * the card, so a swap would compile but bind the wrong text.
   */
  protected ListItemSchoolStoreNotificationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cv, TextView txvDate, TextView txvMessage,
      TextView txvMobileNo, TextView txvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cv = cv;
    this.txvDate = txvDate;
    this.txvMessage = txvMessage;
    this.txvMobileNo = txvMobileNo;
    this.txvType = txvType;
  }

  /**
   * Accepts null, so a reused row can be cleared or bound to a new item.
   */
  public abstract void setNotification(@Nullable NotificationsModel notification);

  /**
   * Returns null until a notification has been set.
   */
  @Nullable
  public NotificationsModel getNotification() {
    return mNotification;
  }

  @NonNull
  public static ListItemSchoolStoreNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSchoolStoreNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and no attachment, the row is not yet part of any list. The adapter must
    // return getRoot() from its getView.
    return ViewDataBinding.<ListItemSchoolStoreNotificationsBinding>inflateInternal(inflater, R.layout.list_item_school_store_notifications, null, false, bindingComponent);
  }

  @NonNull
  public static ListItemSchoolStoreNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSchoolStoreNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // In adapter code, passing the list as root with attachToRoot set to false gives the row the
    // list's layout parameters without adding it directly.
    return ViewDataBinding.<ListItemSchoolStoreNotificationsBinding>inflateInternal(inflater, R.layout.list_item_school_store_notifications, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemSchoolStoreNotificationsBinding bind(@NonNull View view) {
    // The view must come from list_item_school_store_notifications, because bind resolves the
    // binding type from that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSchoolStoreNotificationsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ListItemSchoolStoreNotificationsBinding)bind(bindingComponent, view, R.layout.list_item_school_store_notifications);
  }
}
