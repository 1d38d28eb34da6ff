/*
 * Connects BookshelfFragment's annotated fields and click methods to its inflated layout. The
 * constructor looks up each id in the source view, assigns the five fields, and attaches debounced
 * listeners that call deleteBooks and bookSelect. unbind reverses this by nulling the fields and
 * removing both listeners, and it can succeed only once.
 */
package cn.veldania.bigwhale.ui.bookshelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.veldania.bigwhale.R;

import com.caimuhao.refresh.RefreshLayout;

public class BookshelfFragment_ViewBinding implements Unbinder {
  private BookshelfFragment target;

  private View tvDeleteBooksView;
  private View tvBookSelectView;

  @UiThread
  public BookshelfFragment_ViewBinding(final BookshelfFragment target, View source) {
    this.target = target;

    // The required-view lookups fail with an error naming the described field when the id is
    // absent or has another type, so a layout mismatch shows up at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rf_bookshelf, "field 'refreshLayout'", RefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_delete_books, "field 'tvDeleteBooks' and method 'deleteBooks'");
    target.tvDeleteBooks = Utils.castView(view, R.id.tv_delete_books, "field 'tvDeleteBooks'", TextView.class);
    // The clickable views are kept in fields so unbind can detach their listeners later.
    tvDeleteBooksView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap does not run deleteBooks twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.deleteBooks();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_select, "field 'tvBookSelect' and method 'bookSelect'");
    target.tvBookSelect = Utils.castView(view, R.id.tv_book_select, "field 'tvBookSelect'", TextView.class);
    tvBookSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bookSelect();
      }
    });
    target.rlAddBook = Utils.findRequiredViewAsType(source, R.id.rl_add_book, "field 'rlAddBook'", RelativeLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookshelfFragment target = this.target;
    // A null target marks bindings already released, so a second unbind throws instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.tvDeleteBooks = null;
    target.tvBookSelect = null;
    target.rlAddBook = null;
    target.adView = null;

    // Clearing the listeners drops the anonymous classes' reference to the fragment.
    tvDeleteBooksView.setOnClickListener(null);
    tvDeleteBooksView = null;
    tvBookSelectView.setOnClickListener(null);
    tvBookSelectView = null;
  }
}
