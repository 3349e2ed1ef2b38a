/*
 * Looks up the edit-profile screen's views under a root view, stores each in a field of the given
 * EditSelfActivity, and clears them again on unbind. Every lookup is required, so the layout must
 * contain all the ids. Unbind may run only once, because it clears the target reference that
 * guards it.
 */
package com.calteto.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calteto.app.R;

public class EditSelfActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees that and throws.
   */
  private EditSelfActivity target;

  @UiThread
  public EditSelfActivity_ViewBinding(EditSelfActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSelfActivity_ViewBinding(EditSelfActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class fails here with an exception quoting the field
    // description.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.self_nick = Utils.findRequiredViewAsType(source, R.id.self_nick, "field 'self_nick'", EditText.class);
    target.self_phone = Utils.findRequiredViewAsType(source, R.id.self_phone, "field 'self_phone'", TextView.class);
    target.self_sex = Utils.findRequiredViewAsType(source, R.id.self_sex, "field 'self_sex'", TextView.class);
    target.self_birthday = Utils.findRequiredViewAsType(source, R.id.self_birthday, "field 'self_birthday'", TextView.class);
    target.self_img = Utils.findRequiredViewAsType(source, R.id.self_img, "field 'self_img'", ImageView.class);
    target.linear_select_portrait = Utils.findRequiredViewAsType(source, R.id.linear_select_portrait, "field 'linear_select_portrait'", LinearLayout.class);
    target.linear_self_info = Utils.findRequiredViewAsType(source, R.id.linear_self_info, "field 'linear_self_info'", LinearLayout.class);
    target.select_recycler = Utils.findRequiredViewAsType(source, R.id.select_recycler, "field 'select_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a repeat call throw rather than run again.
    EditSelfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.back = null;
    target.confirm = null;
    target.self_nick = null;
    target.self_phone = null;
    target.self_sex = null;
    target.self_birthday = null;
    target.self_img = null;
    target.linear_select_portrait = null;
    target.linear_self_info = null;
    target.select_recycler = null;
  }
}
