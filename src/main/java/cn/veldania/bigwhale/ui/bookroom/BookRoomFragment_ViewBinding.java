/*
 * Binds the book room fragment's refresh layout from a given root view and clears it on unbind,
 * which can happen only once.
 */
package cn.veldania.bigwhale.ui.bookroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.veldania.bigwhale.R;

import com.caimuhao.refresh.RefreshLayout;

public class BookRoomFragment_ViewBinding implements Unbinder {
  private BookRoomFragment target;

  @UiThread
  public BookRoomFragment_ViewBinding(BookRoomFragment target, View source) {
    this.target = target;

    // Throws at bind time if the id is absent or the view is not a RefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference means the fragment no longer holds the view after unbind.
    target.refreshLayout = null;
  }
}
