/*
 * Binds the reader activity's web view and two banner containers by id into its fields, and clears
 * them again on unbind, which may be called only once.
 */
package cn.veldania.bigwhale.ui.bookreader;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.veldania.bigwhale.R;

public class BookReaderActivity_ViewBinding implements Unbinder {
  private BookReaderActivity target;

  @UiThread
  public BookReaderActivity_ViewBinding(BookReaderActivity target) {
    // Searches the whole window by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookReaderActivity_ViewBinding(BookReaderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout change shows up at bind time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
    target.bottomBannerContainer = Utils.findRequiredViewAsType(source, R.id.bottom_banner_container, "field 'bottomBannerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookReaderActivity target = this.target;
    // A second unbind throws, as the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.bannerContainer = null;
    target.bottomBannerContainer = null;
  }
}
