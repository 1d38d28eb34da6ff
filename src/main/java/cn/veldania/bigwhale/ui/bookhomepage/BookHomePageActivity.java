/*
 * Shows one book's home page for the id carried by the launching intent. The activity asks the
 * presenter for the book's detail, its first chapters and related books, and the presenter calls
 * back into the view methods here, which fill the header, the chapter rows and a three-column
 * grid. refreshData is called from initData, from every onResume and after each successful shelf
 * join. The detail and chapters stored by those callbacks are read later by the click handlers.
 * Shelf state comes from the server detail when the user is logged in, and from
 * BookCaseOperateUtils's local record otherwise.
 */
package cn.veldania.bigwhale.ui.bookhomepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.veldania.bigwhale.R;
import cn.veldania.bigwhale.app.AppConfig;
import cn.veldania.bigwhale.model.BXMAD;
import cn.veldania.bigwhale.model.BookChapters;
import cn.veldania.bigwhale.model.BookDetail;
import cn.veldania.bigwhale.model.BookRelevant;
import cn.veldania.bigwhale.ui.bookreader.BookReaderActivity;
import cn.veldania.bigwhale.ui.common.H5Activity;
import cn.veldania.bigwhale.util.BookCaseOperateUtils;
import cn.veldania.bigwhale.util.Constants;
import cn.veldania.bigwhale.util.ImageLoad;
import cn.veldania.bigwhale.util.T;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caimuhao.refresh.BaseRvAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.zhouwei.blurlibrary.EasyBlur;

import java.util.List;

public class BookHomePageActivity extends BaseActivity<BookHomePagePresenter> implements
    BookHomePageContract.View,
    BaseRvAdapter.OnItemClickListener {

  /**
   * Intent extra key, written by launch and read back in initData.
   */
  private static final String BOOK_ID = "book_id";
  @BindView(R.id.iv_book_pic)
  ImageView              ivBookPic;
  @BindView(R.id.tv_book_title)
  TextView               tvBookTitle;
  @BindView(R.id.expand_text_view)
  ExpandableTextView     tvBookDesc;
  @BindView(R.id.tv_book_author)
  TextView               tvBookAuthor;
  @BindView(R.id.tv_last_chapter)
  TextView               tvLastChapter;
  @BindView(R.id.ll_one_chapters)
  LinearLayout           llOneChapters;
  @BindView(R.id.ll_two_chapters)
  LinearLayout           llTwoChapters;
  @BindView(R.id.ll_three_chapters)
  LinearLayout           llThreeChapters;
  @BindView(R.id.tv_one_chapter)
  TextView               tvOneChapter;
  @BindView(R.id.tv_two_chapter)
  TextView               tvTwoChapter;
  @BindView(R.id.tv_three_chapter)
  TextView               tvThreeChapter;
  @BindView(R.id.tv_join_bookcase)
  TextView               tvJoinBookcase;
  @BindView(R.id.rl_everybody_reader)
  RecyclerView           rvEverybodyReader;
  @BindView(R.id.tv_free_reader)
  TextView               tvFreeReader;
  @BindView(R.id.rl_header)
  RelativeLayout         rlHeader;
  @BindView(R.id.iv_red_pack_ad)
  ImageView              ivRedPackAd;
  /**
   * Set once in initData; it is 0 when the intent carries no id.
   */
  private   int              bookId;
  private   EverybodyReaderAdapter  adapter;
  /**
   * Both stay null until their callbacks arrive, so click handlers that run before then see null.
   */
  private   BookChapters            bookChapters;
  private   BookDetail              bookDetail;
  /**
   * Also used by onItemClick, so a related-book tap stacks a new instance of this page for that
   * book.
   */
  public static void launch(Context context, int bookId) {
    Intent intent = new Intent(context, BookHomePageActivity.class);
    intent.putExtra(BOOK_ID, bookId);
    // A start from outside an activity (the push service) needs a new task.
    if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  public void initView() {
    adapter = new EverybodyReaderAdapter();
    // Three columns fit the at most three items that requestBookRelevant hands to the adapter.
    rvEverybodyReader.setLayoutManager(new GridLayoutManager(this, 3));
    rvEverybodyReader.setAdapter(adapter);
    adapter.setOnItemClickListener(this);
    // This view has no annotation binding, so its listener is set here; bookId is read at click
    // time, after initData has set it.
    findViewById(R.id.tv_all_chapters).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        H5Activity.start(BookHomePageActivity.this, Constants.getChaptersUrl(bookId));
      }
    });
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // The presenter must exist before the requests below, since refreshData and the ad request
    // both go through mPresenter.
    mPresenter = new BookHomePagePresenter(this);
    bookId = getIntent().getIntExtra(BOOK_ID, 0);
    // The ad is requested once here and is not part of refreshData, so it is not reloaded on
    // resume.
    mPresenter.requestBxmRedPackAD();
    refreshData();
  }

  @Override
  protected boolean useStatusBar() {
    // The bars are styled here directly: white navigation bar with dark icons, and dark status-bar
    // font with 0.2f passed as the second argument.
    ImmersionBar.with(this).navigationBarColor(R.color.color_white)
        .navigationBarDarkIcon(true).statusBarDarkFont(true, 0.2f).init();
    return false;
  }

  private void refreshData() {
    // The three requests are independent, so their callbacks can arrive in any order.
    mPresenter.requestDetailList(bookId);
    mPresenter.requestBookChapters(bookId);
    mPresenter.requestBookRelevant(bookId);
  }

  @Override
  public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_bookhomepage;
  }

  @Override
  public void requestBookRelevant(List<BookRelevant> bookRelevantList) {
    List<BookRelevant> bookRelevantListTop;
    // subList returns a view backed by the server's list; for example, 5 items give the first 3,
    // and 2 items are used as they are.
    if (bookRelevantList.size() > 3) {
      bookRelevantListTop = bookRelevantList.subList(0, 3);
    } else {
      bookRelevantListTop = bookRelevantList;
    }
    adapter.setData(bookRelevantListTop);
  }

  @Override
  public void joinUserBookcaseSuccess() {
    T.show("加入成功!");
    // Reloads the detail so the join button picks up the new shelf state.
    refreshData();
  }

  @Override
  public void requestBxmRedPackADSuccess(BXMAD bxmad) {
    final BXMAD.ReturnValueBean returnValueBean = bxmad.getReturnValue();
    // The image and the click target both come from the same return value; the listener keeps that
    // bean for later taps.
    ImageLoad.loadImg(ivRedPackAd, returnValueBean.getImgUrl());
    ivRedPackAd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        H5Activity.start(BookHomePageActivity.this, returnValueBean.getRedirectUrl());
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloads on every return to the page, so shelf state and chapters reflect changes made
    // elsewhere, such as in the reader.
    refreshData();
  }

  @Override
  public void requestBookChaptersSuccess(BookChapters bookChapters) {
    this.bookChapters = bookChapters;
    List<BookChapters.ResultBean> chaptersList = bookChapters.getResult();
    // The chapter rows start hidden; only those of chapters the book has are shown, as a new book
    // may have fewer than three.
    llOneChapters.setVisibility(chaptersList.size() > 0 ? View.VISIBLE : View.GONE);
    llTwoChapters.setVisibility(chaptersList.size() > 1 ? View.VISIBLE : View.GONE);
    llThreeChapters.setVisibility(chaptersList.size() > 2 ? View.VISIBLE : View.GONE);
    // Titles are set only for indices that exist; for example, two chapters make rows one and two
    // visible and hide row three.
    if (chaptersList.size() > 0) tvOneChapter.setText(chaptersList.get(0).getChapter_title());
    if (chaptersList.size() > 1) tvTwoChapter.setText(chaptersList.get(1).getChapter_title());
    if (chaptersList.size() > 2) tvThreeChapter.setText(chaptersList.get(2).getChapter_title());
  }

  @Override
  public void requestDetailDataSuccess(BookDetail bookDetail) {
    // The small cover is loaded twice: once as a bitmap that is blurred with radius 10 to become
    // the header background, and once plainly into ivBookPic.
    Glide.with(this)
        .asBitmap()
        .load(bookDetail.getBook_cover_src_string_small())
        .into(new SimpleTarget<Bitmap>() {
          @Override
          public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            Bitmap blurBitmap = EasyBlur.with(BookHomePageActivity.this)
                .bitmap(resource) // 要模糊的图片
                .radius(10)
                .blur();
            rlHeader.setBackgroundDrawable(new BitmapDrawable(blurBitmap));
          }
        });
    // Kept for freeReader, joinBookcase and lastChapter.
    this.bookDetail = bookDetail;
    ImageLoad.loadImg(ivBookPic, bookDetail.getBook_cover_src_string_small());
    tvBookTitle.setText(bookDetail.getBook_title());
    tvBookDesc.setText(bookDetail.getBook_desc());
    tvBookAuthor.setText(String.format("作者:%s", bookDetail.getBook_author_pseudonym()));
    tvLastChapter.setText(bookDetail.getLast_update_chapter_title());
    tvJoinBookcase.setEnabled(!bookDetail.getIs_bookshelf());
    // Once the book is on the shelf the button is disabled and relabelled, so it cannot be joined
    // again from this page.
    if (AppConfig.isLogin()) {
      tvJoinBookcase.setEnabled(!bookDetail.getIs_bookshelf());
      tvJoinBookcase.setText(bookDetail.getIs_bookshelf() ? "已加入书架" : "加入书架");
    } else {
      // Logged out, the local record for bookId decides both the label and the enabled state.
      tvJoinBookcase.setEnabled(!BookCaseOperateUtils.isJoinBookcase(bookId));
      tvJoinBookcase.setText(BookCaseOperateUtils.isJoinBookcase(bookId) ? "已加入书架" : "加入书架");
    }
  }



  /**
   * The third argument to the reader is the negation of the shelf state. For example, if the local
   * record holds this book, false is passed. The chapter id passed is -1.
   */
  @OnClick(R.id.tv_free_reader)
  public void freeReader() {
    boolean isFree;
    if (AppConfig.isLogin()) {
      // A logged-in user's shelf state comes with the detail, so a tap before it does nothing.
      if (bookDetail == null) return;
      isFree = bookDetail.getIs_bookshelf();
    } else {
      // Logged out, the local record is checked, so no detail is needed.
      isFree = BookCaseOperateUtils.isJoinBookcase(bookId);
    }
    BookReaderActivity.start(this, Constants.getBookReaderUrl(bookId, -1), !isFree);
  }

  @OnClick(R.id.tv_join_bookcase)
  public void joinBookcase() {
    // A local join needs the detail to build the record, so a logged-out tap before the detail
    // arrives does nothing.
    if (AppConfig.isLogin()) {
      mPresenter.joinUserBookcase(bookId);
    } else if (bookDetail != null) {
      mPresenter.joinLocalBookcase(bookDetail);
    }

  }

  @OnClick(R.id.iv_back)
  public void back() {
    this.finish();
  }

  /**
   * Each chapter row reads its own index. A row is only visible when the list has that index,
   * because requestBookChaptersSuccess sets visibility by list size.
   */
  @OnClick(R.id.ll_one_chapters)
  public void oneChapter() {
    int chapterId = bookChapters.getResult().get(0).getBook_chapter_id();
    BookReaderActivity.start(this, Constants.getBookReaderUrl(bookId, chapterId));
  }

  @OnClick(R.id.ll_two_chapters)
  public void twoChapter() {
    int chapterId = bookChapters.getResult().get(1).getBook_chapter_id();
    BookReaderActivity.start(this, Constants.getBookReaderUrl(bookId, chapterId));
  }

  @OnClick(R.id.ll_three_chapters)
  public void threeChapter() {
    int chapterId = bookChapters.getResult().get(2).getBook_chapter_id();
    BookReaderActivity.start(this, Constants.getBookReaderUrl(bookId, chapterId));
  }

  @OnClick(R.id.ll_last_chapter)
  public void lastChapter() {
    if (bookDetail == null) return;
    int chapterId = bookDetail.getLast_update_chapter_id();
    // Uses the detail's own book id rather than the bookId field.
    BookReaderActivity.start(this, Constants.getBookReaderUrl(bookDetail.getBook_id(), chapterId));
  }

  @Override
  public void onItemClick(View itemView, int position) {
    // The position indexes the adapter's data, which is the trimmed list of at most three items.
    launch(this, adapter.getData().get(position).getBook_id());
  }
}
