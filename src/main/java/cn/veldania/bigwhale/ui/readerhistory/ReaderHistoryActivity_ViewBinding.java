/*
 * Looks up the activity's refresh layout and title bar by id, assigns them to its fields, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view. A
 * missing or wrongly typed view makes findRequiredViewAsType throw.
 */
package cn.veldania.bigwhale.ui.readerhistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.veldania.bigwhale.R;
import cn.veldania.bigwhale.view.TitleBar;

import com.caimuhao.refresh.RefreshLayout;

public class ReaderHistoryActivity_ViewBinding implements Unbinder {
  private ReaderHistoryActivity target;

  @UiThread
  public ReaderHistoryActivity_ViewBinding(ReaderHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReaderHistoryActivity_ViewBinding(ReaderHistoryActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", RefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReaderHistoryActivity target = this.target;
    // unbind works once; because target is cleared first, a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.titleBar = null;
  }
}
