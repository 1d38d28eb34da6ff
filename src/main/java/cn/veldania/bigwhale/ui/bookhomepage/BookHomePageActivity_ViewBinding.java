/*
 * Connects the activity's annotated fields and click methods to its views. The constructor looks
 * up each view by id under a root view and assigns it to the target's field. For the seven
 * clickable views it installs a debouncing listener that calls the matching activity method, and
 * it keeps references to those views. unbind clears the target, nulls every field and removes
 * those listeners; a second call throws.
 */
package cn.veldania.bigwhale.ui.bookhomepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.veldania.bigwhale.R;

import com.ms.square.android.expandabletextview.ExpandableTextView;

public class BookHomePageActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind nulls it and throws if it is already null.
   */
  private BookHomePageActivity target;

  /**
   * These view references are kept only so unbind can detach their listeners.
   */
  private View llOneChaptersView;

  private View llTwoChaptersView;

  private View llThreeChaptersView;

  private View tvFreeReaderView;

  private View tvJoinBookcaseView;

  private View ivBackView;

  private View llLastChapterView;

  @UiThread
  public BookHomePageActivity_ViewBinding(BookHomePageActivity target) {
    // The window's decor view is the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookHomePageActivity_ViewBinding(final BookHomePageActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception when the id is absent or the view is of another
    // type, so the layout must contain every bound id.
    target.ivBookPic = Utils.findRequiredViewAsType(source, R.id.iv_book_pic, "field 'ivBookPic'", ImageView.class);
    target.tvBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tvBookTitle'", TextView.class);
    target.tvBookDesc = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'tvBookDesc'", ExpandableTextView.class);
    target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
    target.tvLastChapter = Utils.findRequiredViewAsType(source, R.id.tv_last_chapter, "field 'tvLastChapter'", TextView.class);
    // Views that are both a field and a click target are found once, cast, saved for unbind and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.ll_one_chapters, "field 'llOneChapters' and method 'oneChapter'");
    target.llOneChapters = Utils.castView(view, R.id.ll_one_chapters, "field 'llOneChapters'", LinearLayout.class);
    llOneChaptersView = view;
    // The debouncing listener drops extra taps that arrive before the previous one has been
    // dispatched, so a quick double tap does not open the reader twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.oneChapter();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_two_chapters, "field 'llTwoChapters' and method 'twoChapter'");
    target.llTwoChapters = Utils.castView(view, R.id.ll_two_chapters, "field 'llTwoChapters'", LinearLayout.class);
    llTwoChaptersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.twoChapter();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_three_chapters, "field 'llThreeChapters' and method 'threeChapter'");
    target.llThreeChapters = Utils.castView(view, R.id.ll_three_chapters, "field 'llThreeChapters'", LinearLayout.class);
    llThreeChaptersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.threeChapter();
      }
    });
    target.tvOneChapter = Utils.findRequiredViewAsType(source, R.id.tv_one_chapter, "field 'tvOneChapter'", TextView.class);
    target.tvTwoChapter = Utils.findRequiredViewAsType(source, R.id.tv_two_chapter, "field 'tvTwoChapter'", TextView.class);
    target.tvThreeChapter = Utils.findRequiredViewAsType(source, R.id.tv_three_chapter, "field 'tvThreeChapter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_join_bookcase, "field 'tvJoinBookcase' and method 'joinBookcase'");
    target.tvJoinBookcase = Utils.castView(view, R.id.tv_join_bookcase, "field 'tvJoinBookcase'", TextView.class);
    tvJoinBookcaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.joinBookcase();
      }
    });
    target.rvEverybodyReader = Utils.findRequiredViewAsType(source, R.id.rl_everybody_reader, "field 'rvEverybodyReader'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_free_reader, "field 'tvFreeReader' and method 'freeReader'");
    target.tvFreeReader = Utils.castView(view, R.id.tv_free_reader, "field 'tvFreeReader'", TextView.class);
    tvFreeReaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.freeReader();
      }
    });
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.ivRedPackAd = Utils.findRequiredViewAsType(source, R.id.iv_red_pack_ad, "field 'ivRedPackAd'", ImageView.class);
    // The back button and the last-chapter row have no field, only a click binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_last_chapter, "method 'lastChapter'");
    llLastChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.lastChapter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookHomePageActivity target = this.target;
    // Nulling target before anything else makes a repeated unbind fail instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBookPic = null;
    target.tvBookTitle = null;
    target.tvBookDesc = null;
    target.tvBookAuthor = null;
    target.tvLastChapter = null;
    target.llOneChapters = null;
    target.llTwoChapters = null;
    target.llThreeChapters = null;
    target.tvOneChapter = null;
    target.tvTwoChapter = null;
    target.tvThreeChapter = null;
    target.tvJoinBookcase = null;
    target.rvEverybodyReader = null;
    target.tvFreeReader = null;
    target.rlHeader = null;
    target.ivRedPackAd = null;

    // Removing the listeners drops the anonymous callbacks, each of which holds the activity
    // through its captured target.
    llOneChaptersView.setOnClickListener(null);
    llOneChaptersView = null;
    llTwoChaptersView.setOnClickListener(null);
    llTwoChaptersView = null;
    llThreeChaptersView.setOnClickListener(null);
    llThreeChaptersView = null;
    tvFreeReaderView.setOnClickListener(null);
    tvFreeReaderView = null;
    tvJoinBookcaseView.setOnClickListener(null);
    tvJoinBookcaseView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llLastChapterView.setOnClickListener(null);
    llLastChapterView = null;
  }
}
